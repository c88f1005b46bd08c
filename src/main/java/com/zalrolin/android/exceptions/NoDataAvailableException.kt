/*
 * Plain Exception subclass whose message is optional and defaults to null.
 */
package com.zalrolin.android.exceptions

class NoDataAvailableException(
    message: String? = null
) : Exception(message)
