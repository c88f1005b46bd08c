package com.zalrolin.android

import android.app.Application

/**
 * Base of the app's Application: InjectableApplication builds the Hilt component on top of it, and
 * ZalrolinApp on top of that. It adds nothing of its own; onCreate is the platform's.
 */
abstract class BaseApplication : Application()
