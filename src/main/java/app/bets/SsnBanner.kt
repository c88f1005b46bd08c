/*
 * Shows the frozen-winnings banner while its state is visible or has an alert, and nothing
 * otherwise. The amount row with its optional button is always shown; the explanation text, the
 * two digit fields and the submit button appear only while expanded. The typed digits live in
 * local remembered state, not in SSNCollectionViewState, and reach the caller only through
 * onSubmitSsnClick when submit is pressed. Button labels, enabled and loading flags and click
 * handlers all come from the view state.
 */
package app.bets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.evtavio.SSNCollectionViewState
import app.ui.OutlinedButton
import app.ui.SolidButton
import com.zalrolin.android.R

/**
 * The frozen-winnings banner of My Bets: the held amount with the claim/later button, and while
 * expanded the first three and middle two SSN digits with the submit button.
 */
@Composable
fun ssnBanner(
    modifier: Modifier = Modifier,
    ssnCollection: SSNCollectionViewState
) {
    // Returning before the remember calls takes the typed digits out of the composition while the
    // banner is hidden, so both fields start empty when it shows again.
    if (!ssnCollection.isVisible && !ssnCollection.hasAlert) return
    var firstThree by remember { mutableStateOf("") }
    var middleTwo by remember { mutableStateOf("") }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The same winningAmount fills the format argument of both banner strings.
            Text(
                text = stringResource(R.string.ssn_banner_label, ssnCollection.winningAmount),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.body1
            )
            // The banner button's visibility, label, handler, enabled and loading flags all come
            // from bannerButtonState. The label resource is upper-cased after lookup.
            if (ssnCollection.bannerButtonState.isVisible) {
                OutlinedButton(
                    text = stringResource(ssnCollection.bannerButtonState.buttonText).uppercase(),
                    onClick = ssnCollection.bannerButtonState.onClick,
                    enabled = ssnCollection.bannerButtonState.enable,
                    loading = ssnCollection.bannerButtonState.loading
                )
            }
        }
        if (ssnCollection.isExpanded) {
            Spacer(modifier = Modifier.size(8.dp))
            Text(
                text = stringResource(R.string.ssn_collection_details, ssnCollection.winningAmount),
                style = MaterialTheme.typography.body2
            )
            Spacer(modifier = Modifier.size(8.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Input longer than three characters is rejected as a whole and the old value is
                // kept. With "123" typed, a fourth digit or a pasted "12345" leaves "123". Only
                // the length is checked here; the NumberPassword keyboard offers digits.
                OutlinedTextField(
                    value = firstThree,
                    onValueChange = { if (it.length <= 3) firstThree = it },
                    modifier = Modifier.weight(3f),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
                )
                // Same rule with a limit of two. The 3:2 weights give the first field three fifths
                // of the row.
                OutlinedTextField(
                    value = middleTwo,
                    onValueChange = { if (it.length <= 2) middleTwo = it },
                    modifier = Modifier.weight(2f),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
                )
            }
            Spacer(modifier = Modifier.size(8.dp))
            // The handler receives both fields' text as typed at click time, which may be shorter
            // than three and two characters. Whether the button is enabled is left to
            // submitButtonState.
            SolidButton(
                text = stringResource(ssnCollection.submitButtonState.buttonText).uppercase(),
                modifier = Modifier.fillMaxWidth(),
                onClick = { ssnCollection.onSubmitSsnClick(firstThree, middleTwo) },
                enabled = ssnCollection.submitButtonState.enable,
                loading = ssnCollection.submitButtonState.loading
            )
        }
    }
}
