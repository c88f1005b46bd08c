/*
 * Contract for a toolbar host: titles, visibility, scroll flags, and toolbar clicks exposed as
 * LiveData of Event.
 */
package com.zalrolin.android.features

import androidx.lifecycle.LiveData
import app.util.Event

interface ToolbarContainer {

    fun setTitle(title: String, subTitle: String? = null)
    fun setSubTitle(subTitle: String, animate: Boolean = false)
    fun showToolbar()
    fun hideToolbar()
    fun setToolbarScrollFlags(flags: Int)
    fun onToolbarClicked(): LiveData<Event<Unit>>
}
