// Stands in for the bot-defence SDK whose getSensorData() fills the X-acf-sensor-data request header: builds the sensor string from this device locally.
package com.botsensor

import android.os.Build
import android.os.SystemClock
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

/**
 * A fresh sensor string for each request: a per-process session id, a running request number,
 * the wall-clock and uptime readings, and the device's build, locale and time zone, as
 * `key=value` pairs joined by ';'. No motion or touch data is collected, as nothing starts a
 * collector.
 */
object BotSensor {

    private const val FORMAT_VERSION = 1
    private val session = UUID.randomUUID().toString()
    private val sequence = AtomicLong()

    @JvmStatic
    fun getSensorData(): String = listOf(
        "v" to FORMAT_VERSION,
        "sid" to session,
        "seq" to sequence.incrementAndGet(),
        "ts" to System.currentTimeMillis(),
        "up" to SystemClock.elapsedRealtime(),
        "os" to "Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})",
        "dev" to "${Build.MANUFACTURER} ${Build.MODEL}",
        "loc" to Locale.getDefault().toLanguageTag(),
        "tz" to TimeZone.getDefault().id
    ).joinToString(";") { (key, value) -> "$key=${value.toString().replace(';', ',')}" }
}
