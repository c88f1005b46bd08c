/*
 * Returns a fixed string equal to the fully qualified FundingMethodListViewModel class name, in
 * its own package.
 */
package com.zalrolin.android.features.funding.fundingMethodList;

public final class FundingMethodListViewModel_HiltModules$KeyModule {
    public static String provide() {
        return "com.zalrolin.android.features.funding.fundingMethodList.FundingMethodListViewModel";
    }
}
