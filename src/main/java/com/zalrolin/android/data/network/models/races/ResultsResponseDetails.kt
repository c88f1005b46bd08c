/*
 * Groups a race's finish order, exotic, win, place and show pool results and a WPS matrix; any
 * list may be null rather than empty.
 */
package com.zalrolin.android.data.network.models.races

data class ResultsResponseDetails(val finishOrder: List<FinishOrderResponse>?,
                                  val exoticPools: List<ExoticResultsResponse>?,
                                  val winPools: List<WinResultsResponse>?,
                                  val placePools: List<PlaceResultsResponse>?,
                                  val showPools: List<ShowResultsResponse>?,
                                  val wpsMatrix: List<WPSMatrixEntry>?)
