/*
 * Hosts the funding flow. It reads the suggested amount, warning text and funding method ids from
 * its launching intent and passes them to the navigation graph as start arguments. Once the app is
 * initialized, it navigates to the deposit screen. The toolbar acts as the action bar and is tied
 * to the NavController, and the view model's first-time-deposit flag helps decide
 * hasAvailableFunds.
 */
package com.zalrolin.android.features.funding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.google.android.material.appbar.AppBarLayout
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.data.enums.FundingMethods
import com.zalrolin.android.features.ToolbarContainer
import com.zalrolin.android.features.funding.fundingMethodList.FundingMethodListFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FundingActivityBinding
import app.util.Event
import app.util.lazyNavController
import app.util.navigateTo
import app.util.resolveAttributeData

@AndroidEntryPoint
class FundingActivity : Hilt_FundingActivity<FundingActivityBinding>(), ToolbarContainer {
    override fun getViewBinding() = FundingActivityBinding.inflate(layoutInflater)
    override val loadingProgressContainer get() = findViewById<ViewGroup>(R.id.funding_layout)

    /**
     * These extras are read lazily, on first access, under the keys that newIntent writes. Each is
     * null when the intent lacks it.
     */
    private val fundingIds by lazy { intent?.extras?.getIntArray("fundingIds") }
    private val suggestedAmount by lazy { intent?.extras?.getString("suggestedAmount") }
    private val amountWarningText by lazy { intent?.extras?.getString("amountWarningText") }
    private val navController by lazyNavController(R.id.funding_nav_host_fragment)
    private val viewModel: FundingActivityViewModel by viewModels()

    override fun hideToolbar() {
    }

    override fun showToolbar() {
    }

    override fun onToolbarClicked(): LiveData<Event<Unit>> {
        return MutableLiveData()
    }

    override fun setSubTitle(subtitle: String, accent: Boolean) {
        views.toolbar.apply {
            setSubtitle(subtitle)

            // Accent subtitles use the colorAccent attribute and all others use colorOnPrimary.
            // The chosen attribute id is passed through resolveAttributeData before it is set as
            // the text color.
            val textColor = if (accent) com.zalrolin.android.R.attr.colorAccent else R.attr.colorOnPrimary

            setSubtitleTextColor(this@FundingActivity.resolveAttributeData(textColor))
        }
    }

    override fun setTitle(title: String, subtitle: String?) {
        // A null subtitle leaves the current one unchanged.
        views.toolbar.title = title

        subtitle?.let {
            views.toolbar.subtitle = it
        }
    }

    override fun setToolbarScrollFlags(flags: Int) {
        (views.toolbar.layoutParams as? AppBarLayout.LayoutParams)?.let {
            it.scrollFlags = flags
        }
    }

    override fun onAppInitialized() {
        // A missing id array becomes an empty one. With exactly one id, its FundingMethods entry
        // supplies fundName and hasFundName. With zero or several ids, neither is passed, so
        // hasFundName stays false. For example, the single id [7] whose method has a fund name
        // makes hasAvailableFunds true even on a first deposit.
        fundingIds.let { ids ->
            val fundingIds = when {
                ids != null -> ids
                else -> intArrayOf()
            }

            val suggestedAmount = when (suggestedAmount) {
                null -> null
                else -> suggestedAmount
            }

            if (fundingIds.size == 1) {
                val hasFundName = FundingMethods.fromId(fundingIds[0])?.fundName != null
                navigateToFunding(
                    suggestedAmount = suggestedAmount,
                    fundingIds = fundingIds,
                    fundName = FundingMethods.fromId(fundingIds[0])?.fundName,
                    hasFundName = hasFundName
                )
            } else navigateToFunding(
                suggestedAmount = suggestedAmount,
                fundingIds = fundingIds
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupNavigation()
    }

    override fun onResume() {
        super.onResume()

        // launchWhenResumed suspends the check while the activity is not resumed. Every onResume
        // starts another such coroutine.
        lifecycleScope.launchWhenResumed {
            checkEndOfLife()
        }
    }

    private fun setupNavigation() {
        // The list fragment's start arguments come from the same intent extras. A null id array is
        // replaced by an empty one here as well.
        navController.setGraph(
            R.navigation.funding_graph,
            FundingMethodListFragment.createArgsBundle(
                amount = suggestedAmount,
                amountWarningText = amountWarningText,
                fundingIds = fundingIds ?: intArrayOf()
            )
        )

        setSupportActionBar(views.toolbar)
        // With no top-level destinations, every screen shows Up. When the NavController cannot
        // navigate up, the fallback finishes the activity and returns true to mark the event
        // handled.
        val appBarConfiguration = AppBarConfiguration
            .Builder(setOf())
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                finish()
                true
            }
            .build()
        // The action bar and the toolbar view are both bound to the same NavController and
        // configuration.
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        NavigationUI.setupWithNavController(views.toolbar, navController, appBarConfiguration)
    }

    private fun navigateToFunding(
        suggestedAmount: String?,
        fundingIds: IntArray,
        fundName: String? = null,
        hasFundName: Boolean = false
    ) {
        // A null amount navigates without the amount or the warning text; otherwise both are
        // forwarded. hasAvailableFunds is false only for a first-time deposit with no fund name.
        when (suggestedAmount) {
            null -> navController.navigateTo(
                screen = FundingActions.DEPOSIT.displayName,
                fundName = fundName,
                hasAvailableFunds = !viewModel.isFirstTimeDeposit || hasFundName,
                fundingIds = fundingIds
            )
            else -> navController.navigateTo(
                screen = FundingActions.DEPOSIT.displayName,
                fundName = fundName,
                amount = suggestedAmount,
                amountWarningText = amountWarningText,
                hasAvailableFunds = !viewModel.isFirstTimeDeposit || hasFundName,
                fundingIds = fundingIds
            )
        }
    }

    companion object {
        fun newIntent(
            context: Context,
            suggestedAmount: String? = null,
            amountWarningText: String? = null,
            fundingIds: List<Int> = emptyList()
        ): Intent {
            // The id list is stored as an IntArray. Null strings are still put, so the lazy
            // getString reads return null for them.
            return Intent(context, FundingActivity::class.java).apply {
                putExtra("suggestedAmount", suggestedAmount)
                putExtra("amountWarningText", amountWarningText)
                putExtra("fundingIds", fundingIds.toIntArray())
            }
        }
    }
}
