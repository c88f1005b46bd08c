package tuples

/**
 * The decompiled name of kotlin.Pair: callers build it with two values, destructure it and return
 * it where a Pair is declared (RaceConditions.formatForDisplay).
 */
typealias BooleanStringPair<A, B> = Pair<A, B>
