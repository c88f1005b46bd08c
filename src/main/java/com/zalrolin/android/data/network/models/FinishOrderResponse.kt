/*
 * Holds one nullable message from the finish-order response.
 */
package com.zalrolin.android.data.network.models

data class FinishOrderResponse(val message: String?)
