/*
 * Lists the harness statistic types, each with a lookup key, a display label and flags that group
 * the types. The isKey flag marks the three day-window types, isAll marks every type except the
 * three pairing types, and isDriverCombo and isTrainerCombo mark the types tied to the driver or
 * trainer. fromTypeName turns a key back into its entry.
 */
package com.zalrolin.android.data.enums

/**
 * typeName is the key used by fromTypeName, while category holds the human-readable label.
 */
enum class HarnessStatTypes(val typeName: String, val category:String, val isKey: Boolean, val isAll: Boolean, val isDriverCombo: Boolean, val isTrainerCombo: Boolean) {
    LAST_14("last14", "Last 14 Days", isKey = true, isAll = true, isDriverCombo = false, isTrainerCombo = false),
    LAST_30("last30", "Last 30 Days", isKey = true, isAll = true, isDriverCombo = false, isTrainerCombo = false),
    /**
     * The only key type that is also flagged isTrainerCombo.
     */
    LAST_365("last365AllTracks", "Last 365 Days", isKey = true, isAll = true, isDriverCombo = false, isTrainerCombo = true),
    FAVORITE("favorite", "Favorite", isKey = false, isAll = true, isDriverCombo = false, isTrainerCombo = false),
    PACERS("pacers", "Pacers", isKey = false, isAll = true, isDriverCombo = false, isTrainerCombo = false),
    TROTTERS("trotters", "Trotters", isKey = false, isAll = true, isDriverCombo = false, isTrainerCombo = false),
    ODDSGE5("oddsGE5to1", "Odds ≥ 5", isKey = false, isAll = true, isDriverCombo = false, isTrainerCombo = false),
    ODDSLT5("oddsLT5to1", "Odds < 5", isKey = false, isAll = true, isDriverCombo = false, isTrainerCombo = false),
    SHORT_LAYOFF("shortLayoff", "Short Layoff", isKey = false, isAll = true, isDriverCombo = false, isTrainerCombo = false),
    LONG_LAYOFF("longLayoff", "Long Layoff", isKey = false, isAll = true, isDriverCombo = false, isTrainerCombo = false),
    UP_IN_CLASS("upInClass", "Up In Class", isKey = false, isAll = true, isDriverCombo = false, isTrainerCombo = false),
    DOWN_IN_CLASS("downInClass", "Down In Class", isKey = false, isAll = true, isDriverCombo = false, isTrainerCombo = false),
    POST_STATS_ALL_FAST_TRACKS("PostStatsALL_FAST_TRACKS", "Post Stats (All Fast Tracks)", isKey = false, isAll = true, isDriverCombo = false, isTrainerCombo = false),
    POST_STATS_AT_TRACK("PostStatsAT_TRACK", "Post Stats (At Track)", isKey = false, isAll = true, isDriverCombo = false, isTrainerCombo = false),
    /**
     * The pairing types set isAll to false, which keeps them out of any grouping filtered on
     * isAll.
     */
    DRIVER_HORSE("driverHorse", "Driver with Horse", isKey = false, isAll = false, isDriverCombo = true, isTrainerCombo = false),
    TRAINER_HORSE("trainerHorse", "Trainer with Horse", isKey = false, isAll = false, isDriverCombo = false, isTrainerCombo = true),
    /**
     * Sets both combo flags, so it falls into the driver group and the trainer group.
     */
    DRIVER_TRAINER("driverTrainer", "Driver with Trainer", isKey = false, isAll = false, isDriverCombo = true, isTrainerCombo = true);

    companion object {
        private val typeMap = HarnessStatTypes.values().map { Pair(it.typeName, it) }.toMap()
        /**
         * Matching is exact and case-sensitive: "Last14" or null gives null, while "last14" gives
         * LAST_14.
         */
        fun fromTypeName(typeName: String?) = typeMap[typeName]

    }
}
