/*
 * Forwards a Boolean to the shared MediatorLiveData only when it differs from the value held in
 * last, and updates last before posting it.
 */
package app.wellezo

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

internal class DistinctObserver(
    private val last: Ref.ObjectRef<Boolean?>,
    private val result: MediatorLiveData<Boolean?>
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value != last.element) {
            last.element = value
            result.postValue(value)
        }
    }
}
