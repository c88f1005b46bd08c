/*
 * Extension that loads an image URL into this ImageView with Glide and a cross-fade. A placeholder
 * id, when given, also turns on center cropping; null leaves both off.
 */
package com.zalrolin.android.features.common

import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

fun ImageView.loadImage(url: String, @DrawableRes placeholderId: Int?) {
    val options = RequestOptions().apply {
        placeholderId?.let {
            centerCrop().placeholder(it)
        }
    }
    Glide.with(this).load(url).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(this)
}
