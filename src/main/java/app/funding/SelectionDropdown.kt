/*
 * Shows a down-arrow button that opens a menu of string resources and reports the chosen resource
 * id through onItemClick. The open or closed state lives only in this composable and survives
 * recomposition through remember.
 */
package app.funding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
fun SelectionDropdown(
    modifier: Modifier = Modifier,
    items: List<Int> = emptyList(),
    onItemClick: (Int) -> Unit = {},
) {

    // This is the only state here: the button flips it and a dismiss request clears it.
    var expanded by remember { mutableStateOf(false) }

    Column(modifier) {
        IconButton(
            onClick = { expanded = !expanded },
        ) {
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = null,
            )
        }

        // Wrapping the menu in a centered Box anchors it under the middle of the column rather
        // than at its start edge.
        Box(modifier = Modifier.align(Alignment.CenterHorizontally)) {
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
            ) {
                // Each item is a string resource id; the id itself is reported on click
                items.forEach { value ->
                    DropdownMenuItem(
                        onClick = {
                            onItemClick(value)
                        }
                    ) {
                        // Each id is resolved with stringResource and uppercased, so every item
                        // must be a valid string resource id; an empty list opens a menu with no
                        // entries.
                        Text(
                            text = stringResource(value)
                                .uppercase(),
                        )
                    }
                }
            }
        }
    }
}
