/*
 * Shows the user's offers under three tabs: all offers in a swipeable pager with page indicators,
 * and active or ended offers in a shared vertical list. The view model holds the visible tab and
 * the selected pager offer. Tab selection writes the tab, and the pager writes the selected offer
 * when it settles. Each emission of the offers LiveData either binds the view for the current tab
 * or fills the error view with an empty-state message. Offer actions lead to offer details, home,
 * or a funding activity whose OK result also goes home, and the options menu adds a code search
 * and a priority-order dialog.
 */
package com.zalrolin.android.features.offers.offersList

import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.zalrolin.android.R
import com.zalrolin.android.HomeFragmentDirections
import com.zalrolin.android.components.ErrorView
import com.zalrolin.android.data.enums.FeatureToggles
import app.offers.Offer
import com.zalrolin.android.features.funding.FundingActivity
import com.zalrolin.android.features.offers.offerDetails.ClaimedOfferSummaryBottomSheet
import com.zalrolin.android.features.offers.offerDetails.ClaimedOfferSummaryBottomSheet.Companion.OfferActions
import com.zalrolin.android.features.offers.offersList.OffersListViewModel.OfferListTypes
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.OffersListBinding
import app.ui.legal.InfoDialogFragment
import app.util.formatCurrency
import app.util.getTabs
import ui.tabs.PagerTabMediator

@AndroidEntryPoint
class OffersListFragment : Hilt_OffersListFragment<OffersListBinding>() {

