/*
 * Wraps an Android Bundle and exposes only string insertion by key.
 */
package app.bundle

import android.os.Bundle

class ArgsBundle {
    val bundle = Bundle()

    fun addString(key: String, value: String) {
        bundle.putString(key, value)
    }
}
