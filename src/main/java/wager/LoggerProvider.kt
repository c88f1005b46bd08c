/*
 * Supplies Logger instances from a companion factory, always as WagerLogger.
 */
package wager

class LoggerProvider {
  companion object {
    fun createLogger(): Logger {
      return WagerLogger()
    }
  }
}
