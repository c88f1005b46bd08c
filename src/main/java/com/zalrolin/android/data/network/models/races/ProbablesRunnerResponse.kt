/*
 * Pairs an integer program number with a non-null combos list.
 */
package com.zalrolin.android.data.network.models.races

data class ProbablesRunnerResponse(val Combos: List<ProbablesComboResponse>,
                                   val ProgramNumber: Int)
