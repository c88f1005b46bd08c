/*
 * Captures ByteArray as a Gson target, so JSON arrays map to raw bytes.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken

class ByteArrayTypeToken: TypeToken<ByteArray>()
