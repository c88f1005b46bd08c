package com.zalrolin.android.data.network.models

/**
 * Common base of the responses of the older wagering, funding and offers endpoints. It adds no
 * fields of its own: each response declares its payload, and a failed call arrives as an HTTP
 * error whose body CdiRequest reads as a CdiErrorResponse.
 */
open class LegacyApiResponseWrapper
