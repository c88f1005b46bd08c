/*
 * Converts an account history transaction into either a QuickBet or a Wager. Both paths check the
 * same required fields first. They then let RunnersFormatUtil.parseSelection split the runners
 * text, according to the bet type, into race runner ids and selected runners. The two paths differ
 * only in how they package the selections and the bet limits.
 */
package account.history

import app.bet.BetType
import app.bet.SelectedRunner
import app.bet.Wager
import app.util.RunnersFormatUtil
import app.util.roundAmount
import com.zalrolin.android.data.network.models.wagering.QuickBet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.math.BigDecimal

/**
 * Creates a QuickBet
 */
suspend fun AccountTransaction.toQuickBet(): QuickBet = withContext(Dispatchers.Default) {
    // Each requireNotNull throws IllegalArgumentException when its field is null, so a transaction
    // that lacks any one of these values cannot be converted.
    val raceNumber = requireNotNull(raceNumber)
    // A race number of zero or less also fails here.
    require(raceNumber > 0)
    val betType = requireNotNull(betType)
    val runners = requireNotNull(runners)
    val wagerAmount = requireNotNull(wagerAmount)

    val (raceRunnerIds, selectedRunnerIndices) = RunnersFormatUtil.parseSelection(betType, runners)
    // Regroups the selections by position. For example, runners at position 1 with betting
    // interests 3 and 5 and a runner at position 2 with interest 7 become {1=[3,5], 2=[7]}.
    val organizedRunnerIndices = selectedRunnerIndices.groupBy { it.position }.mapValues { it.value.map(SelectedRunner::bettingInterest)}

    QuickBet(brisCode, trackType, raceNumber, wagerAmount, organizedRunnerIndices, raceRunnerIds, betType)
}

/**
 * Creates a Wager
 */
fun AccountTransaction.toTransaction(): Wager {
    val raceNumber = requireNotNull(raceNumber)
    require(raceNumber > 0)
    val betType = requireNotNull(betType)
    val runners = requireNotNull(runners)
    val wagerAmount = requireNotNull(wagerAmount)

    val (raceRunnerIds, selectedRunnerIndices) = RunnersFormatUtil.parseSelection(betType, runners)
    // The bet limits are set to zero here.
    val betTypeModel = BetType(
        betType,
        wagerAmount,
        brisCode,
        trackType,
        raceNumber,
        eventDate,
        minBetAmountKey = BigDecimal.ZERO,
        maxBetAmountKey = BigDecimal.ZERO,
        minBetAmountBox = BigDecimal.ZERO,
        maxBetAmountBox = BigDecimal.ZERO,
        minBetAmountStraight = BigDecimal.ZERO,
        maxBetAmountStraight = BigDecimal.ZERO
    )

    // The amount passed to the Wager goes through roundAmount, while the BetType above keeps the
    // raw wagerAmount.
    return Wager.create(brisCode, trackType, raceNumber, betTypeModel, raceRunnerIds, roundAmount(wagerAmount), selectedRunnerIndices)
}
