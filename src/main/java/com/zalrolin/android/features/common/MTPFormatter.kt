/*
 * Turns a race's status and minutes to post into a pair of a theme-resolved color and a display
 * string for status labels. The overloads for a race and for race conditions pass the same fields
 * straight to getMtp. The overload for a track list item does so only when the track is open and
 * has a current race, and otherwise returns the closed label. getMtp gives fixed labels for final
 * statuses; otherwise it picks a color band from the minute count, or falls back to a formatted
 * post time. Colors are resolved from attributes, so they follow the caller's theme.
 */
package com.zalrolin.android.features.common

import android.content.Context
import android.util.Log

import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.features.races.todaysRaces.TrackListItem

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import app.util.resolveAttributeData

import app.racing.Race
import app.racing.RaceConditions
import app.racing.Track


object MTPFormatter {

    @JvmStatic
    fun generateFormattedPair(
        context: Context,
        race: Race
    ): Pair<Int, String> =
        getMtp(context, race.mtp, race.raceStatus, race.postTimestamp)

    @JvmStatic
    fun generateFormattedPair(
        context: Context,
        raceConditions: RaceConditions
    ): Pair<Int, String> =
        getMtp(context, raceConditions.mtp, raceConditions.raceStatus, raceConditions.postTimestamp)

    @JvmStatic
    fun generateFormattedPair(
        context: Context,
        trackListItem: TrackListItem
    ): Pair<Int, String> {
        val race = trackListItem.currentRace
        val track: Track? = trackListItem.track
        // A closed or canceled track shows closed whatever its race says; a null track or track
        // status falls through to the race check.
        return when(track?.status) {
            TrackRaceStatus.CLOSED,
            TrackRaceStatus.CANCELED ->
                Pair(
                    context.resolveAttributeData(R.attr.colorMtpClosed),
                    context.getString(R.string.status_race_closed)
                )
            else -> {
                // With no current race, an open track also shows the closed label.
                if (race == null) {
                    Pair(
                        context.resolveAttributeData(R.attr.colorMtpClosed),
                        context.getString(R.string.status_race_closed)
                    )
                } else {
                    generateFormattedPair(context, race)
                }
            }
        }
    }

    private fun getMtp(
        context: Context,
        mtp: Int,
        raceStatus: TrackRaceStatus,
        postTime: Long?
    ): Pair<Int, String> {
        // A race with CLOSED status shows the official label in the later color, unlike a closed
        // track in the overload above.
        return when(raceStatus) {
            TrackRaceStatus.CANCELED ->
                Pair(
                    context.resolveAttributeData(R.attr.colorMtpClosed),
                    context.getString(R.string.status_race_closed)
                )
            TrackRaceStatus.CLOSED,
            TrackRaceStatus.OFFICIAL ->
                Pair(
                    context.resolveAttributeData(R.attr.colorMtpLater),
                    context.getString(R.string.status_race_official)
                )
            TrackRaceStatus.OFF ->
                Pair(
                    context.resolveAttributeData(R.attr.colorMtpOff),
                    context.getString(R.string.status_race_off)
                )
            TrackRaceStatus.UNKNOWN ->
                Pair(
                    context.resolveAttributeData(R.attr.colorMtpLater),
                    context.getString(R.string.status_race_unknown)
                )
            else -> {
                // Other statuses use the minute count: mtp 3 shows minutes in the now color, and
                // mtp 12 shows minutes in the soon color.
                if (mtp in  0..4) {
                    Pair(
                        context.resolveAttributeData(R.attr.colorMtpNow),
                        context.getString(R.string.minutes_to_post, mtp)
                    )
                } else if (mtp in 5..98) {
                    Pair(
                        context.resolveAttributeData(R.attr.colorMtpSoon),
                        context.getString(R.string.minutes_to_post, mtp)
                    )
                } else {
                    // Negative counts and counts of 99 or more land here and show the post time;
                    // for example, mtp 120 shows the clock time instead of minutes.
                    Pair(
                        context.resolveAttributeData(R.attr.colorMtpLater),
                        context.getString(R.string.post_time, formatDate(postTime, context))
                    )
                }
            }
        }
    }

    /**
     * Formats epoch milliseconds in the device locale as hour, minutes and AM/PM. A null time or a
     * formatting exception yields the default text, and the exception is also logged.
     */
    private fun formatDate(postTime: Long?, context : Context) : String =
        postTime?.let{
            try {
                val date = Date(postTime)
                SimpleDateFormat("h:mm a", Locale.getDefault()).format(date)
            } catch (e : Exception) {
                Log.e("RaceBaseEntity", "Failed to parse posttime: $postTime", e)
                context.getString(R.string.race_default_mtp)
            }
        } ?: context.getString(R.string.race_default_mtp)
}
