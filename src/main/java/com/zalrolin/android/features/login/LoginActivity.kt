/*
 * Hosts the login navigation graph and returns its outcome to the caller. Callers build the launch
 * Intent with one of the newIntent overloads, and onCreate copies those extras into
 * LoginFragmentArgs for the graph and may jump straight to registration. When the login fragment
 * reports success through onLoginSuccess, the activity finishes with RESULT_OK, the passback
 * string and a funding flag, which callers read back with getPassbackFromIntent and
 * getIsAccountFunded.
 */
package com.zalrolin.android.features.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import app.ui.binding.LoginActivityBinding
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FeatureToggles
import dagger.hilt.android.AndroidEntryPoint
import app.ui.legal.ToolbarAvailability
import app.util.navController

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity<LoginActivityBinding>(), LoginFragment.OnLoginSuccess {
    companion object {
        /**
         * Only this overload sets the passback, which onCreate stores and onLoginSuccess copies
         * unchanged into the result Intent.
         */
        fun newIntent(context: Context, passback: String?): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("com.zalrolin.android.login_passback", passback)
            return intent
        }

        /**
         * Sets no passback; its extras feed setupNavigation and setupRegistration.
         */
        fun newIntent(
            context: Context,
            allowGoToFunding: Boolean = true,
            launchRegistration: Boolean? = false,
            offerCode: String? = null,
            userName: String? = null,
            userToken: String? = null
        ): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("launchRegistration", launchRegistration)
            intent.putExtra("allowGoToFunding", allowGoToFunding)
            intent.putExtra("offerCode", offerCode)
            intent.putExtra("userName", userName)
            intent.putExtra("userToken", userToken)
            return intent
        }

        fun getPassbackFromIntent(intent: Intent): String? {
            return intent.extras?.getString("com.zalrolin.android.login_passback")
        }

        fun getIsAccountFunded(intent: Intent): Boolean {
            // Bundle.getBoolean already yields false for a missing key, so the fallback only
            // covers an Intent without extras.
            return intent.extras?.getBoolean("isAccountFunded") ?: false
        }
    }

    private var passback: String? = null
    private val navControllerDelegate: Lazy<NavController> = navController(R.id.login_nav_host_fragment)
    /**
     * Resolved on first use, which is setupNavigation during onCreate.
     */
    private val navController: NavController by navControllerDelegate

    override val loadingProgressContainer: ViewGroup
        get() = findViewById(R.id.login_layout)

    override fun getViewBinding(): LoginActivityBinding {
        return LoginActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        passback = intent.getStringExtra("com.zalrolin.android.login_passback")
        // Order matters: the graph must be set before setupRegistration reads currentDestination
        // or navigates.
        setupNavigation()
        setupRegistration()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on creation.
        lifecycleScope.launchWhenCreated {
            checkEndOfLife()
        }
    }

    private fun setupNavigation() {
        val launchRegistration = intent?.extras?.getBoolean("launchRegistration") ?: false
        // The true fallback applies only when the Intent carries no extras; extras without this
        // key give false, since getBoolean defaults to false.
        val allowGoToFunding = intent?.extras?.getBoolean("allowGoToFunding") ?: true
        val offerCode = intent?.extras?.getString("offerCode")
        val userName = intent?.extras?.getString("userName")
        val userToken = intent?.extras?.getString("userToken")
        navController
            .setGraph(
                R.navigation.login_graph, LoginFragmentArgs(
                    launchRegistration = launchRegistration,
                    allowGoToFunding = allowGoToFunding,
                    offerCode = offerCode,
                    userName = userName,
                    userToken = userToken,
                ).toBundle()
            )
    }

    private fun setupRegistration() {
        if (intent?.extras?.getBoolean("launchRegistration") == true && FeatureToggles.REGISTRATION.enabled) {
            // True when there is no current destination or it is not registrationFragment, so
            // registration is never pushed on top of itself.
            if (navController.currentDestination?.run { this.id != R.id.registrationFragment } != false) {
                val offerCode = intent?.extras?.getString("offerCode")
                navController.navigate(LoginFragmentDirections.actionLoginToRegistration(offerCode))
            }
        }
    }

    override fun onLoginSuccess(accountFunded: Boolean) {
        // A new Intent, not the launch one, carries the result, and its keys match the companion
        // readers.
        val intent = Intent().apply {
            putExtra("com.zalrolin.android.login_passback", passback)
            putExtra("isAccountFunded", accountFunded)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun getCurrentFragment(): Fragment? {
        val navHost = supportFragmentManager.primaryNavigationFragment
        // The navigation host's own primary fragment is the destination currently shown.
        return navHost?.childFragmentManager?.primaryNavigationFragment
    }

    override fun onBackPressed() {
        val currentFragment = getCurrentFragment()
        // Default back handling is skipped when the shown fragment implements ToolbarAvailability
        // and reports isAvailable as true.
        if (currentFragment !is ToolbarAvailability || !currentFragment.isAvailable()) {
            super.onBackPressed()
        }
    }
}