    private val viewModel: OffersListViewModel by viewModels()
    private var tabMediator: PagerTabMediator? = null
    private var offerSummaryBottomSheet: ClaimedOfferSummaryBottomSheet? = null
    private lateinit var allOffersListAdapter: OffersListPagerAdapter
    private lateinit var activeEndedOffersAdapter: ActiveEndedOffersAdapter
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started; only RESULT_OK leads home, while a cancelled funding flow
     * leaves the offers list on screen.
     */
    private val fundingActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if(result.resultCode == Activity.RESULT_OK) {
            navigateToTodaysRaces()
        }
    }

    private fun bindActiveOffers(displayableOffers: List<Offer>) {
       removeItemDecorations()
        activeEndedOffersAdapter.submitList(displayableOffers)
    }

    /**
     * After submitting, the pager is re-synced to the view model's selected offer id so a
     * re-emission keeps the same offer in view; e.g. if page 0 shows id 7 but selectedOfferId is
     * 42 at position 3, it jumps straight to page 3 without animation, and it does nothing when
     * the ids already match.
     */
    private fun bindAllOffers(displayableOffers: List<Offer>) {
        allOffersListAdapter.submitList(displayableOffers)
        val newOfferId = viewModel.selectedOfferId
        if(allOffersListAdapter.getItemId(views.allOffersList.currentItem) != newOfferId) {
            val position = allOffersListAdapter.getPosition(newOfferId)
            views.allOffersList.setCurrentItem(position, false)
        }
    }

    /**
     * Decorations are cleared first so repeated emissions on the ended tab do not stack dividers,
     * and the active tab clears them so the divider does not carry over.
     */
    private fun bindEndedOffers(displayableOffers: List<Offer>) {
        removeItemDecorations()
        views.offersRecyclerView.addItemDecoration(ActiveEndedOffersAdapter.OffersItemDivider())
        activeEndedOffersAdapter.submitList(displayableOffers)
    }

    private fun navigateToFunding(offer: Offer) {
        // The deposit warning is only passed when the offer has a minimum amount, which is also
        // formatted as currency for the funding screen.
        val orWarning = if (offer.minAmount == null) {
            null
        } else {
            getString(R.string.offer_deposit_warning)
        }
        fundingActivityLauncher.launch(
            FundingActivity.newIntent(
                requireContext(),
                offer.minAmount?.run { formatCurrency(this) },
                orWarning,
                offer.fundingIds
            )
        )
    }

    private fun navigateToTodaysRaces() {
        findNavController().navigate(HomeFragmentDirections.actionToHome())
    }

    private fun onEmptyOffersList() {
        // Picks the title and message pair for whichever tab is visible.
        val (header, message) = when(viewModel.visibleOffersList) {
            OfferListTypes.ALL -> getString(R.string.no_offers_available) to getString(R.string.no_offers_available_details)
            OfferListTypes.ACTIVE -> getString(R.string.no_active_offers_available) to getString(R.string.no_active_offers_available_details)
            OfferListTypes.ENDED -> getString(R.string.no_ended_offers_available) to getString(R.string.no_ended_offers_available_details)
        }
        views.offersListErrorView.apply {
            title = header
            mainMessage = message
            // Non-ALL tabs get a button that selects the ALL tab by its tag, which goes through
            // onTabSelected; the ALL tab hides the button so it does not linger from an earlier
            // tab.
            if(viewModel.visibleOffersList != OfferListTypes.ALL) {
                textButtonIsVisible = true
                setTextButtonText(getString(R.string.view_all_offers_button_title), true)
                setTextButtonClickListener {
                    views.offersTablayout.getTabs().firstOrNull { it.tag == OfferListTypes.ALL }?.select()
                }
            }else{
                textButtonIsVisible = false
            }
        }
        // Hides the pager and list so only the error view shows.
        setVisibleViews(true)
    }

    @Suppress("unused")
    private fun onOfferAction(action: OfferActions, offer: Offer) {
        when(action) {
            OfferActions.DETAILS -> {
                findNavController().navigate(OffersListFragmentDirections.actionOffersListToOfferDetails(offer.offerCode, offer.uuid, offer.offerId))
                // The sheet is only set when the action came from it; actions from pager pages
                // leave it null, so this is a no-op for them.
                offerSummaryBottomSheet?.dismiss()
                offerSummaryBottomSheet = null;
            }
            OfferActions.BET_NOW -> navigateToTodaysRaces()
            OfferActions.DEPOSIT_NOW -> navigateToFunding(offer)
            else -> {}
        }
    }

    private fun onOfferSelected(offer: Offer) {
        // A new sheet is built on each selection from both the offer id and claimed offer id; its
        // close listener clears the field so later dismiss calls only reach a sheet that is still
        // open.
        offerSummaryBottomSheet = ClaimedOfferSummaryBottomSheet.createInstance(offer.offerId, offer.claimedOfferId).apply {
            setOnOfferActionListener { action, offerSelected ->
                onOfferAction(action, offerSelected)
            }
            setOnCloseListener { offerSummaryBottomSheet = null }
        }
        offerSummaryBottomSheet?.show(childFragmentManager, ClaimedOfferSummaryBottomSheet.TAG)
    }

    private fun onOffersChanged(displayableOffers: List<Offer>) {
        // Called with the default false so any empty-state error view from an earlier emission is
        // hidden before binding.
        setVisibleViews()
        when(viewModel.visibleOffersList) {
            OfferListTypes.ALL -> {
                bindAllOffers(displayableOffers)
            }
            OfferListTypes.ACTIVE -> {
                bindActiveOffers(displayableOffers)
            }
            OfferListTypes.ENDED -> {
                bindEndedOffers(displayableOffers)
            }
        }
    }

    private fun removeItemDecorations() {
        for(i in 0 until views.offersRecyclerView.itemDecorationCount) {
            views.offersRecyclerView.removeItemDecorationAt(i)
        }
    }

    /**
     * With an error, all content views are hidden; otherwise the pager shows only for ALL, the
     * list only for ACTIVE or ENDED, and the error view is hidden.
     */
    private fun setVisibleViews(isErrorVisible: Boolean = false) {
        if(isErrorVisible) {
            views.offersListErrorView.visibility = VISIBLE
            views.allOffersList.visibility = GONE
            views.allOffersListIndicators.visibility = GONE
            views.offersRecyclerView.visibility = GONE
        }else {
            views.offersListErrorView.visibility = GONE
            views.allOffersList.visibility = when (viewModel.visibleOffersList) {
                OfferListTypes.ALL -> VISIBLE
                else -> GONE
            }
            // Indicators mirror the pager so they never show without it.
            views.allOffersListIndicators.visibility = when (views.allOffersList.visibility) {
                VISIBLE -> VISIBLE
                else -> GONE
            }
            views.offersRecyclerView.visibility = when (viewModel.visibleOffersList) {
                OfferListTypes.ACTIVE, OfferListTypes.ENDED -> VISIBLE
                else -> GONE
            }
        }
    }

    private fun setupAllOffersListView() {
        // Pager pages report actions straight to onOfferAction, and the mediator links the
        // indicator tabs to pager pages.
        allOffersListAdapter = OffersListPagerAdapter(this, this::onOfferAction)
        views.allOffersList.setAdapter(allOffersListAdapter)
        tabMediator = PagerTabMediator(views.allOffersListIndicators, views.allOffersList).apply { attach() }
        views.allOffersList.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // The selection is recorded only when scrolling settles, so pages passed mid-swipe
                // do not overwrite it; bindAllOffers reads it back on the next emission.
                if(state == ViewPager2.SCROLL_STATE_IDLE) {
                    viewModel.selectedOfferId = (allOffersListAdapter.getItemAtPosition(views.allOffersList.currentItem) as Offer).offerId
                }
            }
        })
    }

    private fun setupOffersRecyclerView() {
        // List rows open the summary bottom sheet rather than acting directly.
        activeEndedOffersAdapter = ActiveEndedOffersAdapter(this::onOfferSelected)
        views.offersRecyclerView.apply {
            adapter = activeEndedOffersAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    private fun setupOffersTabLayout() {
        views.offersTablayout.apply {
            // The listener is attached before the tabs are added, so the tab preselected from
            // viewModel.visibleOffersList is also reported through onTabSelected.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // A tag that is not an OfferListTypes falls back to ALL.
                    viewModel.visibleOffersList = tab.tag as? OfferListTypes ?: OfferListTypes.ALL
                    //calling invalidateOptionsMenu() refreshes the enabled state of the priority order item for the selected tab
                    activity?.invalidateOptionsMenu()
                    // The screen name is built from the tab's text, as "<tab text> Offers Screen".
                    eventManager.trackScreen("${tab.text} Offers Screen", this::class)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) { }

                override fun onTabReselected(tab: TabLayout.Tab?) { }
            })
            // One tab per enum constant, in declaration order, each tagged with its constant so it
            // can be found again by tag.
            OfferListTypes.values().forEach {
                newTab().apply {
                    text = it.displayName
                    tag = it
                    addTab(this, it == viewModel.visibleOffersList)
                }
            }
        }
    }

    private fun setupSearch(view: SearchView) {
        view.apply {
            isSubmitButtonEnabled = true;
            // Forces the typed offer code to upper case; the safe call skips this if the
            // platform's search text field is not found.
            findViewById<EditText>(R.id.search_src_text)?.filters = arrayOf(InputFilter.AllCaps())
            queryHint = getString(R.string.offer_search_hint)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // The submitted text is used as the offer code for the details screen.
                    findNavController().navigate(OffersListFragmentDirections.actionOffersListToOfferDetails(query))
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Returning false leaves text changes to the SearchView's default handling.
                    return false
                }
            })
        }
    }

    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): OffersListBinding = OffersListBinding.inflate(inflater, container, false)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.options_offers_list, menu)
        // Configured right after inflation because the search view only exists once the menu is
        // inflated.
        val searchView = menu.findItem(R.id.action_search_offer).actionView as SearchView
        setupSearch(searchView)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        // The mediator is detached and both adapters are cleared so they hold no references to the
        // destroyed view hierarchy.
        tabMediator?.detach()
        tabMediator = null
        views.allOffersList.setAdapter(null)
        views.offersRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.action_priority_order -> {
                // Shown in the child fragment manager so the dialog is tied to this fragment's
                // lifecycle.
                InfoDialogFragment.newInstance(
                    getString(R.string.priority_order_dialog_title),
                    getString(R.string.priority_order_dialog_message)
                ).show(childFragmentManager, "offer_priority_order_dialog")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Rerun after the tab listener calls invalidateOptionsMenu, so the item is disabled on the
        // ENDED tab and enabled on the others.
        menu.findItem(R.id.action_priority_order)?.run {
            isEnabled = viewModel.visibleOffersList != OfferListTypes.ENDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the toggle is off it navigates home, but the setup below still runs.
        if(!FeatureToggles.SHOW_OFFERS.enabled) {
           navigateToTodaysRaces()
        }
        setHasOptionsMenu(true)
        disableScrollableToolbar()
        setupOffersTabLayout()
        setupOffersRecyclerView()
        // The tab row is shown only to logged-in users.
        viewModel.userLoginState.observe(viewLifecycleOwner) { isLoggedIn ->
            views.offersTablayout.visibility = when {
                isLoggedIn -> VISIBLE
                else -> GONE
            }
        }
        // The spinner stays visible until the offers LiveData first emits.
        views.loadingSpinner.visibility = VISIBLE
        viewModel.getOffers().observe(viewLifecycleOwner) { offersList ->
            views.loadingSpinner.visibility = GONE
            // The pager adapter, mediator and page callback are set up inside the observer, on
            // each emission, before the offers are bound.
            setupAllOffersListView()
            when {
                offersList.isEmpty() -> {
                    onEmptyOffersList()
                }
                else -> {
                    onOffersChanged(offersList)
                }
            }
        }
        (childFragmentManager.findFragmentByTag(ClaimedOfferSummaryBottomSheet.TAG) as? ClaimedOfferSummaryBottomSheet)?.dismiss()
    }
}
