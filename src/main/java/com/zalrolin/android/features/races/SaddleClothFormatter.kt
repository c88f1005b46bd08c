/*
 * Colours runner saddle-cloth views from a table of resource triples, keyed by track type and
 * betting interest. Every public method finds one triple through getThemeData and applies it. The
 * first item is set as a background resource. The second is the text colour of the number label.
 * The third is the text colour of the post position label. format(runner, …) unpacks a Runner and
 * passes its fields to the seven-argument format. The other overloads take plain values and style
 * either one TextView or a container plus a label.
 */
package com.zalrolin.android.features.races

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.racing.Runner
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackType

/**
 * Holds no mutable state, and the theme map is built once, when the object is first used.
 */
object SaddleClothFormatter {

    /**
     * Used for any key that is not in runnerThemes, for example Greyhound9 or Thoroughbred25. It
     * has the background of Thoroughbred1 but the text colour of Thoroughbred6.
     */
    private val defaultTheme =
        Triple(R.color.tbred_saddle_bg_1, R.color.tbred_saddle_text_6, R.color.saddle_pp_light)

    /**
     * A key is a TrackType name followed directly by the betting interest, as in Harness12. It
     * must match the name exactly, case included, or the default theme is used. Each Triple holds
     * the background, the number text colour and the post position text colour. The first item is
     * a colour in most entries but a drawable for Harness10, 12, 13 and 14 and for Greyhound7 and
     * 8. So it may only be passed to setBackgroundResource, which takes either, and never to
     * getColor. Thoroughbred and Harness cover 1 to 24 and Greyhound covers 1 to 8.
     */
    private val runnerThemes =
        mapOf(
                Pair("Thoroughbred1", Triple(R.color.tbred_saddle_bg_1, R.color.tbred_saddle_text_1, R.color.saddle_pp_light)),
                Pair("Thoroughbred2", Triple(R.color.tbred_saddle_bg_2, R.color.tbred_saddle_text_2, R.color.saddle_pp_dark)),
                Pair("Thoroughbred3", Triple(R.color.tbred_saddle_bg_3, R.color.tbred_saddle_text_3, R.color.saddle_pp_light)),
                Pair("Thoroughbred4", Triple(R.color.tbred_saddle_bg_4, R.color.tbred_saddle_text_4, R.color.saddle_pp_dark)),
                Pair("Thoroughbred5", Triple(R.color.tbred_saddle_bg_5, R.color.tbred_saddle_text_5, R.color.saddle_pp_light)),
                Pair("Thoroughbred6", Triple(R.color.tbred_saddle_bg_6, R.color.tbred_saddle_text_6, R.color.saddle_pp_light)),
                Pair("Thoroughbred7", Triple(R.color.tbred_saddle_bg_7, R.color.tbred_saddle_text_7, R.color.saddle_pp_dark)),
                Pair("Thoroughbred8", Triple(R.color.tbred_saddle_bg_8, R.color.tbred_saddle_text_8, R.color.saddle_pp_dark)),
                Pair("Thoroughbred9", Triple(R.color.tbred_saddle_bg_9, R.color.tbred_saddle_text_9, R.color.saddle_pp_dark)),
                Pair("Thoroughbred10", Triple(R.color.tbred_saddle_bg_10, R.color.tbred_saddle_text_10, R.color.saddle_pp_light)),
                Pair("Thoroughbred11", Triple(R.color.tbred_saddle_bg_11, R.color.tbred_saddle_text_11, R.color.saddle_pp_light)),
                Pair("Thoroughbred12", Triple(R.color.tbred_saddle_bg_12, R.color.tbred_saddle_text_12, R.color.saddle_pp_dark)),
                Pair("Thoroughbred13", Triple(R.color.tbred_saddle_bg_13, R.color.tbred_saddle_text_13, R.color.saddle_pp_light)),
                Pair("Thoroughbred14", Triple(R.color.tbred_saddle_bg_14, R.color.tbred_saddle_text_14, R.color.saddle_pp_light)),
                Pair("Thoroughbred15", Triple(R.color.tbred_saddle_bg_15, R.color.tbred_saddle_text_15, R.color.saddle_pp_dark)),
                Pair("Thoroughbred16", Triple(R.color.tbred_saddle_bg_16, R.color.tbred_saddle_text_16, R.color.saddle_pp_dark)),
                Pair("Thoroughbred17", Triple(R.color.tbred_saddle_bg_17, R.color.tbred_saddle_text_17, R.color.saddle_pp_light)),
                Pair("Thoroughbred18", Triple(R.color.tbred_saddle_bg_18, R.color.tbred_saddle_text_18, R.color.saddle_pp_light)),
                Pair("Thoroughbred19", Triple(R.color.tbred_saddle_bg_19, R.color.tbred_saddle_text_19, R.color.saddle_pp_light)),
                Pair("Thoroughbred20", Triple(R.color.tbred_saddle_bg_20, R.color.tbred_saddle_text_20, R.color.saddle_pp_light)),
                Pair("Thoroughbred21", Triple(R.color.tbred_saddle_bg_21, R.color.tbred_saddle_text_21, R.color.saddle_pp_dark)),
                Pair("Thoroughbred22", Triple(R.color.tbred_saddle_bg_22, R.color.tbred_saddle_text_22, R.color.saddle_pp_light)),
                Pair("Thoroughbred23", Triple(R.color.tbred_saddle_bg_23, R.color.tbred_saddle_text_23, R.color.saddle_pp_dark)),
                Pair("Thoroughbred24", Triple(R.color.tbred_saddle_bg_24, R.color.tbred_saddle_text_24, R.color.saddle_pp_light)),
                Pair("Harness1", Triple(R.color.harness_saddle_bg_1, R.color.harness_saddle_text_1, R.color.saddle_pp_light)),
                Pair("Harness2", Triple(R.color.harness_saddle_bg_2, R.color.harness_saddle_text_2, R.color.saddle_pp_light)),
                Pair("Harness3", Triple(R.color.harness_saddle_bg_3, R.color.harness_saddle_text_3, R.color.saddle_pp_dark)),
                Pair("Harness4", Triple(R.color.harness_saddle_bg_4, R.color.harness_saddle_text_4, R.color.saddle_pp_light)),
                Pair("Harness5", Triple(R.color.harness_saddle_bg_5, R.color.harness_saddle_text_5, R.color.saddle_pp_light)),
                Pair("Harness6", Triple(R.color.harness_saddle_bg_6, R.color.harness_saddle_text_6, R.color.saddle_pp_dark)),
                Pair("Harness7", Triple(R.color.harness_saddle_bg_7, R.color.harness_saddle_text_7, R.color.saddle_pp_light)),
                Pair("Harness8", Triple(R.color.harness_saddle_bg_8, R.color.harness_saddle_text_8, R.color.saddle_pp_light)),
                Pair("Harness9", Triple(R.color.harness_saddle_bg_9, R.color.harness_saddle_text_9, R.color.saddle_pp_light)),
                Pair("Harness10", Triple(R.drawable.saddlecloth_10, R.color.harness_saddle_text_10, R.color.saddle_pp_light)),
                Pair("Harness11", Triple(R.color.harness_saddle_bg_11, R.color.harness_saddle_text_11, R.color.saddle_pp_light)),
                Pair("Harness12", Triple(R.drawable.saddlecloth_12, R.color.harness_saddle_text_12, R.color.saddle_pp_dark)),
                Pair("Harness13", Triple(R.drawable.saddlecloth_13, R.color.harness_saddle_text_13, R.color.saddle_pp_dark)),
                Pair("Harness14", Triple(R.drawable.saddlecloth_14, R.color.harness_saddle_text_14, R.color.saddle_pp_dark)),
                Pair("Harness15", Triple(R.color.harness_saddle_bg_15, R.color.harness_saddle_text_15, R.color.saddle_pp_dark)),
                Pair("Harness16", Triple(R.color.harness_saddle_bg_16, R.color.harness_saddle_text_16, R.color.saddle_pp_dark)),
                Pair("Harness17", Triple(R.color.harness_saddle_bg_17, R.color.harness_saddle_text_17, R.color.saddle_pp_light)),
                Pair("Harness18", Triple(R.color.harness_saddle_bg_18, R.color.harness_saddle_text_18, R.color.saddle_pp_light)),
                Pair("Harness19", Triple(R.color.harness_saddle_bg_19, R.color.harness_saddle_text_19, R.color.saddle_pp_light)),
                Pair("Harness20", Triple(R.color.harness_saddle_bg_20, R.color.harness_saddle_text_20, R.color.saddle_pp_light)),
                Pair("Harness21", Triple(R.color.harness_saddle_bg_21, R.color.harness_saddle_text_21, R.color.saddle_pp_dark)),
                Pair("Harness22", Triple(R.color.harness_saddle_bg_22, R.color.harness_saddle_text_22, R.color.saddle_pp_light)),
                Pair("Harness23", Triple(R.color.harness_saddle_bg_23, R.color.harness_saddle_text_23, R.color.saddle_pp_dark)),
                Pair("Harness24", Triple(R.color.harness_saddle_bg_24, R.color.harness_saddle_text_24, R.color.saddle_pp_light)),
                Pair("Greyhound1", Triple(R.color.gh_saddle_bg_1, R.color.gh_saddle_text_1, R.color.saddle_pp_light)),
                Pair("Greyhound2", Triple(R.color.gh_saddle_bg_2, R.color.gh_saddle_text_2, R.color.saddle_pp_light)),
                Pair("Greyhound3", Triple(R.color.gh_saddle_bg_3, R.color.gh_saddle_text_3, R.color.saddle_pp_dark)),
                Pair("Greyhound4", Triple(R.color.gh_saddle_bg_4, R.color.gh_saddle_text_4, R.color.saddle_pp_light)),
                Pair("Greyhound5", Triple(R.color.gh_saddle_bg_5, R.color.gh_saddle_text_5, R.color.saddle_pp_light)),
                Pair("Greyhound6", Triple(R.color.gh_saddle_bg_6, R.color.gh_saddle_text_6, R.color.saddle_pp_dark)),
                Pair("Greyhound7", Triple(R.drawable.saddlecloth_7_greyhound, R.color.gh_saddle_text_7, R.color.saddle_pp_dark)),
                Pair("Greyhound8", Triple(R.drawable.saddlecloth_8_greyhound, R.color.gh_saddle_text_8, R.color.saddle_pp_light))
        )

