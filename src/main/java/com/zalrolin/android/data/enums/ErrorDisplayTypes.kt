/*
 * Three error display choices: none, a snackbar, or a full screen.
 */
package com.zalrolin.android.data.enums

enum class ErrorDisplayTypes { NONE, SNACKBAR, FULLSCREEN }
