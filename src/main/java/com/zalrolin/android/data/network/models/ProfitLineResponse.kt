/*
 * Wraps a non-null list of ProfitLineEntry values for one response.
 */
package com.zalrolin.android.data.network.models

data class ProfitLineResponse(val entries: List<ProfitLineEntry>)
