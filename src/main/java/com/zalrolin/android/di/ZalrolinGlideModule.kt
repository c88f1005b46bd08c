/*
 * Declares the app's Glide module, keeping Glide's default configuration unchanged.
 */
package com.zalrolin.android.di

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class ZalrolinGlideModule : AppGlideModule()