    @JvmStatic
    fun format(
        runner: Runner,
        trackType: TrackType,
        saddleContainer: ConstraintLayout,
        programNumberView: TextView?,
        postPositionView: TextView?) {
        // The label uses runner.programNumber, while the colours follow runner.bettingInterest.
        format(
            runner.bettingInterest,
            runner.programNumber,
            runner.postPosition,
            trackType,
            saddleContainer,
            programNumberView,
            postPositionView
        )
    }

    /**
     * Joins trackType.name and the number, so Harness with 12 gives the key Harness12 and the
     * saddlecloth_12 drawable. Zero or a negative number gives a key that is not in the map, which
     * falls back to defaultTheme.
     */
    private fun getThemeData(bettingInterest: Int, trackType: TrackType) =
        runnerThemes["${trackType.name}$bettingInterest"] ?: defaultTheme

    /**
     * Styles a single label with no container: the background and text colour come from the theme,
     * and the text is programNumber.
     */
    fun formatProgramNumber(
        programNumber: String,
        bettingInterest: Int,
        trackType: TrackType,
        programNumberView: TextView) {
        // This is the same lookup every overload uses, so this label matches a container styled
        // with the same betting interest and track type.
        val themeData = getThemeData(bettingInterest, trackType)
        programNumberView.setBackgroundResource(themeData.first)
        // Context.getColor, added in API level 23, turns the colour resource id into an ARGB int,
        // because setTextColor needs that value and not the id.
        programNumberView.setTextColor(programNumberView.context.getColor(themeData.second))
        programNumberView.text = programNumber
    }

