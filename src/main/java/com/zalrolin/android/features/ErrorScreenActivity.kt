/*
 * Activity that ignores the back key, offers a button opening the system Wi-Fi settings, and
 * closes itself when the Hilt-generated base class calls onNetworkReConnected. The base class
 * takes its view binding from getViewBinding, and onCreate wires the button only after
 * super.onCreate has run.
 */
package com.zalrolin.android.features

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalrolin.android.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityErrorScreenBinding

@AndroidEntryPoint
class ErrorScreenActivity : Hilt_ErrorScreenActivity<ActivityErrorScreenBinding>() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, ErrorScreenActivity::class.java)
        }
    }

    /**
     * The base class uses this layout root as the container for its loading progress indicator.
     */
    override val loadingProgressContainer: ViewGroup
        get() = findViewById<ConstraintLayout>(R.id.error_screen_layout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run after super.onCreate so that views is already bound.
        setupErrorActionButton()
    }

    override fun getViewBinding(): ActivityErrorScreenBinding {
        return ActivityErrorScreenBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        // Override back key.
    }

    override fun onNetworkReConnected() {
        finish()
    }

    private fun setupErrorActionButton() {
        views.errorActionButton.setOnClickListener {
            // go to the wifi menu so the user can get connected to a network
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }
}
