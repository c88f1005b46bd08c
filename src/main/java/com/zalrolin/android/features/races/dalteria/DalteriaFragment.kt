/*
 * Shows one runner's stats screen. It sets the toolbar title to the horse name, shows the loading
 * spinner, hands the race key and post position to the view model, and then waits for the first
 * state that has data or an error. On an error it shows the error panel above a tab bar of labels;
 * on data it builds a pager whose pages and tab titles both come from `viewModel.tabs`. The view
 * model is scoped to the races navigation graph, so `onDestroyView` detaches the tab mediator,
 * calls `reset` on the view model and hides the spinner.
 */
package com.zalrolin.android.features.races.dalteria

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.dalteria.DalteriaType
import com.zalrolin.android.features.getLoadingSpinnerProvider
import com.zalrolin.android.features.getToolbarContainer
import com.zalrolin.android.features.races.dalteria.damSireStats.DamSireStatsFragment
import com.zalrolin.android.features.races.dalteria.horseStats.HorseStatsFragment
import com.zalrolin.android.features.races.dalteria.jockeyStats.JockeyTrainerFragment
import app.ui.binding.DalteriaBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take

@AndroidEntryPoint
class DalteriaFragment : Hilt_DalteriaFragment<DalteriaBinding>() {

  private val navArgs by navArgs<DalteriaFragmentArgs>()

  /**
   * Scoped to the `races_graph` navigation graph, so the instance outlives this fragment's view
   * while that graph stays on the back stack.
   */
  private val viewModel by navGraphViewModels<DalteriaViewModel>(R.id.races_graph) { defaultViewModelProviderFactory }

  /**
   * Set only in `showContent` and held so `onDestroyView` can detach it; it stays null when the
   * error path was taken.
   */
  private var mediator: TabLayoutMediator? = null

  override fun inflate(inflater: LayoutInflater, container: ViewGroup?): DalteriaBinding {
    return DalteriaBinding.inflate(inflater, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    activity?.getToolbarContainer()?.setTitle(navArgs.horseName)
    // The spinner is keyed by this fragment's id, and the same id is used to hide it after the
    // first result and in `onDestroyView`.
    activity?.getLoadingSpinnerProvider()?.showLoadingSpinner(id)

    viewModel.setRaceAndRunner(navArgs.raceKey, navArgs.postPosition)
    // The filter and `take(1)` let only the first state with data or an error reach the observer,
    // so content or error is built once per view; observing through `viewLifecycleOwner` stops
    // delivery when the view is destroyed.
    viewModel.dalteriaState.filter { it.hasData || it.loadingError }.take(1).asLiveData().observe(viewLifecycleOwner) { state ->
      if (state.hasData || state.loadingError) {
        activity?.getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
      }

      // The error flag is checked first, so a state with both flags set shows the error panel.
      if (state.loadingError) {
        showError()
      } else if (state.hasData) {
        showContent()
      }
    }
  }

  /**
   * No adapter or mediator is set up here; a plain tab is added for each label, and the bar shows
   * only with two or more labels, e.g. a single "Horse" label hides it.
   */
  private fun showError() = with(views) {
    dalteriaContent.isVisible = false

    val tabs = viewModel.tabs
    val tabLayout = dalteriaTabs

    tabLayout.isVisible = tabs.size > 1
    tabs.forEach { tab ->
      tabLayout.addTab(tabLayout.newTab().apply { text = tab })
    }

    with(dalteriaError) {
      this.title = getString(
        R.string.dalteria_error_title,
        navArgs.horseName
      )
      mainMessage = getString(
        R.string.dalteria_error_text,
        "runner"
      )
      isVisible = true
    }
  }

  private fun showContent() = with(views) {
    val tabs = viewModel.tabs
    dalteriaContent.isVisible = true

    dalteriaError.isVisible = false

    pager.also { pager ->
      pager.isUserInputEnabled = true
      // Keeps one page on each side of the current page alive in the pager.
      pager.offscreenPageLimit = 1
      pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
      pager.adapter = DalteriaFragmentAdapter()
    }

    // The titles are taken by position from the same list the adapter uses, so tab i always labels
    // page i.
    mediator = TabLayoutMediator(dalteriaTabs, pager) { tab, position ->
      tab.text = tabs[position]
    }.also { mediator -> mediator.attach() }

    dalteriaTabs.isVisible = tabs.size > 1
  }

  /**
   * Detaches the mediator before the view goes away and resets the graph-scoped view model; the
   * spinner is hidden too in case the view is destroyed before any data or error arrived.
   */
  override fun onDestroyView() {
    mediator?.detach()
    mediator = null

    viewModel.reset()
    super.onDestroyView()
    activity?.getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
  }

  /**
   * Tied to the child fragment manager and the view's lifecycle; its page count is the number of
   * tab labels.
   */
  inner class DalteriaFragmentAdapter : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
    override fun getItemCount(): Int {
      return viewModel.tabs.size
    }

    override fun createFragment(position: Int): Fragment {
      // Picks the page by the label text: "Jockey", "Trainer" and "Driver" share one fragment type
      // with different `DalteriaType`s, as do "Sire" and "Dam", and any other label throws
      // `IllegalStateException`.
      return when (val tabText = viewModel.tabs[position]) {
        "Horse" -> HorseStatsFragment.newInstance()
        "Jockey" -> JockeyTrainerFragment.newInstance(
          DalteriaType.JOCKEY
        )
        "Trainer" -> JockeyTrainerFragment.newInstance(
          DalteriaType.TRAINER
        )
        "Driver" -> JockeyTrainerFragment.newInstance(
          DalteriaType.DRIVER
        )
        "Sire" -> DamSireStatsFragment.newInstance(
          DalteriaType.SIRE
        )
        "Dam" -> DamSireStatsFragment.newInstance(
          DalteriaType.DAM
        )
        else -> error("Could not create fragment for tab with text: $tabText")
      }
    }
  }
}
