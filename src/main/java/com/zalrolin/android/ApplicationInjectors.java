package com.zalrolin.android;

/**
 * AppInjector is the interface InjectableApplication.onCreate casts the component to.
 */
public abstract class ApplicationInjectors implements AppInjector, fk.a_2.a_3, dagger.hilt.android.internal.managers.b_2.b_3, kk.a_2 {
}
