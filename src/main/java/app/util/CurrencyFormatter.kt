package app.util

import android.content.Context
import android.util.Log
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class CurrencyFormatter {

    companion object {

        private val TAG = CurrencyFormatter::class.java.name

        fun getCurrencySymbol(context: Context): String {
            val locale = getDeviceLocale(context)
            // The "$" fallback covers only a null currency. An exception from getInstance is not
            // caught here.
            return Currency.getInstance(locale)?.getSymbol(locale) ?: "$"
        }

        /**
         * Creates a DecimalFormat of locale's currency value.
         *
         * Method will use locale's currency UNLESS there is an error setting the locale's currency.
         * If an error occurs, method will fall back to defaultLocale's currency.
         * If an error occurs during the defaultLocale, method will fall back to Locale.US i.e. USD.
         */
        fun createCurrencyFormat(locale: Locale, defaultLocale: Locale): DecimalFormat {
            try {
                // A failed cast to DecimalFormat is caught like any other error and falls through
                // to the next locale.
                return NumberFormat.getCurrencyInstance(locale) as DecimalFormat
            } catch (e: Exception) {
                Log.e(TAG, "Error detected for locale: $locale, falling back to default value: $defaultLocale")
            }

            try {
                return NumberFormat.getCurrencyInstance(defaultLocale) as DecimalFormat
            } catch (defaultLocaleException: Exception) {
                Log.e(TAG, "Error detected for defaultLocale: $defaultLocale, falling back to USD.")
            }

            // This last fallback is not guarded, so an error here reaches the caller.
            return NumberFormat.getCurrencyInstance(Locale.US) as DecimalFormat
        }

        fun getDeviceLocale(context: Context, defaultLocale: Locale = Locale.US): Locale {
            // Any exception while reading the configuration returns defaultLocale instead of
            // propagating.
            return try {
                context.resources.configuration.locale
            } catch (e: Exception) {
                val fallbackLocale = defaultLocale
                Log.w(TAG, String.format("An error occurred while retrieving users device locale, using fallback locale '%s'", Locale.US), e)
                fallbackLocale
            }
        }
    }
}
