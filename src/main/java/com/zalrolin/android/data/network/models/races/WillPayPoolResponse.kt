/*
 * Groups will-pay entries under one pool, with its type, qualifier and base amount held as
 * non-null strings.
 */
package com.zalrolin.android.data.network.models.races

data class WillPayPoolResponse(val BaseAmount: String,
                               val Pooltype: String,
                               val Qualifier: String,
                               val Entries: List<WillPayEntryResponse>)
