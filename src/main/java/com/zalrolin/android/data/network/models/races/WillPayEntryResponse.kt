/*
 * Describes one will-pay entry for a program number; Value is kept as text, and only PartialPayout
 * may be null.
 */
package com.zalrolin.android.data.network.models.races

data class WillPayEntryResponse(val ProgramNumber: String,
                                val Value: String,
                                val Reason1: String,
                                val Reason2: String,
                                val Reason3: String,
                                val PartialPayout: String?)
