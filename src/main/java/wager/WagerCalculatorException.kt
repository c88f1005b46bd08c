/*
 * Wraps a CalculatorError, and its message is the constant's name, such as TOO_MANY_RUNNERS.
 */
package wager

class WagerCalculatorException(val error: CalculatorError) : Exception(error.name)
