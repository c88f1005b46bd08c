/*
 * Pairs one nullable password pattern with the nullable text that describes it.
 */
package com.zalrolin.android.data.network.models

data class PasswordMatchGroup(val regex: String?,
                              val ruleText: String?)
