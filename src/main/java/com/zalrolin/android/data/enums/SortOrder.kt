/*
 * Names the two sort directions.
 */
package com.zalrolin.android.data.enums

enum class SortOrder {
    ASC,
    DESC;

    companion object {
        /**
         * ASC is the ordering used when none is chosen.
         */
        val default = SortOrder.ASC
    }
}
