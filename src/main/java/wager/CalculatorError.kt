/*
 * Two error codes, carried by WagerCalculatorException and thrown from WagerCalculator.calculate.
 */
package wager

/**
 * Why a WagerCalculator could not cost a run list.
 */
enum class CalculatorError {
    UNKNOWN_BET_TYPE,
    TOO_MANY_RUNNERS
}
