package app.funding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable

/**
 * Preview content for AppBar. The title-only, title-icon and subtitle variants stay private; the
 * icons and the actions row are public so other previews can reuse them.
 */
object AppBarPreviews {
    /**
     * A RowScope slot that draws nothing, for previews that need a row content argument but should
     * show no actions.
     */
    val emptyContentPreview: @Composable RowScope.() -> Unit = {}

    /**
     * Icon shown in the first action button of [actionsPreview].
     */
    val iconPreview: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.Info,
            contentDescription = null
        )
    }

    /**
     * Preview for the AppBar component showing only the title.
     */
    private val titlePreview: @Composable () -> Unit = {
        AppBar(
            "Riverside Park"
        )
    }

    /**
     * Preview for the AppBar component with the title and the title icon.
     */
    private val titleWithIconPreview: @Composable () -> Unit = {
        AppBar(
            "Riverside Park",
            navigationIcon = Icons.Filled.Info
        )
    }

    /**
     * Preview for the AppBar component with title, subtitle and title icon.
     */
    private val titleWithSubtitlePreview: @Composable () -> Unit = {
        AppBar(
            "Riverside Park",
            "Race 10",
            Icons.Filled.Info
        )
    }

    /**
     * Icon shown in the second action button of [actionsPreview].
     */
    val navIconPreview: @Composable () -> Unit = {
        Icon(
            Icons.Filled.ArrowBack,
            contentDescription = null
        )
    }

    /**
     * Actions section of the AppBar with two icon buttons.
     */
    val actionsPreview: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = {},
            content = iconPreview
        )
        IconButton(
            onClick = {},
            content = navIconPreview
        )
    }

    /**
     * Preview showing title, title icon and actions together.
     */
    private val subtitlePreview: @Composable () -> Unit = {
        AppBar(
            "RiversidePark",
            navigationIcon = Icons.Filled.Info,
            actions = actionsPreview
        )
    }
}
