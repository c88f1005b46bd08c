/*
 * Casts an activity to LoadingSpinnerProvider, returning null when it isn't one.
 */
@file:JvmName("LoadingSpinnerProviderKt")

package com.zalrolin.android.features

import android.app.Activity

fun Activity.getLoadingSpinnerProvider(): LoadingSpinnerProvider? = this as? LoadingSpinnerProvider
