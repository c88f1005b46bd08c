/*
 * Legacy API response that carries the integrated list of program changes.
 */
package com.zalrolin.android.data.network.models

data class ScratchesChangesResponse(
    val IntegratedScratches: List<ProgramChanges>
) : LegacyApiResponseWrapper()
