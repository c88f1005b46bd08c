/*
 * Gives Gson UserInfo as its deserialization target through this TypeToken subclass.
 */
package app.network.redirect

import account.history.UserInfo
import com.google.gson.reflect.TypeToken

class ResponseWrapperTypeToken: TypeToken<UserInfo>()
