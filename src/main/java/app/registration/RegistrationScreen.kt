/*
 * Provides shared layout pieces for the registration steps. StepHeader draws a centered title over
 * a lighter, centered message, and LoginFooter draws a caption and a link that hands clicks to the
 * caller. Neither holds state: all text and actions come from parameters or string resources.
 */
package app.registration

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.funding.LinkText
import app.util.empty
import com.zalrolin.android.R

/**
 * header defaults to String.empty(). The message Text and the 12dp Spacer are always composed, so
 * callers that leave header out keep the same layout under the title.
 */
@Composable
fun StepHeader(
    title: String,
    header: String = String.empty()
) {
    Column {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h1
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = header,
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Light,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )
    }
}

/**
 * onLoginClick defaults to a no-op, so the footer can be shown without wiring up navigation;
 * LinkText passes link clicks to it. The link style copies body1 with centered alignment so the
 * link lines up with the caption above.
 */
@Composable
fun LoginFooter(
    onLoginClick: () -> Unit = {}
) {
    Column {
        Text(
            text = stringResource(R.string.registration_address_step_footer_message),
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Light,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.caption
        )
        Spacer(modifier = Modifier.height(15.dp))
        LinkText(
            text = stringResource(R.string.registration_login_message),
            linkText = stringResource(R.string.registration_login_link_label),
            style = MaterialTheme.typography.body1.copy(textAlign = TextAlign.Center),
            onLinkClicked = onLoginClick
        )
    }
}
