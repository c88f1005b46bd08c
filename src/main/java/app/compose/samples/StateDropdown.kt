/*
 * Lets the user pick a US state code from a menu into a read-only form field. The expanded flag is
 * local remembered state: the icon toggles it, and a dismiss or a pick clears it. The chosen code
 * is written into the caller's FormFieldState through onValueChange, so the field text follows the
 * form state and not anything held here.
 */
package app.compose.samples

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.zalrolin.android.data.enums.UnitedStates
import form.validation.FormFieldState

/**
 * A read-only field holding a state's two-letter code, chosen from a menu of the US states. A
 * choice goes into [state] as a new value, which validates it.
 */
@Composable
fun StateDropdown(
    fieldLabel: String,
    modifier: Modifier = Modifier,
    state: FormFieldState,
) {
    var expanded by remember { mutableStateOf(false) }
    // NONE and UNKNOWN have no code, so they are not offered.
    val states = remember { UnitedStates.values().filter { it.code.isNotEmpty() } }
    // The Box ties the menu's position to the field it wraps.
    Box(modifier) {
        // readOnly stops typing, so the menu is the only way to change the value through this
        // field.
        FormTextField(
            label = fieldLabel,
            modifier = Modifier.fillMaxWidth(),
            inputState = state,
            readOnly = true,
            trailingIcon = {
                IconButton(onClick = { expanded = !expanded }) {
                    Icon(imageVector = Icons.Default.KeyboardArrowDown, contentDescription = null)
                }
            }
        )
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // Menu items follow the enum's declaration order and show the code, not a state name.
            states.forEach { unitedState ->
                DropdownMenuItem(
                    onClick = {
                        expanded = false
                        state.onValueChange(unitedState.code)
                    }
                ) {
                    Text(text = unitedState.code)
                }
            }
        }
    }
}
