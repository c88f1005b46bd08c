/*
 * Keeps one integer setting, the number of days of account history transactions to fetch, in the
 * inherited preferences; an unset value reads as 0.
 */
package app.datastore

import android.content.Context
import androidx.core.content.edit

class AccountHistoryStore(context: Context) : PreferencesStore(context) {

    companion object;

    var fetchTransactionsDays : Int
        get() = preferences.getInt("account_history_fetch_transactions_days", 0)
        set(days) {
            preferences.edit { putInt("account_history_fetch_transactions_days", days) }
        }

}
