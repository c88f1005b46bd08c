/*
 * Holds one runner's win, place and show payouts together with its horse, program number, post
 * position, jockey and trainer names.
 */
package com.zalrolin.android.data.network.models.races

/**
 * Every property is nullable, so code reading an entry must handle null for each value.
 */
data class WPSMatrixEntry(
        val reason1: String?,
        val reason2: String?,
        val reason3: String?,
        val seq: Int?,
        val winPayout: Float?,
        val placePayout: Float?,
        val showPayout: Float?,
        val horseName: String?,
        val programNumber: String?,
        val postPosition: Int?,
        val jockeyFirstName: String?,
        val jockeyMiddleName: String?,
        val jockeyLastName: String?,
        val trainerFirstName: String?,
        val trainerMiddleName: String?,
        val trainerLastName: String?)
