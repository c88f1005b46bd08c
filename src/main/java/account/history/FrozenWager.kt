package account.history

/**
 * Represents a wager that has been Frozen.
 */
data class FrozenWager(
    val transaction: AccountTransaction? = null,
    val canSubmitSSN: Boolean = true,
    val submitSSNFailure: Boolean = false,
    val ssnCollected: Boolean = false)
