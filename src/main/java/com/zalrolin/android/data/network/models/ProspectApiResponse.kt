package com.zalrolin.android.data.network.models

/**
 * Answer to saving a registration prospect or creating the account. uuid identifies the
 * prospect; registrationStatusId is "SUCCESS" for a created account or a failure code; camGlobalId
 * is the new account's id. Any field may be missing.
 */
data class ProspectApiResponse(
    val uuid: String?,
    val registrationStatusId: String?,
    val camGlobalId: String?
)
