package app.racing

import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.TodaysTracksResponse

data class FeaturedTrack(
    val featuredTrackId: Int,
    val trackKey: String,
    val raceList: List<Int>,
    val label: String
) {
    val isRaceListEmpty get() = raceList.isEmpty()

    companion object {
        fun fromTodaysTracks(response: List<TodaysTracksResponse>): List<FeaturedTrack> {
            val ret = ArrayList<FeaturedTrack>()

            // Only tracks with at least one featured entry are used; a track with no races gets
            // "unknown" as the key date.
            response.filter { !it.featured.isNullOrEmpty() }.forEach { todaysTrack ->
                val raceDate = todaysTrack.races.firstOrNull()?.raceDate ?: "unknown"

                val trackKey = Track.buildTrackKey(todaysTrack.brisCode, TrackType.fromString(todaysTrack.type), raceDate)

                todaysTrack.featured.forEach { featuredTrack ->
                    val raceList = featuredTrack.raceList

                    // A null or empty raceList means all races and yields an empty list.
                    // Otherwise, race numbers the track lacks, or whose race is canceled, closed
                    // or official, are dropped, and the listed order is kept.
                    val isAll = raceList.isNullOrEmpty()

                    val allowedToPopulateRaceList =
                        arrayOf(TrackRaceStatus.CANCELED, TrackRaceStatus.CLOSED, TrackRaceStatus.OFFICIAL)

                    val featuredRaceList =
                        if (isAll) {
                            emptyList()
                        } else {
                            raceList!!.mapNotNull { raceNum ->
                                todaysTrack.races.firstOrNull { race ->
                                    raceNum == race.raceNumber &&
                                            !allowedToPopulateRaceList.contains(Race.parseRaceStatus(race.status))
                                }?.raceNumber
                            }
                        }

                    // this is the case when a track originally has "all" races, but over the course of
                    // the day the races are closed, we need to remove that track
                    if (isAll && featuredRaceList.isEmpty()) {
                        // An all-races entry always has an empty list, so this drops one earlier
                        // all-races entry with the same key before the new one is added below.
                        ret.firstOrNull { it.trackKey == trackKey && it.isRaceListEmpty }
                            ?.let { ret.remove(it) }
                    }

                    // this is the case when the featured tracks are no longer racing their last race,
                    // we need to make sure we don't throw them into the mix
                    if (!isAll && raceList!!.isNotEmpty() && featuredRaceList.isEmpty())
                        return@forEach

                    ret.add(
                        FeaturedTrack(
                            featuredTrackId = featuredTrack.featuredTrackId,
                            trackKey = trackKey,
                            raceList = featuredRaceList,
                            label = featuredTrack.label ?: todaysTrack.name
                        )
                    )
                }
            }

            return ret

        }

    }
}
