package app.util

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The fragment lookup waits until first access, once the layout exists; with NONE there is no
 * locking, so use it from one thread only.
 */
fun FragmentActivity.findNavControllerLazy(@IdRes id: Int): Lazy<NavController> = lazy(LazyThreadSafetyMode.NONE) {
    val f = supportFragmentManager.findFragmentById(id)
    (f as NavHostFragment).navController
}


inline fun <reified T : View> View.findViewLazy(@IdRes id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    this.findViewById<T>(id)
}

// The nav controller lookups under the names callers use.
fun FragmentActivity.lazyNavController(@IdRes id: Int): Lazy<NavController> = findNavControllerLazy(id)
fun FragmentActivity.navController(@IdRes id: Int): Lazy<NavController> = findNavControllerLazy(id)

/**
 * Like findViewLazy, for callers that give the view type only through the property.
 */
fun <V : View> View.bindView(@IdRes id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) {
    findViewById<V>(id)
}

@JvmName("bindViewOf")
fun <V : View> bindView(view: View, @IdRes id: Int): Lazy<V> = view.bindView(id)
