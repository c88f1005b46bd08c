package com.zalrolin.android.features

import com.zalrolin.android.data.enums.ResetPasswordStates

/**
 * Lets a host screen drive any reset-password form through its state, entered data, validity and
 * one update listener.
 */
interface ResetPasswordForm {
    /**
     * The current state of the reset password form.
     */
    val resetState: ResetPasswordStates

    /**
     * Any data provided by the form.
     */
    val formData: Map<String, String>

    /**
     * Indicates if the form has valid data.
     *
     * @return True if the form state is valid, else false is returned to indicate the form has
     * missing fields or invalid data.
     */
    fun isFormValid(): Boolean

    /**
     * Listener to be notified when the states of any input fields have been updated or when the
     * form state has changed.
     *
     * @param listener The listener to register callbacks on.
     */
    fun setFormUpdateListener(listener: ResetPasswordFormUpdateListener)
}
