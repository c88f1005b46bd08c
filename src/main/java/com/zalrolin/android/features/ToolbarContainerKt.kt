/*
 * Casts an activity to ToolbarContainer, yielding null when it doesn't implement it.
 */
@file:JvmName("ToolbarContainerKt")

package com.zalrolin.android.features

import android.app.Activity

fun Activity.getToolbarContainer(): ToolbarContainer? = this as? ToolbarContainer
