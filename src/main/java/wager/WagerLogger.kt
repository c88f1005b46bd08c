/*
 * Forwards Logger debug and error calls to Android Log under one tag.
 */
package wager

import android.util.Log

class WagerLogger : Logger {

  private val tag = "WagerUtils"

  override fun debug(message: String) {
    Log.d(tag, message)
  }

  override fun error(message: String, e: Exception) {
    Log.e(tag, message, e)
  }

}
