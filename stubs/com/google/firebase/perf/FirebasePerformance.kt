// Stands in for Firebase Performance Monitoring (com.google.firebase:firebase-perf): hands out local traces; nothing is uploaded.
package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

class FirebasePerformance private constructor() {

    fun newTrace(traceName: String): Trace = Trace(traceName)

    companion object {
        @Volatile
        private var instance: FirebasePerformance? = null

        @JvmStatic
        fun getInstance(): FirebasePerformance =
            instance ?: synchronized(this) { instance ?: FirebasePerformance().also { instance = it } }
    }
}
