/*
 * Builds a password policy from two network responses and checks a candidate password against each
 * listed rule. The first response supplies the pattern and rules text, and the second supplies the
 * header and the rule list. When any required field is missing, fromResponse returns an object
 * that is empty throughout.
 */
package account.history

import com.zalrolin.android.data.network.models.PasswordMatchGroup
import com.zalrolin.android.data.network.models.PasswordRuleResponse
import com.zalrolin.android.data.network.models.PasswordRulesListResponse
import com.zalrolin.android.data.network.models.asPair
import app.util.emptyString

data class PasswordRules(
        val regex: String = String.emptyString(),
        val rulesText: String = String.emptyString(),
        val rulesHeader: String = String.emptyString(),
        val rulesList: List<Pair<Regex, String>> = emptyList()
) {

    // Maps each rule's text to whether the password satisfies that rule.
    fun checkPassword(password: String): Map<String, Boolean> {
        val result = mutableMapOf<String, Boolean>()
        rulesList.forEach {
            // Regex.matches must match the whole password, not a substring, and rules sharing the
            // same text overwrite one another, so the last one wins.
            result[it.second] = it.first.matches(password)
        }
        return result
    }

    companion object {

        fun fromResponse(response: PasswordRuleResponse, ruleResponse: PasswordRulesListResponse): PasswordRules {
            return with(response) {
                // If any of these three is null, the second response's header and list are dropped
                // too, and checkPassword returns an empty map.
                if (user_pw_regex != null && user_pw_rules_text != null && user_pw_rules_list != null) {
                    val regex = user_pw_regex!!
                    val rulesText = user_pw_rules_text!!
                    val rulesHeader = ruleResponse.listHeader ?: String.emptyString()
                    val rules = ruleResponse.listItems.map(PasswordMatchGroup::asPair)
                    PasswordRules(regex, rulesText, rulesHeader, rules)
                } else {
                    PasswordRules()
                }
            }
        }
    }
}
