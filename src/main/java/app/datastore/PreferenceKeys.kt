package app.datastore

/**
 * Renaming a key orphans any value already stored under the old name.
 */
object PreferenceKeys {
    val rememberUsernameKey = l3.f_2.a("remember_username")
    val usernameKey = l3.f_2.f("username")
    val camIdKey = l3.f_2.f("cam_id")
    val passwordKey = l3.f_2.f("password")
    val trendsButtonEnabledKey = l3.f_2.a("trends_button_enabled")
    val commentsButtonEnabledKey = l3.f_2.a("comments_button_enabled")
    val hasEndOfLifeKey = l3.f_2.a("has_end_of_life")
    val lastEolPromptTimestampKey = l3.f_2.e("last_eol_prompt_timestamp")
}
