/*
 * Loads past-performance products for one race and turns a product tap into either a login request
 * or a product URL, all published through one PastPerformanceState flow. On creation it reads the
 * race keys from SavedStateHandle and fetches products through TrackRepository, and any failure
 * becomes a PpProductError on the state. Taps are ignored while showLogin or showProduct is set,
 * so the screen must call onActivityClosed after the opened activity returns, and
 * onShowProductFailed if the URL cannot be shown.
 */
package com.zalrolin.android.features.races.dalteria

import app.network.ServerSettings

import account.history.PastPerformanceProduct
import analytics.AnalyticsEvent
import analytics.EventManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wellezo.UserRepository
import com.zalrolin.android.R
import com.zalrolin.android.data.repositories.TrackRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PastPerformancesViewModel(
    private val trackRepo: TrackRepository,
    private val eventManager: EventManager,
    private val userRepo: UserRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Every change copies the current value, so fields that a step does not name keep their last
     * value.
     */
    private val _pastPerformanceState = MutableStateFlow(PastPerformanceState())
    val pastPerformanceState = _pastPerformanceState.asStateFlow()

    init {
        val raceNumber = savedStateHandle.get<Int>("race_number")
        val brisCode = savedStateHandle.get<String>("bris_code")
        val trackType = savedStateHandle.get<String>("track_type")
        val raceDate = savedStateHandle.get<String>("race_date")
        viewModelScope.launch {
            try {
                // A missing or blank key is logged along with all four values and then rethrown,
                // so the catch below sets the general error instead of calling the repository.
                if (raceNumber == null || brisCode.isNullOrBlank() ||
                    trackType.isNullOrBlank() || raceDate.isNullOrBlank()) {
                    val apiException =  Exception("Missing required data for API call.")
                    eventManager.logError(apiException, mapOf(
                        "brisCode" to brisCode,
                        "raceNumber" to raceNumber,
                        "raceDate" to raceDate,
                        "trackType" to trackType,
                    ))
                    throw apiException
                }
                fetchPpProducts(raceNumber, brisCode, trackType, raceDate)
            } catch (e: Exception) {
                // Also reached when the repository call throws; loading is reset here because
                // fetchPpProducts does not lower it on failure.
                _pastPerformanceState.value = _pastPerformanceState.value.copy(
                    loading = false,
                    pPProductError = PpProductError(
                        e,
                        R.string.past_performances_error_message
                    ),
                    pastPerformanceProducts = emptyList()
                )
            }
        }
    }

    /**
     * Joins the host with the query parameters in a fixed order: affiliateId, source, productCode,
     * brisCode, dayEvening, raceDate, trackType, raceNumber and authKey, separated by &.
     * productCode, raceNumber and authKey come from the tap, and the other race keys are read
     * again from SavedStateHandle. For example, raceNumber 5 gives raceNumber=5.
     */
    @Suppress("PropertyName")
    private fun buildPpProductUrl(productCode: String, raceNumber: Int, authKey: String): String {
        val BASE_URL: String = ServerSettings.host("https://www.pp-products.example")
        val URL_PATH: String = "/api/ecomm/productdownload?"
        val URL_AFFILIATE_ID: String = "affiliateId=YOUR_AFFILIATE_ID"
        val URL_SOURCE: String = "source=tux"
        val URL_PRODUCT_CODE_EQUALS: String = "productCode="
        val URL_PRODUCT_CODE: String =
            URL_PRODUCT_CODE_EQUALS + productCode
        val URL_BRIS_CODE_EQUALS: String =
            "brisCode="
        val URL_BRIS_CODE: String =
            URL_BRIS_CODE_EQUALS +
                    savedStateHandle.get<String>("bris_code")
        val URL_DAY_EVENING_EQUALS: String =
            "dayEvening="
        val URL_DAY_EVENING: String =
            URL_DAY_EVENING_EQUALS + "D"
        val URL_RACE_NUMBER_EQUALS: String =
            "raceNumber="
        val URL_RACE_DATE_EQUALS: String =
            "raceDate="
        val URL_RACE_DATE: String =
            URL_RACE_DATE_EQUALS +
                    savedStateHandle.get<String>("race_date")
        val URL_RACE_NUMBER: String =
            URL_RACE_NUMBER_EQUALS +
                    raceNumber
        val URL_TRACK_TYPE_EQUALS: String =
            "trackType="
        val URL_TRACK_TYPE: String =
            URL_TRACK_TYPE_EQUALS + savedStateHandle.get<String>(
                "track_type"
            )
        val URL_AUTH_KEY_EQUALS: String =
            "authKey="
        val URL_AUTH_KEY: String =
            URL_AUTH_KEY_EQUALS + authKey
        val URL_PARAMS = "&"
        return BASE_URL +
                URL_PATH +
                URL_AFFILIATE_ID +
                URL_PARAMS +
                URL_SOURCE +
                URL_PARAMS +
                URL_PRODUCT_CODE +
                URL_PARAMS +
                URL_BRIS_CODE +
                URL_PARAMS +
                URL_DAY_EVENING +
                URL_PARAMS +
                URL_RACE_DATE +
                URL_PARAMS +
                URL_TRACK_TYPE +
                URL_PARAMS +
                URL_RACE_NUMBER +
                URL_PARAMS +
                URL_AUTH_KEY
    }

    private suspend fun fetchPpProducts(
        raceNumber: Int,
        brisCode: String,
        trackType: String,
        raceDate: String
    ) {
        // loading is raised before the suspending call, so observers see isInitialLoad while the
        // call runs.
        _pastPerformanceState.value = _pastPerformanceState.value.copy(loading = true)
        val products = trackRepo.fetchPastPerformanceData(raceNumber, brisCode, trackType, raceDate)
        _pastPerformanceState.value = _pastPerformanceState.value.copy(loading = false, pastPerformanceProducts = products)
    }

    /**
     * Clearing both flags reopens the guard in onPpProductClicked; until this is called, later
     * taps are ignored.
     */
    fun onActivityClosed() {
        _pastPerformanceState.value = _pastPerformanceState.value.copy(
            showLogin = false,
            showProduct = false
        )
    }

    fun onPpProductClicked(product: PastPerformanceProduct) {
        // The analytics event is sent before the guard, so it is recorded even for taps that are
        // then ignored.
        eventManager.track(AnalyticsEvent.PpDownloadEvent())
        if (_pastPerformanceState.value.showLogin || _pastPerformanceState.value.showProduct) return
        // Without a stored token nothing is fetched, and the state asks the screen to show login
        // instead.
        if (userRepo.hasToken()) {
            viewModelScope.launch {
                _pastPerformanceState.value = _pastPerformanceState.value.copy(loading = true)
                try {
                    // The result of fetchServerDate becomes the authKey query value. If it is
                    // empty, or the product lacks a code or race number, control goes to the
                    // catch.
                    val authKey = trackRepo.fetchServerDate()
                    if (authKey.isEmpty() || product.productCode.isEmpty() || product.raceNumber == null) {
                        throw Exception("Missing required parameter(s).")
                    }
                    val productUrl = buildPpProductUrl(
                        product.productCode, product.raceNumber!!, authKey
                    )
                    // Clears any earlier error and gives the screen the URL to open through
                    // showProduct.
                    _pastPerformanceState.value = _pastPerformanceState.value.copy(
                        loading = false,
                        pPProductError = null,
                        showLogin = false,
                        showProduct = true,
                        productUrl = productUrl
                    )
                } catch (e: Exception) {
                    // showProduct stays false here, so the guard stays open and the user can tap
                    // again.
                    _pastPerformanceState.value = _pastPerformanceState.value.copy(
                        loading = false,
                        pPProductError = PpProductError(
                            e,
                            R.string.past_performances_error_message
                        )
                    )
                }
            }
        } else {
            _pastPerformanceState.value = _pastPerformanceState.value.copy(
                showLogin = true,
                showProduct = false
            )
        }
    }

    /**
     * Replaces the error with the no-PDF-viewer message and clears showProduct, so a new tap is
     * accepted.
     */
    fun onShowProductFailed(ex: Exception) {
        _pastPerformanceState.value = _pastPerformanceState.value.copy(
            pPProductError = PpProductError(
                ex,
                R.string.past_performance_error_no_pdf_viewer
            ),
            showProduct = false
        )
    }
}
