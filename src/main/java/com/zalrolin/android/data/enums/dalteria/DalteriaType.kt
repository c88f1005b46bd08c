/*
 * Lists entity kinds with display labels and converts to and from constant names, defaulting to
 * RUNNER for unmatched strings.
 */
package com.zalrolin.android.data.enums.dalteria

enum class DalteriaType(val displayName: String) {
    RUNNER("Runner"),
    SIRE("Sire"),
    DAM("Dam"),
    JOCKEY("Jockey"),
    DRIVER("Driver"),
    TRAINER("Trainer");


    companion object {
        @JvmStatic
        fun fromString(type: String): DalteriaType {
            // valueOf is case-sensitive, so "runner" also falls back to RUNNER.
            return try {
                DalteriaType.valueOf(type)
            } catch (e: IllegalArgumentException) {
                RUNNER
            }
        }

        @JvmStatic
        fun toString(type: DalteriaType): String {
            return type.name
        }
    }
}
