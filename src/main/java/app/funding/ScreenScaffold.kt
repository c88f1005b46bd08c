package app.funding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.derivedWindowInsetsTypeOf
import com.google.accompanist.insets.rememberInsetsPaddingValues
import app.ui.Surface

/**
 * FundingSurface: Full-size base surface around [content].
 */
@Composable
fun FundingSurface(
    content: @Composable () -> Unit
) {
    ThemedSurface {
        content()
    }
}

/**
 * FundingPadding: Full-size surface with background color and padding for the
 * status bar, navigation bars and IME.
 */
@Composable
fun FundingPadding(
    content: @Composable () -> Unit
) {
    // The background comes before the padding modifiers, so its color also fills the status bar,
    // navigation bar and IME areas.
    ThemedSurface(
        modifier = Modifier
            .background(MaterialTheme.colors.background)
            // Top padding for the status bar
            .composed {
                // composed is needed because reading LocalWindowInsets and remembering padding
                // values must happen inside composition.
                padding(
                    rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.statusBars,
                        applyTop = true
                    )
                )
            }
            // Start, end and bottom padding for navigation bars and IME combined
            .composed {
                val ime = LocalWindowInsets.current.ime
                val navigationBars = LocalWindowInsets.current.navigationBars
                // The combination is keyed on both inset types, so it is only rebuilt when either
                // of them changes.
                val insets = remember(ime, navigationBars) {
                    derivedWindowInsetsTypeOf(ime, navigationBars)
                }
                padding(
                    rememberInsetsPaddingValues(
                        insets = insets,
                        applyStart = true,
                        applyEnd = true,
                        applyBottom = true
                    )
                )
            }
    ) {
        content()
    }
}

/**
 * Internal helper for creating full-size surfaces.
 */
@Composable
private fun ThemedSurface(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // fillMaxSize is chained after the caller's modifier, so any padding from the caller stays
    // inside the full-size area.
    Surface(
        modifier = modifier.fillMaxSize()
    ) {
        content()
    }
}
