package com.zalrolin.android.data.network.models.races

/**
 * Holds the Angle pick properties.
 *
 * @property programNumber a String holding the horse program number.
 * @property betProgramNumber An Int holding the bet program number.
 * @property postPosition An Int holding the postPosition.
 * @property rankValue A String holding the rank value.
 */
data class AnglesPickNetworkModel(
    val programNumber: String,
    val betProgramNumber: Int,
    val postPosition: Int,
    val rankValue: String
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; 0 means
     * setSortOrder has not numbered it.
     */
    var sortOrder: Int = 0
}
