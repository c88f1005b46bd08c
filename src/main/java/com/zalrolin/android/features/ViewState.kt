/*
 * Lets any view state report failure through its nullable error.
 */
package com.zalrolin.android.features

interface ViewState {
    val error: Exception?
    val hasError get() = error != null
}
