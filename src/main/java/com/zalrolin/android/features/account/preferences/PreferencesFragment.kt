/*
 * Binds a remember-username switch to PreferencesViewModel: each tap sends the switch state off
 * for storage, and the stored value flows back to set the switch.
 */
package com.zalrolin.android.features.account.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.binding.PreferencesBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PreferencesFragment : Hilt_PreferencesFragment<PreferencesBinding>() {
    override val screenName = "Preferences Screen"
    private val viewModel: PreferencesViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.rememberUsername.observe(viewLifecycleOwner) {
            views.switchRememberUsername.isChecked = it
        }
        // By click time the switch has already toggled, so isChecked holds the new value; setting
        // isChecked in the observer fires no click, so no loop forms.
        views.switchRememberUsername.setOnClickListener {
            viewModel.onRememberUsernameCheckboxClicked(views.switchRememberUsername.isChecked)
        }
    }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): PreferencesBinding {
        return PreferencesBinding.inflate(inflater, container, false)
    }

    companion object
}
