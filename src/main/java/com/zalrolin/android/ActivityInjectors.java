package com.zalrolin.android;

import com.zalrolin.android.appComponents.appUpdate.AppInstallActivity_GeneratedInjector;
import com.zalrolin.android.features.ErrorScreenActivity_GeneratedInjector;
import com.zalrolin.android.features.ZalrolinDrawerActivity_GeneratedInjector;
import com.zalrolin.android.features.funding.FundingActivity_GeneratedInjector;
import com.zalrolin.android.features.login.LoginActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares no members of its own. It only combines the listed activity injector and entry-point
 * interfaces, including SplashScreenInjector.
 */
public abstract class ActivityInjectors implements SplashScreenInjector, AppInstallActivity_GeneratedInjector, ErrorScreenActivity_GeneratedInjector, ZalrolinDrawerActivity_GeneratedInjector, FundingActivity_GeneratedInjector, LoginActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
