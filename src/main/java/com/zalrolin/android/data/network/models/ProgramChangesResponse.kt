/*
 * Wraps a single ProgramChanges as IntegratedScratches in a LegacyApiResponseWrapper subclass.
 */
package com.zalrolin.android.data.network.models

data class ProgramChangesResponse(
    val IntegratedScratches: ProgramChanges
): LegacyApiResponseWrapper()
