package app.funding

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle

/**
 * [text] with the first occurrence of [linkText] drawn in the link color; a click on the link
 * calls [onLinkClicked]. Without a match the text is shown without spans.
 */
@Composable
fun LinkText(
    text: String,
    linkText: String,
    style: TextStyle = MaterialTheme.typography.body1.copy(textAlign = TextAlign.Left),
    onLinkClicked: () -> Unit = {}
) {
    // With text "Read terms" and linkText "terms", start is 5 and end is 10; when linkText is
    // absent, start is -1.
    val start = text.indexOf(linkText)
    val end = start + linkText.length
    val contentColor = LocalContentColor.current
    val linkColor = MaterialTheme.colors.secondary
    val annotated = if (start == -1) {
        AnnotatedString(text)
    } else {
        // Text before the link, the link itself and the text after it, each with its own span style
        buildAnnotatedString {
            withStyle(SpanStyle(color = contentColor)) { append(text.substring(0, start)) }
            withStyle(SpanStyle(color = linkColor)) { append(linkText) }
            // The trailing segment is omitted when the link ends the text.
            if (end < text.length) {
                withStyle(SpanStyle(color = contentColor)) { append(text.substring(end, text.length)) }
            }
        }
    }
    // The click handler is rebuilt only when start, end or the click action changes.
    val onTextClick = remember(start, end, onLinkClicked) {
        { offset: Int ->
            if (offset in start..end) {
                onLinkClicked()
            }
        }
    }
    ClickableText(
        text = annotated,
        modifier = Modifier.fillMaxWidth(),
        style = style,
        onClick = onTextClick
    )
}
