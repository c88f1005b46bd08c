/*
 * Gives LiveData's switchMap under the name switchMapWith, passing fn through.
 */
package app.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap

fun <X, Y> LiveData<X>.switchMapWith(fn: (X) -> LiveData<Y>): LiveData<Y> = this.switchMap(fn)
