package haptics

/**
 * A kind of haptic feedback, compared by its int value.
 */
@JvmInline
value class HapticFeedback(val value: Int) {

    companion object {

        /**
         * These getters read HapticDefaults on every access instead of caching the value.
         */
        val primary: HapticFeedback
            get() = HapticDefaults.primary

        val secondary: HapticFeedback
            get() = HapticDefaults.secondary
    }

}
