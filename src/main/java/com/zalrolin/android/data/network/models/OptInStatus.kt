/*
 * Wraps a nullable status code, which OptIn holds in its status field.
 */
package com.zalrolin.android.data.network.models

data class OptInStatus(
        val code: String?
)
