package com.zalrolin.android;

import com.zalrolin.android.appComponents.appUpdate.AppUpdateInjector;
import com.zalrolin.android.features.ErrorScreenActivity_GeneratedInjector;
import com.zalrolin.android.features.ZalrolinDrawerActivity_GeneratedInjector;
import com.zalrolin.android.features.funding.FundingActivity_GeneratedInjector;
import com.zalrolin.android.features.login.LoginActivity_GeneratedInjector;

/**
 * Declares no members of its own. It only combines the listed activity injector and entry-point
 * interfaces, including SplashScreenInjector.
 */
public abstract class ActivityInjectors implements SplashScreenInjector, AppUpdateInjector, ErrorScreenActivity_GeneratedInjector, ZalrolinDrawerActivity_GeneratedInjector, FundingActivity_GeneratedInjector, LoginActivity_GeneratedInjector, ek.a_2, ik.a_2.a_3, ik.d_2, dagger.hilt.android.internal.managers.f_2.a_2, kk.a_2 {
}
