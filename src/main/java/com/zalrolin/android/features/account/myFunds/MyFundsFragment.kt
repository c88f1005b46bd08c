/*
 * Shows the account balance and a two-row menu with deposit and withdraw actions. When the view is
 * created, it observes the balance for the view's lifetime and then asks for a refresh. Each
 * MyFundsItem holds a string resource, a colour resource and a click action. Adapter hands each
 * item to ViewHolder, which hides the divider on the final row. The deposit action asks
 * MyFundsViewModel at click time whether navigation should target a list.
 */
package com.zalrolin.android.features.account.myFunds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.features.funding.AccountBalanceViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MyFundsFragmentBinding
import app.util.format
import app.util.navigate

@AndroidEntryPoint
class MyFundsFragment : Hilt_MyFundsFragment<MyFundsFragmentBinding>() {
    override val screenName = "My Funds Menu"

    /**
     * Both view models come from viewModels(), so they are scoped to this fragment and survive
     * configuration changes together with it.
     */
    private val myFundsViewModel: MyFundsViewModel by viewModels()
    private val accountBalanceViewModel: AccountBalanceViewModel by viewModels()
    private lateinit var navController: NavController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is assigned before the menu is built, and the item lambdas read the lateinit field
        // only when clicked.
        navController = NavHostFragment.findNavController(this)

        // Binding to viewLifecycleOwner stops updates once the view is destroyed, even if the
        // fragment itself lives on.
        accountBalanceViewModel.getAccountBalance().observe(viewLifecycleOwner) {
            views.accountBalance.text = it.format()
        }

        accountBalanceViewModel.refreshAccountBalance()

        val items = listOf(
            MyFundsItem(
                R.string.my_funds_deposit,
                R.color.actionColor
            ) {
                // navigateToList is computed on every click, not when the list is built. For
                // example, true from isFirstTimeDeposit gives navigateToList false, the same value
                // that withdraw always passes.
                navController.navigate(
                    FundingActions.DEPOSIT.name,
                    navigateToList = !myFundsViewModel.isFirstTimeDeposit()
                )
            },
            MyFundsItem(
                R.string.my_funds_withdraw,
                R.color.onBackgroundColor
            ) { navController.navigate(FundingActions.WITHDRAW.name, navigateToList = false) }
        )

        views.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = Adapter(items)
        }
    }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): MyFundsFragmentBinding =
        MyFundsFragmentBinding.inflate(inflater, container, false)

    class Adapter(private val items: List<MyFundsItem>) :
        RecyclerView.Adapter<ViewHolder>() {
        // attachToRoot is false because RecyclerView attaches the row itself.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_holder_my_funds_item, parent, false)
        )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // With two items, position 0 gives isLast false and position 1 gives isLast true.
            holder.bind(items[position], isLast = position == itemCount - 1)
        }

        override fun getItemCount() = items.size
    }

    class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private val heading: TextView = view.findViewById(R.id.my_funds_item_heading)
        private val divider = view.findViewById<View>(R.id.divider)

        fun bind(item: MyFundsItem, isLast: Boolean) {
            heading.text = view.context.getString(item.heading)
            heading.setTextColor(view.context.getColor(item.color))
            heading.setOnClickListener { item.onClick() }
            // The heading and the whole row share the action, so taps on the text and on the
            // padding both trigger it.
            itemView.setOnClickListener { item.onClick() }
            // The last row shows no divider below it
            divider.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * heading and color are resource IDs, resolved in ViewHolder.bind through getString and
     * getColor.
     */
    class MyFundsItem(val heading: Int, val color: Int, val onClick: () -> Unit)
}
