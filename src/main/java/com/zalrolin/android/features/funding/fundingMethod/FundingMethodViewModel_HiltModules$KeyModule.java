/*
 * Returns a fixed string equal to the fully qualified FundingMethodViewModel class name.
 */
package com.zalrolin.android.features.funding.fundingMethod;

public final class FundingMethodViewModel_HiltModules$KeyModule {
    public static String provide() {
        return "com.zalrolin.android.features.funding.fundingMethod.FundingMethodViewModel";
    }
}
