/*
 * Captures String as a Gson target, so a JSON string reads as text.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken

class StringTypeToken : TypeToken<String>()
