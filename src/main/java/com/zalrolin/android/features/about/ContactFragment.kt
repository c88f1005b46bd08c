/*
 * Fills a support screen with hours and addresses from string resources, and wires its phone,
 * email and social icons to launch other apps. onViewCreated sets the texts first and then
 * attaches the click listeners. Each social icon opens a URL taken from resources. When no
 * installed app can handle a launch, the failure is caught and ignored.
 */
package com.zalrolin.android.features.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.SocialLinksBinding
import app.ui.binding.SupportBinding
import app.util.callCustomerService
import app.util.sendFeedbackEmail
import app.util.setUrl
import com.zalrolin.android.R

class ContactFragment : Hilt_ContactFragment<SupportBinding>() {
    override val screenName = "Support Screen"

    // With no installed app for the intent, each launch does nothing, as callCustomerService and
    // the registration screen's launches do.
    private fun launchEmail(){
        // requireContext throws if the fragment is not attached, so this is only safe to call from
        // a tap while the view exists.
        val context = requireContext()
        try {
            context.sendFeedbackEmail()
        } catch (activityNotFoundException: ActivityNotFoundException) { }
    }

    private fun launchPhone() = callCustomerService(requireContext())

    private fun launchUrlIntent(url: String) {
        val intent = Intent()
        intent.setUrl(url)
        try {
            startActivity(intent)
        } catch (activityNotFoundException: ActivityNotFoundException) { }
    }

    /**
     * Binds to the current root of views on each read, so a recreated view gets its own icons.
     */
    private val socialIcons: SocialLinksBinding
        get() = SocialLinksBinding.bind(views.root)

    private fun setupClickListeners() {
        with(views) {

            phone.setOnClickListener {
                launchPhone()
            }

            email.setOnClickListener {
                launchEmail()
            }



            // The icons are bound from the same root as the phone and email views.
            with(socialIcons) {
                twitterIcon.setOnClickListener {
                    // The URL string is looked up when the icon is tapped, not when the listener
                    // is set.
                    with(resources) {
                        launchUrlIntent(getString(R.string.support_twitter))
                    }
                }

                instagramIcon.setOnClickListener {
                    with(resources) {
                        launchUrlIntent(getString(R.string.support_instagram))
                    }
                }

                facebookIcon.setOnClickListener {
                    with(resources) {
                        launchUrlIntent(getString(R.string.support_facebook))
                    }
                }
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(views.supportInfo) {
            // Each string is read through its own text view's resources rather than the
            // fragment's.
            hourDescription.text = hourDescription.resources.getString(R.string.support_hours)
            address.text = address.resources.getString(R.string.support_address)
            overnightAddress.text = overnightAddress.resources.getString(R.string.support_address_overnight)
        }
        setupClickListeners()
    }

    /**
     * Passing false leaves the root unattached to container, because the fragment attaches the
     * returned view itself.
     */
    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): SupportBinding
        = SupportBinding.inflate(inflater, container, false)
}
