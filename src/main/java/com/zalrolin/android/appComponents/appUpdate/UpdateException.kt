/*
 * Exception that carries a message and an optional underlying cause.
 */
package com.zalrolin.android.appComponents.appUpdate

class UpdateException(errorMessage: String, cause: Throwable? = null) : Exception(errorMessage, cause)
