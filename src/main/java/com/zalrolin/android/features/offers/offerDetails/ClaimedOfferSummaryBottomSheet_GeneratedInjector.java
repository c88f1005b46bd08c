/*
 * Cast target in Hilt_ClaimedOfferSummaryBottomSheet.inject() for injecting the summary sheet.
 */
package com.zalrolin.android.features.offers.offerDetails;

public interface ClaimedOfferSummaryBottomSheet_GeneratedInjector {
  void injectClaimedOfferSummaryBottomSheet(ClaimedOfferSummaryBottomSheet claimedOfferSummaryBottomSheet);
}
