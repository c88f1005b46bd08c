/*
 * Hosts the app's navigation drawer, toolbar and main navigation host, routing drawer taps, header
 * buttons and deep links to fragment destinations or to LoginActivity. onCreate sets up the nav
 * graph, action bar and drawer wiring first, then handles any deep link on a fresh start only.
 * Drawer header wiring, destination logging and feature-toggle visibility are deferred to
 * onAppInitialized. Items that need a signed-in user start LoginActivity with the item id as a
 * passback, and onActivityResult replays that item once login succeeds. Toolbar title, subtitle,
 * visibility and scroll flags are driven by fragments through ToolbarContainer.
 */
package com.zalrolin.android.features

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.get
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import chat.ZenDeskChat
import com.google.android.material.appbar.AppBarLayout
import com.zalrolin.android.R
import com.zalrolin.android.HomeFragmentDirections
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.features.funding.AccountBalanceViewModel
import com.zalrolin.android.features.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MainActivityBinding
import javax.inject.Inject
import app.util.Event
import app.util.formatCurrency
import app.util.getVersionCode
import app.util.getVersionName
import app.util.lazyNavController
import app.util.navigateToFundingAction
import app.util.resolveAttributeData
import app.util.sendFeedbackEmail

@AndroidEntryPoint
class ZalrolinDrawerActivity : Hilt_ZalrolinDrawerActivity<MainActivityBinding>(), ToolbarContainer {

    companion object

    /**
     * Destinations that show the drawer (hamburger) icon instead of an up arrow, handed to
     * AppBarConfiguration in setupNavigation.
     */
    private val TOP_LEVEL_DESTINATIONS = setOf(
        R.id.aboutUsFragment,
        R.id.accountFragment,
        R.id.contactFragment,
        R.id.evtaVioFragment,
        R.id.offersListFragment,
        R.id.termsConditionsFragment,
        R.id.todaysRacesFragment,
        R.id.wagerResponsiblyFragment
    )

    private val drawerViewModel: ZalrolinDrawerViewModel by viewModels()
    private val accountBalanceViewModel: AccountBalanceViewModel by viewModels()

    /**
     * Every toolbar tap posts a fresh Event, so observers of onToolbarClicked can treat each tap
     * as a one-shot signal.
     */
    private val _onToolbarClicked = MutableLiveData<Event<Unit>>()
    @Inject
    lateinit var zenDeskChat: ZenDeskChat
    private val navController by lazyNavController(R.id.zalrolin_main_content_host)

    /**
     * Taps on the build-number item counted toward the six-tap toast; reset to zero each time the
     * toast shows.
     */
    private var clickCount = 0

    private fun closeDrawer() {
        views.drawer.closeDrawer(GravityCompat.START)
    }

    private fun launchChat(): Boolean {
        // Returns true so onDrawerMenuItemSelected closes the drawer after the chat starts.
        zenDeskChat.startChat(this, drawerViewModel.userInfo)
        return true
    }

    private fun launchEmail(): Boolean {
        sendFeedbackEmail(this)
        return true
    }

    private fun launchRegistration(offerCode: String? = null) {
        eventManager.trackEvent("Account Registration Launch")

        // Request code 0 is shared with every login launch; onActivityResult only acts when the
        // result carries a menu-item passback.
        startActivityForResult(LoginActivity.newIntent(this, launchRegistration = true, offerCode = offerCode), 0)
    }

    private fun launchResetPassword(username: String, urid: String) {
        startActivity(LoginActivity.newIntent(this, userName = username, userToken = urid))
    }

    private fun onAppVersionLabelClick(): Boolean {
        // The pre-increment means the sixth tap reaches 6, shows the toast and resets; taps one to
        // five do nothing visible.
        if (++clickCount >= 6) {
            Toast.makeText(
                applicationContext,
                "Build Type: Release, Build Number: 2167930431, Environment: www",
                Toast.LENGTH_LONG
            ).show()

            clickCount = 0
        }

        // Returning false keeps the drawer open, so the user can keep tapping the label.
        return false
    }

