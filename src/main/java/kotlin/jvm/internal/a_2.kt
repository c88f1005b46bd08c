package kotlin.jvm.internal

/**
 * An iterator over an array.
 * @param array the array to iterate over.
 */
internal class a_2<T>(array: Array<T>) : MutableIterator<T>, gm.a_2 {
    private val a: Array<T> = array
    /**
     * Index of the next element, kept within 0..a.size.
     */
    private var b = 0
    override fun hasNext(): Boolean = b < a.size
    override fun next(): T {
        try {
            return a[b++] // possible IndexOutOfBoundsException
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so a failed next() leaves the position at a.size.
            b--
            throw NoSuchElementException(e.message)
        }
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