    /**
     * Styles a whole saddle cloth. The container is always styled, and either label may be null,
     * in which case it is skipped.
     */
    fun format(
            betInt: Int,
            programNumber: String,
            postPosi: Int,
            trackType: TrackType,
            saddleContainer: ConstraintLayout,
            ppView: TextView?,
            postView: TextView?) {

        val themeData = getThemeData(betInt, trackType)
        // Only the container gets the background here; the labels get just a text colour and text.
        saddleContainer.setBackgroundResource(themeData.first)

        ppView?.let {
            it.setTextColor(saddleContainer.context.getColor(themeData.second))
            it.text = programNumber
        }

        postView?.let {
            // The third item is saddle_pp_light or saddle_pp_dark in every entry and in
            // defaultTheme.
            it.setTextColor(saddleContainer.context.getColor(themeData.third))
            // postPosi is the single format argument of runner_item_post_position, and the wording
            // comes from that resource.
            it.text = saddleContainer.context.getString(R.string.runner_item_post_position, postPosi)
        }
    }

    /**
     * Gives the container and the label the same background and shows betInt itself as the text.
     * For example, betInt 7 on Greyhound shows "7" over the saddlecloth_7_greyhound drawable.
     */
    fun format(betInt: Int, trackType: TrackType, view: TextView, saddleContainer: ConstraintLayout) {
        val themeData = getThemeData(betInt, trackType)
        saddleContainer.setBackgroundResource(themeData.first)
        view.setBackgroundResource(themeData.first)
        view.setTextColor(view.context.getColor(themeData.second))
        view.text = betInt.toString()
    }

    /**
     * Works like the previous overload, but the label shows programNumber instead of betInt. So
     * programNumber "1A" with betInt 1 appears as "1A" in the colours of betting interest 1.
     */
    fun format(programNumber: String, betInt: Int, trackType: TrackType, programNumberView: TextView, saddleContainer: ConstraintLayout) {
        val themeData = getThemeData(betInt, trackType)
        saddleContainer.setBackgroundResource(themeData.first)
        programNumberView.setBackgroundResource(themeData.first)
        programNumberView.setTextColor(programNumberView.context.getColor(themeData.second))
        programNumberView.text = programNumber
    }
}
