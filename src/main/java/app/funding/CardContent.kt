/*
 * Builds a reusable section layout from caller-supplied slots over a CaratSlant background filled
 * with the given color. The header slot sits outside the padded column, while the icon, label,
 * trailing and bottom slots are stacked top to bottom and centered horizontally. The slots that
 * receive a ColumnScope can use column modifiers such as weight or align.
 */
package app.funding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.components.CaratSlant
import app.util.emptyString
import com.zalrolin.android.R

/**
 * Section on a [CaratSlant] background: [header] is drawn first, then a centered column
 * with [icon], [label] and [trailing], and [bottom] pushed towards the end.
 */
@Composable
fun LabeledSection(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.secondary,
    icon: @Composable ColumnScope.() -> Unit = {},
    header: @Composable () -> Unit = {},
    label: String = String.emptyString(),
    trailing: @Composable ColumnScope.() -> Unit = {},
    bottom: @Composable ColumnScope.() -> Unit = {},
) {
    CaratSlant(
        color = color,
    ) {
        // The header is emitted before the column and outside it, so the caller's modifier and the
        // horizontal margin do not apply to it.
        header()
        // The caller's modifier is applied to this column, not to the background, and the activity
        // horizontal margin is added after it.
        Column(
            modifier = modifier
                .padding(horizontal = dimensionResource(R.dimen.activity_horizontal_margin)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(100.dp))
            icon()
            Spacer(Modifier.height(16.dp))
            // The label takes its color from LocalContentColor instead of the h6 default, so it
            // follows whatever content color an ancestor provides; full width plus centered
            // alignment centers wrapped lines too.
            Text(
                text = label,
                modifier = Modifier
                    .fillMaxWidth(),
                style = MaterialTheme.typography.h6.copy(
                    color = LocalContentColor.current,
                    textAlign = TextAlign.Center
                )
            )
            Spacer(Modifier.height(8.dp))
            trailing()
            // The weighted spacer takes up whatever height is left, pushing bottom down to 65dp
            // above the column's end; if the content already fills the height, it gets no space.
            Spacer(Modifier.weight(1f))
            bottom()
            Spacer(Modifier.height(65.dp))
        }
    }
}
