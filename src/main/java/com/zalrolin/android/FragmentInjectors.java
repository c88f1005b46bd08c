package com.zalrolin.android;

import legal.LegalPageInjector;
import legal.WpsPayout;

import com.zalrolin.android.features.about.ContactFragment_GeneratedInjector;
import com.zalrolin.android.features.account.AccountFragment_GeneratedInjector;
import com.zalrolin.android.features.account.accountHistory.AccountHistoryDetailsFragment_GeneratedInjector;
import com.zalrolin.android.features.account.accountHistory.AccountHistoryFragment_GeneratedInjector;
import com.zalrolin.android.features.account.myFunds.MyFundsFragment_GeneratedInjector;
import com.zalrolin.android.features.account.preferences.PreferencesFragment_GeneratedInjector;
import com.zalrolin.android.features.account.rewards.RewardsFragment_GeneratedInjector;
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodFragment_GeneratedInjector;
import com.zalrolin.android.features.funding.fundingMethodList.FundingMethodListFragment_GeneratedInjector;
import com.zalrolin.android.features.login.LoginFragment_GeneratedInjector;
import com.zalrolin.android.features.login.forgotpassword.ResetPasswordBottomSheet_GeneratedInjector;
import com.zalrolin.android.features.login.registration.RegistrationFragment_GeneratedInjector;
import com.zalrolin.android.features.evtavio.EvtaVioFragment_GeneratedInjector;
import com.zalrolin.android.features.offers.offerDetails.ClaimedOfferSummaryBottomSheet_GeneratedInjector;
import com.zalrolin.android.features.offers.offerDetails.OfferDetailsFragment_GeneratedInjector;
import com.zalrolin.android.features.offers.offersList.AllOffersItemFragment_GeneratedInjector;
import com.zalrolin.android.features.offers.offersList.OffersListFragment_GeneratedInjector;
import com.zalrolin.android.features.races.dalteria.GreyhoundStatsFragment_GeneratedInjector;
import com.zalrolin.android.features.races.dalteria.DalteriaFragment_GeneratedInjector;
import com.zalrolin.android.features.races.dalteria.PastPerformanceDialogFragment_GeneratedInjector;
import com.zalrolin.android.features.races.dalteria.damSireStats.DamSireStatsFragment_GeneratedInjector;
import com.zalrolin.android.features.races.dalteria.horseStats.HorseStatsFragment_GeneratedInjector;
import com.zalrolin.android.features.races.dalteria.jockeyStats.JockeyTrainerFragment_GeneratedInjector;
import com.zalrolin.android.features.races.program.ProgramFragment_GeneratedInjector;
import com.zalrolin.android.features.races.program.race.RaceFragment_GeneratedInjector;
import com.zalrolin.android.features.races.program.racePicker.RacePickerFragment_GeneratedInjector;
import com.zalrolin.android.features.races.raceData.RaceDataFragment_GeneratedInjector;
import com.zalrolin.android.features.races.raceData.details.DetailsFragment_GeneratedInjector;
import com.zalrolin.android.features.races.raceData.pools.PoolsFragment_GeneratedInjector;
import com.zalrolin.android.features.races.raceData.probables.ProbablesFragment_GeneratedInjector;
import com.zalrolin.android.features.races.raceData.scratchesAndChanges.ScratchesChangesFragment_GeneratedInjector;
import com.zalrolin.android.features.races.raceData.willpays.WillPaysFragment_GeneratedInjector;
import com.zalrolin.android.features.races.todaysRaces.TodaysRacesFragment_GeneratedInjector;
import com.zalrolin.android.features.video.VideoDialogFragment_GeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares no members of its own. It merges the legal and shared fragment injectors and WpsPayout
 * with one injector interface per screen named in the imports. These screens include plain
 * fragments, dialog fragments such as PastPerformanceDialogFragment and VideoDialogFragment, and
 * bottom sheets such as ResetPasswordBottomSheet and ClaimedOfferSummaryBottomSheet. A screen
 * whose injector interface is absent from this list is not covered by this type. The order of the
 * interfaces has no effect. Naming the same interface twice is a compile error, so when adding
 * one, check that it is not already listed. Removing one drops every method it declares from this
 * type.
 */
public abstract class FragmentInjectors implements legal.LegalFragmentInjector, LegalPageInjector, WpsPayout, shared.SharedFragmentInjector, ContactFragment_GeneratedInjector, AccountFragment_GeneratedInjector, AccountHistoryDetailsFragment_GeneratedInjector, AccountHistoryFragment_GeneratedInjector, MyFundsFragment_GeneratedInjector, PreferencesFragment_GeneratedInjector, RewardsFragment_GeneratedInjector, FundingMethodFragment_GeneratedInjector, FundingMethodListFragment_GeneratedInjector, LoginFragment_GeneratedInjector, ResetPasswordBottomSheet_GeneratedInjector, RegistrationFragment_GeneratedInjector, EvtaVioFragment_GeneratedInjector, ClaimedOfferSummaryBottomSheet_GeneratedInjector, OfferDetailsFragment_GeneratedInjector, AllOffersItemFragment_GeneratedInjector, OffersListFragment_GeneratedInjector, GreyhoundStatsFragment_GeneratedInjector, DalteriaFragment_GeneratedInjector, PastPerformanceDialogFragment_GeneratedInjector, DamSireStatsFragment_GeneratedInjector, HorseStatsFragment_GeneratedInjector, JockeyTrainerFragment_GeneratedInjector, ProgramFragment_GeneratedInjector, RaceFragment_GeneratedInjector, RacePickerFragment_GeneratedInjector, RaceDataFragment_GeneratedInjector, DetailsFragment_GeneratedInjector, PoolsFragment_GeneratedInjector, ProbablesFragment_GeneratedInjector, ScratchesChangesFragment_GeneratedInjector, WillPaysFragment_GeneratedInjector, TodaysRacesFragment_GeneratedInjector, VideoDialogFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
