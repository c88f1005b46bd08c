package com.zalrolin.android.data.network.models

import uf.c_2

/**
 * All three fields are non-null, and timestamp stays an unparsed String.
 */
data class CdiErrorResponse(
    @c_2("UTS") val timestamp: String,
    @c_2("Error") val error: CdiErrorData,
    @c_2("ErrorCode") val errorCode: Int
)
