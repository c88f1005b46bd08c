/*
 * Turns string-keyed maps into Android Bundles, one entry per map pair.
 */
package app.util

import android.os.Bundle
import androidx.core.os.bundleOf

fun HashMap<String, Any>.toBundle(): Bundle = bundleOf(*this.toList().toTypedArray())

fun Map<String, Any?>.asBundle(): Bundle = bundleOf(*this.toList().toTypedArray())
