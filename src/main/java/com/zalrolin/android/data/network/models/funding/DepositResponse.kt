/*
 * Turns a legacy deposit API reply into a FundingResult on the given dispatcher. The first
 * non-null of SubmitTransaction, Response and error supplies the details, whose messageArgs JSON
 * is decoded into a DepositResult; amount, balance and limits are then read from both.
 */
package com.zalrolin.android.data.network.models.funding

import com.google.gson.Gson
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.data.enums.FundingErrors
import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper
import app.util.parseAmount
import app.util.parseAmountOrDefault
import app.util.toAmount
import funding.FundingResult
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

data class DepositResponse @JvmOverloads constructor(
    val Response: DepositDetails? = null,
    val SubmitTransaction: DepositDetails? = null,
    val error: DepositDetails? = null,
) : LegacyApiResponseWrapper() {

    suspend fun getFundingResult(
        transactionAmount: BigDecimal,
        fundingAction: FundingActions,
        dispatcher: CoroutineDispatcher,
    ): FundingResult = withContext(dispatcher) {
        // If all three are null, every later read falls to its default.
        val details = SubmitTransaction ?: Response ?: error
        val depositResult = if (details?.messageArgs == null) {
            // Without messageArgs, the balance and limit fields keep their "-1" defaults.
            DepositResult()
        } else {
            Gson().fromJson(details.messageArgs, DepositResult::class.java)
        }
        // A missing error code is treated as 0.
        val fundingError = FundingErrors.fromCode(details?.errorCode ?: 0, fundingAction)
        val message = details?.errorMessage
        // Amount tries the details, then the decoded messageArgs, then the caller's
        // transactionAmount; balance and limits default to -1.
        FundingResult(
            amount = (details?.amount).parseAmount() ?: depositResult.amount.parseAmount() ?: transactionAmount.toAmount(),
            newBalance = depositResult.balanceAmount.parseAmountOrDefault(-1),
            newMinAmount = depositResult.minTxnAmount.parseAmountOrDefault(-1),
            newMaxAmount = depositResult.maxTxnAmount.parseAmountOrDefault(-1),
            error = fundingError,
            serverMessage = message,
            serverErrorCode = details?.errorCode ?: 0,
        )
    }

    companion object {
        private const val TAG = "FUNDING"
    }

}
