/*
 * Holds an SSN update result: nullable response code, response string and success flag.
 */
package com.zalrolin.android.data.network.models

data class UpdateSSNResponse(
    val responseCode: String?,
    val responseString: String?,
    val updateSucceeded: Boolean?
)
