/*
 * Returns a fixed string equal to the fully qualified PayNearMeViewModel class name.
 */
package com.zalrolin.android.features.funding.paynearme;

public final class PayNearMeViewModel_HiltModules$KeyModule {
    public static String provide() {
        return "com.zalrolin.android.features.funding.paynearme.PayNearMeViewModel";
    }
}
