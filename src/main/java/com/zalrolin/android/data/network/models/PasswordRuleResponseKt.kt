/*
 * Turns a match group into a compiled Regex paired with its rule text.
 */
package com.zalrolin.android.data.network.models

import app.util.empty

fun PasswordMatchGroup.asPair(): Pair<Regex, String> {
    // Null fields become empty strings, and an invalid pattern makes the Regex constructor throw.
    return Regex(regex ?: String.empty()) to (ruleText ?: String.empty())
}
