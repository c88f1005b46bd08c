package com.zalrolin.android.features.funding.paynearme;

import lk.b_2;
import lk.d_2;

public final class PayNearMeViewModel_HiltModules_KeyModule_ProvideFactory implements b_2<String> {
    /**
     * Returns the key after passing it through d_2.d.
     */
    public static String provide() {
        return d_2.d(PayNearMeViewModel_HiltModules$KeyModule.provide());
    }
}
