/*
 * Carries loading, data and error; data counts as present only without an error.
 */
package com.zalrolin.android.features

data class UIState<T>(val loading: Boolean = true, val data: T? = null, val error: Exception? = null) {
    val hasData get() = data != null && error == null
    val hasError get() = error != null
}
