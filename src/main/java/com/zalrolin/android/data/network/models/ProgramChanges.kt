/*
 * Holds one program's changes; Conditions alone is mutable, and RaceChanges keeps untyped
 * elements.
 */
package com.zalrolin.android.data.network.models

data class ProgramChanges(
    val BrisCode: String,
    val Type: String,
    val Race: String,
    val DisplayName: String?,
    var Conditions: String?,
    val LastUpdate: String,
    val RaceChanges: List<*>,
    val EntryChanges: List<RunnerChangesApiModel>
)
