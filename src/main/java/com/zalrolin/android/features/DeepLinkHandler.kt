/*
 * Contract for deciding whether a given deep-link segment is the last one.
 */
package com.zalrolin.android.features

interface DeepLinkHandler {

    fun isLastDeepLinkSegment(segment: String): Boolean
}
