/*
 * Carries a nullable password pattern, rules text and rules list string.
 */
package com.zalrolin.android.data.network.models

data class PasswordRuleResponse(val user_pw_regex: String?,
                                val user_pw_rules_text: String?,
                                val user_pw_rules_list: String?)
