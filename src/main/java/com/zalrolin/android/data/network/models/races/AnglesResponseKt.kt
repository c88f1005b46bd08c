@file:JvmName("AnglesResponseKt")

package com.zalrolin.android.data.network.models.races

/**
 * Numbers the picks in list order, starting at 1.
 */
fun List<AnglesPickNetworkModel>.setSortOrder() {

    // Mutates the picks in place, e.g. three picks get 1, 2, 3.
    this.forEachIndexed { index, pick ->

        pick.sortOrder = index + 1
    }
}
