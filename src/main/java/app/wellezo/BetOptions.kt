/*
 * Builds the default bet choices: a zero base amount and a fixed ascending list of nineteen
 * currency amounts, from 1 to 1000, wrapped in BetAmounts.
 */
package app.wellezo

import app.bet.BetAmounts
import app.util.toCurrencyAmount
import java.math.BigDecimal

fun defaultBetOptions(): BetAmounts {
	val baseAmount = BigDecimal.ZERO.toCurrencyAmount()
	// Kept in written order: steps of one up to 10, then wider steps such as 15, 20, 25 and 50.
	val betAmounts = listOf(
		1.toCurrencyAmount(),
		2.toCurrencyAmount(),
		3.toCurrencyAmount(),
		4.toCurrencyAmount(),
		5.toCurrencyAmount(),
		6.toCurrencyAmount(),
		7.toCurrencyAmount(),
		8.toCurrencyAmount(),
		9.toCurrencyAmount(),
		10.toCurrencyAmount(),
		15.toCurrencyAmount(),
		20.toCurrencyAmount(),
		25.toCurrencyAmount(),
		50.toCurrencyAmount(),
		100.toCurrencyAmount(),
		200.toCurrencyAmount(),
		250.toCurrencyAmount(),
		500.toCurrencyAmount(),
		1000.toCurrencyAmount(),
	)
	return BetAmounts(baseAmount, betAmounts )
}
