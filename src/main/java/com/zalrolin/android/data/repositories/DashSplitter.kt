package com.zalrolin.android.data.repositories

/**
 * Trims the string and splits it on '-'.
 */
internal object DashSplitter : (String) -> List<String> {
    /**
     * Only the outer whitespace is trimmed, so "A - B" gives ["A ", " B"].
     */
    override fun invoke(str: String) = str.trim().split("-")
}
