package com.zalrolin.android.features

/**
 * Reports every input change, including invalid values, which arrive with isValid false.
 */
interface ResetPasswordFormUpdateListener {
    /**
     * Called when an input is updated with new data.
     *
     * @param field The input key identifying the data being set/updated.
     * @param value The value for the input.
     * @param isValid The valid state of the input value. True if valid, else false.
     */
    fun onInputUpdated(field: String, value: String, isValid: Boolean)
}
