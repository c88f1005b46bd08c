/*
 * Exception subclass taking an optional message that defaults to null when omitted.
 */
package com.zalrolin.android.exceptions

class UnableToConvertResponseException(message: String? = null) : Exception(message)
