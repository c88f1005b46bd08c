package com.zalrolin.android;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Declares no members. It only merges the listed entry-point interfaces.
 */
public abstract class ActivityComponentEntryPoints implements ek.b_2, ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.b_2.d_2, kk.a_2 {
}