    private fun onBalanceClick() {
        navigateToFundingAction(
            navController,
            action = FundingActions.DEPOSIT.name,
            navigateToList = !drawerViewModel.isFirstTimeDeposit()
        )
        closeDrawer()
    }

    private fun onDrawerMenuItemSelected(item: MenuItem): Boolean {
        // Each branch yields whether the tap was handled; only handled taps close the drawer, and
        // unknown ids fall to false.
        val result = when (item.itemId) {
            R.id.aboutUsFragment,
            R.id.contactFragment,
            R.id.offers_graph,
            R.id.races_graph,
            R.id.termsConditionsFragment,
            R.id.wagerResponsiblyFragment -> {
                item.onNavDestinationSelected(navController)
            }

            R.id.account_graph,
            R.id.evtaVioFragment -> requireLoginToNavigate(item)

            R.id.appUpdates -> {
                checkForUpdate()
                true
            }

            R.id.buildNumberItem -> onAppVersionLabelClick()
            R.id.chat -> launchChat()
            R.id.feedback -> launchEmail()
            R.id.privacyPolicy -> openPrivacyPolicy()
            R.id.todaysRacesFragment -> {
                // Uses the generated home action rather than onNavDestinationSelected, so the tap
                // goes through the graph's defined action to the home screen.
                navController.navigate(HomeFragmentDirections.actionToHome())
                true
            }

            else -> false
        }

        if (result) {
            closeDrawer()
        }

        return result
    }

    private fun onUsernameClick() {
        navController.navigate(R.id.account_graph)
        closeDrawer()
    }

    private fun processDeepLink() {
        // this is where we process the deep link
        if (deepLinkPathContains("/bet/registration") && !drawerViewModel.isUserLoggedIn()) {
            launchRegistration(getDeepLinkQueryParameter("offerCode"))
            return
        }

        // Either reset path triggers the same flow, again only while signed out.
        if ((deepLinkPathContains("/resources/shared/html/resetPassword/resetPassword.html") || deepLinkPathContains("/bet/password/reset")) &&
            !drawerViewModel.isUserLoggedIn()
        ) {
            // we need the params required for reset password
            val username = getDeepLinkQueryParameter("usrnm")
            val urid = getDeepLinkQueryParameter("urid")

            // A reset link missing or blanking either username or token is dropped silently.
            if (!username.isNullOrBlank() && !urid.isNullOrBlank()) {
                launchResetPassword(username, urid)
            }
        }
    }

    private fun requireLoginToNavigate(item: MenuItem): Boolean {
        // Looks up the host's controller directly rather than through the lazy navController
        // field.
        val innerNavController = findNavController(R.id.zalrolin_main_content_host)

        return if (drawerViewModel.isUserLoggedIn()) {
            item.onNavDestinationSelected(innerNavController)
        } else {
            // The item id travels as a string passback, so onActivityResult can find and re-run
            // this menu item after a successful login.
            startActivityForResult(LoginActivity.newIntent(this, item.itemId.toString()), 0)
            closeDrawer()

            // False leaves the item unselected; the drawer was already closed above.
            false
        }
    }

