package property

import kotlin.reflect.KProperty

/**
 * thisRef is ignored, so one instance holds a single value for whatever object it is delegated
 * from.
 */
internal abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {
    private var value = initialValue
    override fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // The old value is captured first so both callbacks see it; if the veto rejects the
        // change, the stored value is left unchanged.
        val oldValue = this.value
        // Returning false skips both the assignment and afterChange. Setting an equal value still
        // runs both callbacks.
        if (!this.beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        this.afterChange(property, oldValue, value)
    }

    /**
     * The callback which is called before a change to the property value is attempted.
     * The value of the property hasn't been changed yet, when this callback is invoked.
     * If the callback returns `true` the value of the property is being set to the new value,
     * and if the callback returns `false` the new value is discarded and the property remains unchanged.
     * @param property the property being changed.
     * @param oldValue the old value.
     * @param newValue the new value being set.
     */
    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    /**
     * The callback which is called after the change of the property is made. The value of the property
     * has already been changed when this callback is invoked.
     * @param property the property that was changed.
     * @param oldValue the property value before the change.
     * @param newValue the property value after the change.
     */
    protected abstract fun afterChange(property: KProperty<*>, oldValue: V, newValue: V)
}
