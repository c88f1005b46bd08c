/*
 * Defines the logging contract: debug messages, and errors with their exception.
 */
package wager

interface Logger {

  fun debug(message: String)

  fun error(message: String, e: Exception)
}