    private fun setupDestinationListener() {
        navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
                // Logs every destination change by its resource entry name, the id's name as
                // declared in resources.
                drawerViewModel.logDestination(resources.getResourceEntryName(destination.id))

                val homeDestination = navController.graph[R.id.todaysRacesFragment]
                // Compared against the graph's node for todaysRacesFragment, so only arriving on
                // the home screen logs the home event.
                if (destination == homeDestination) {
                    drawerViewModel.logHomeScreen()
                }
            }
        })
    }

    private fun setupNavDrawerHeader() {
        val menuHeaderView = views.zalrolinNavDrawer.getHeaderView(0)
        val balance = menuHeaderView.findViewById<TextView>(R.id.nav_drawer_balance)
        val balanceIcon = menuHeaderView.findViewById<ImageView>(R.id.nav_drawer_balance_icon)
        val username = menuHeaderView.findViewById<TextView>(R.id.nav_drawer_username)
        val accountNumber = menuHeaderView.findViewById<TextView>(R.id.nav_drawer_account_number)

        // Sets header visibility once now; the userInfo observer below repeats it on every login
        // change.
        updateDrawerHeader()

        menuHeaderView.findViewById<Button>(R.id.nav_drawer_btn_sign_in).setOnClickListener {
            startActivityForResult(LoginActivity.newIntent(this), 0)
            closeDrawer()
        }

        menuHeaderView.findViewById<Button>(R.id.nav_drawer_btn_sign_up).setOnClickListener {
            launchRegistration()
            closeDrawer()
        }

        menuHeaderView.findViewById<TextView>(R.id.nav_drawer_username_label).setOnClickListener { onUsernameClick() }
        username.setOnClickListener { onUsernameClick() }

        balance.setOnClickListener { onBalanceClick() }
        balanceIcon.setOnClickListener { onBalanceClick() }

        // A null userInfo means signed out: the name is cleared, sign-in buttons return and the
        // chat identity is reset.
        drawerViewModel.userInfoChanged().observe(this) { userInfo ->
            username.text = userInfo?.firstName.orEmpty()
            updateDrawerHeader()

            if (userInfo == null) {
                zenDeskChat.resetUser()
            }
        }

        drawerViewModel.accountNumber.observe(this) { accountNumber.text = it }

        views.drawer.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerClosed(drawerView: View) { }
            override fun onDrawerStateChanged(newState: Int) { }
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) { }
            override fun onDrawerOpened(drawerView: View) {
                // The balance is refreshed on each drawer open while signed in, so the header
                // shows a current amount without polling.
                if (drawerViewModel.isUserLoggedIn()) {
                    accountBalanceViewModel.refreshAccountBalance()
                }
            }
        })

        accountBalanceViewModel.getAccountBalance().observe(this) {
            balance.text = formatCurrency(it)
        }
    }

    private fun setupNavigation() {
        navController.setGraph(R.navigation.root_graph)

        // Setup Actionbar.
        setSupportActionBar(views.zalrolinAppToolbar)

        // Setup Drawer.
        val drawerConfig = AppBarConfiguration.Builder(TOP_LEVEL_DESTINATIONS)
            .setOpenableLayout(views.drawer)
            .setFallbackOnNavigateUpListener { false }
            .build()

        // Setup NavController to work with our ActionBar and Drawer.
        setupActionBarWithNavController(navController, configuration = drawerConfig)
        views.zalrolinAppToolbar.setupWithNavController(navController, drawerConfig)
        views.zalrolinNavDrawer.setupWithNavController(navController)
        // Set after setupWithNavController, this replaces the item listener that call installed,
        // so every tap passes through onDrawerMenuItemSelected.
        views.zalrolinNavDrawer.setNavigationItemSelectedListener { onDrawerMenuItemSelected(it) }

        // Enable developer build number.
        if ("www" != "www") {
            views.zalrolinNavDrawer.menu.findItem(R.id.buildNumberItem)?.isEnabled = true
        }

        // The version item's title shows the installed version name and code through the
        // build_version format string.
        views.zalrolinNavDrawer.menu.findItem(R.id.appVersionLabel).title = getString(
            R.string.build_version,
            getVersionName(this),
            getVersionCode(this)
        )

        // Skips events already marked handled, so a replayed logout value does not close the
        // drawer and send the user home twice.
        drawerViewModel.onUserLoggedOut.observe(this) { event ->
            if (event.handled) return@observe

            event.getContentIfNotHandled()
            closeDrawer()
            navController.navigate(R.id.action_home)
        }
    }

    private fun updateDrawerHeader() {
        val menuHeaderView = views.zalrolinNavDrawer.getHeaderView(0)
        val isLoggedIn = drawerViewModel.isUserLoggedIn()

        // Signed in shows the user block only; signed out shows sign-in, and sign-up too when the
        // registration toggle is on.
        menuHeaderView.findViewById<View>(R.id.nav_drawer_user_info_group).isVisible = isLoggedIn
        menuHeaderView.findViewById<View>(R.id.nav_drawer_btn_sign_in).isVisible = !isLoggedIn
        menuHeaderView.findViewById<View>(R.id.nav_drawer_btn_sign_up).isVisible =
            !isLoggedIn && FeatureToggles.REGISTRATION.enabled
    }

    override fun getViewBinding(): MainActivityBinding {
        return MainActivityBinding.inflate(layoutInflater)
    }

    override val loadingProgressContainer: ViewGroup
        get() = views.zalrolinCoordinator

    override fun hideToolbar() {
        supportActionBar?.hide()
        // Disabling the home button together with hiding keeps the up or drawer icon from reacting
        // while the toolbar is hidden; showToolbar restores both.
        supportActionBar?.setHomeButtonEnabled(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && data != null) {
            // A missing passback becomes id 0, which matches no menu item, so plain sign-in or
            // registration results do nothing here.
            val menuItemId = LoginActivity.getPassbackFromIntent(data)?.toInt() ?: 0
            val item = views.zalrolinNavDrawer.menu.findItem(menuItemId)
            // Only a successful login replays the item; onDrawerMenuItemSelected now sees a
            // signed-in user and navigates.
            if (resultCode == Activity.RESULT_OK && item != null) {
                onDrawerMenuItemSelected(item)
            }
        }
    }

    override fun onAppInitialized() {
        super.onAppInitialized()
        // Header and destination listener are wired here, after app initialization, rather than in
        // onCreate.
        setupNavDrawerHeader()
        setupDestinationListener()

        // Drawer items for offers, chat and evtaVio are shown or hidden live as each toggle's
        // value changes.
        drawerViewModel.offersFeatureToggle().observe(this) { offersEnabled ->
            views.zalrolinNavDrawer.menu.findItem(R.id.offers_graph).isVisible = offersEnabled
        }

        drawerViewModel.chatFeatureToggle().observe(this) { chatEnabled ->
            views.zalrolinNavDrawer.menu.findItem(R.id.chat).isVisible = chatEnabled
        }

        drawerViewModel.evtaVioFeatureToggle().observe(this) { evtaVioEnabled ->
            views.zalrolinNavDrawer.menu.findItem(R.id.evtaVioFragment).isVisible = evtaVioEnabled
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Navigation must be set up before the deep link check, since the graph and controller are
        // used by navigation calls.
        setupNavigation()

        views.zalrolinAppToolbar.setOnClickListener {
            _onToolbarClicked.postValue(Event(Unit))
        }

        // A non-null state means the activity is being recreated, so the deep link was already
        // handled and is not replayed.
        if (savedInstanceState == null) {
            processDeepLink()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Deep links arriving while the activity already exists go to the NavController instead of
        // processDeepLink.
        navController.handleDeepLink(intent)
    }

    override fun onResume() {
        super.onResume()

        // The end-of-life check runs on every resume, launched in the lifecycle scope.
        lifecycleScope.launchWhenCreated {
            checkEndOfLife()
        }
    }

    override fun onToolbarClicked(): LiveData<Event<Unit>> {
        return _onToolbarClicked
    }

    override fun setSubTitle(subtitle: String, isUpcomingCard: Boolean) {
        views.zalrolinAppToolbar.subtitle = subtitle

        if (isUpcomingCard) {
            // Upcoming cards use the accent color for the subtitle; all others use colorOnPrimary.
            views.zalrolinAppToolbar.setSubtitleTextColor(resolveAttributeData(com.zalrolin.android.R.attr.colorAccent))
        } else {
            views.zalrolinAppToolbar.setSubtitleTextColor(resolveAttributeData(R.attr.colorOnPrimary))
        }
    }

    override fun setTitle(title: String, subtitle: String?) {
        views.zalrolinAppToolbar.title = title

        // A null subtitle leaves the current one unchanged; a given one takes setSubTitle's
        // default color choice.
        subtitle?.let { setSubTitle(it) }
    }

    override fun setToolbarScrollFlags(flags: Int) {
        (views.zalrolinAppToolbar.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags = flags
    }

    override fun showToolbar() {
        supportActionBar?.show()
        supportActionBar?.setHomeButtonEnabled(true)
    }

    fun toggleDrawerMenu() {
        if (views.drawer.isOpen) {
            views.drawer.close()
        } else {
            views.drawer.open()
        }
    }
}
