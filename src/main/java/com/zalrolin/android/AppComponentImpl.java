/*
 * Builds the app's object graph with Dagger and Hilt. A root component holds lazily created
 * application-wide objects, and nested components for retained activity state, activities,
 * fragments and view models reach back into it for each shared object. Each provider switches on
 * an integer id to choose what to build, so nothing is created until its first get(). The
 * application, two WorkManager worker types, six activities and the listed fragments get their
 * fields through inject methods, while view models come from a map keyed by class name. Builders
 * reject missing inputs before any component is constructed.
 */
package com.zalrolin.android;

import analytics.EventManager;
import com.zalrolin.android.data.database.AppDatabase2;
import app.datastore.AccountHistoryStore;
import app.datastore.DataStoreManager;
import app.datastore.JwtTokenStore;
import app.datastore.TodaysRacesSortStore;
import app.datastore.UserSessionStore;
import di.AnalyticsModule_ProvideEventManagerFactory;
import di.AppExecutorsModule_ProvideAppExecutorsFactory;
import app.di.AppModule;
import di.CrashlyticsModule;
import di.DatabaseModule_ProvideAppDatabaseFactory;
import di.DispatcherModule_ProvideDispatcherFactory;
import di.FirebasePerformanceModule;
import di.IoDispatcherModule_ProvideIoDispatcherFactory;
import di.NetworkModule_ProvideCdiServiceFactory;
import di.ZenDeskModule_ProvideZenDeskChatFactory;
import app.endoflife.AppEndOfLifeManager;
import fragments.FragmentEventInjector;
import app.ui.legal.HtmlFragment;
import app.ui.legal.LoginTermsConditionsFragment;
import app.ui.legal.TermsConditionsBottomSheet;
import app.data.network.CdiService;
import app.wellezo.AccountHistoryRepository;
import app.wellezo.FeatureToggleRepository;
import app.wellezo.FundingRepository;
import app.wellezo.DalteriaRepository;
import app.wellezo.LocationRepository;
import app.wellezo.OffersRepository;
import app.wellezo.RewardsRepository;
import app.wellezo.UserRepository;
import app.wellezo.VideoRepository;
import app.wellezo.WagerRepository;
import app.util.CredentialCipher;
import app.tracking.CrashlyticsLogger;
import app.tracking.FirebaseTraceTracker;
import app.tracking.RemoteConfigProvider;
import app.network.redirect.VolleyCdiApi;
import webview.WebFragment;
import chat.ZenDeskChat;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import com.zalrolin.android.appComponents.appUpdate.AppInstallActivity;
import com.zalrolin.android.appComponents.appUpdate.AppInstallViewModel;
import com.zalrolin.android.appComponents.appUpdate.AppInstallViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.appComponents.appUpdate.AppUpdateManager;
import com.zalrolin.android.appComponents.appUpdate.UpdateDownloadWorker;
import com.zalrolin.android.appComponents.appUpdate.UpdateDownloadWorker_Factory;
import com.zalrolin.android.appComponents.appUpdate.UpdateDownloadWorker_MembersInjector;
import com.zalrolin.android.data.repositories.TrackRepository;
import com.zalrolin.android.features.ErrorScreenActivity;
import com.zalrolin.android.features.ZalrolinActivityViewModel;
import com.zalrolin.android.features.ZalrolinActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.ZalrolinActivity_MembersInjector;
import com.zalrolin.android.features.ZalrolinDrawerActivity;
import com.zalrolin.android.features.ZalrolinDrawerActivity_MembersInjector;
import com.zalrolin.android.features.ZalrolinDrawerViewModel;
import com.zalrolin.android.features.ZalrolinDrawerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.about.ContactFragment;
import com.zalrolin.android.features.about.TermsConditionsViewModel;
import com.zalrolin.android.features.about.TermsConditionsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.account.AccountFragment;
import com.zalrolin.android.features.account.AccountViewModel;
import com.zalrolin.android.features.account.AccountViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.account.accountHistory.AccountHistoryDetailsFragment;
import com.zalrolin.android.features.account.accountHistory.AccountHistoryDetailsViewModel;
import com.zalrolin.android.features.account.accountHistory.AccountHistoryDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.account.accountHistory.AccountHistoryFragment;
import com.zalrolin.android.features.account.accountHistory.AccountHistoryViewModel;
import com.zalrolin.android.features.account.accountHistory.AccountHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.account.myFunds.MyFundsFragment;
import com.zalrolin.android.features.account.myFunds.MyFundsViewModel;
import com.zalrolin.android.features.account.myFunds.MyFundsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.account.preferences.PreferencesFragment;
import com.zalrolin.android.features.account.preferences.PreferencesViewModel;
import com.zalrolin.android.features.account.preferences.PreferencesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.account.rewards.RewardsFragment;
import com.zalrolin.android.features.account.rewards.RewardsViewModel;
import com.zalrolin.android.features.account.rewards.RewardsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.funding.AccountBalanceViewModel;
import com.zalrolin.android.features.funding.AccountBalanceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.funding.FundingActivity;
import com.zalrolin.android.features.funding.FundingActivityViewModel;
import com.zalrolin.android.features.funding.FundingActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodFragment;
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodViewModel;
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.funding.fundingMethodList.FundingMethodListFragment;
import com.zalrolin.android.features.funding.fundingMethodList.FundingMethodListViewModel;
import com.zalrolin.android.features.funding.fundingMethodList.FundingMethodListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.funding.paynearme.PayNearMeViewModel;
import com.zalrolin.android.features.funding.paynearme.PayNearMeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.funding.paypal.PayPalViewModel;
import com.zalrolin.android.features.funding.paypal.PayPalViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.login.LoginActivity;
import com.zalrolin.android.features.login.LoginFragment;
import com.zalrolin.android.features.login.LoginFragment_MembersInjector;
import com.zalrolin.android.features.login.LoginGraphViewModel;
import com.zalrolin.android.features.login.LoginGraphViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.login.LoginViewModel;
import com.zalrolin.android.features.login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.login.forgotpassword.ResetPasswordBottomSheet;
import com.zalrolin.android.features.login.forgotpassword.ResetPasswordViewModel;
import com.zalrolin.android.features.login.forgotpassword.ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.login.registration.RegistrationFragment;
import com.zalrolin.android.features.login.registration.RegistrationFragment_MembersInjector;
import com.zalrolin.android.features.evtavio.EvtaVioFragment;
import com.zalrolin.android.features.offers.offerDetails.ClaimedOfferDetailsViewModel;
import com.zalrolin.android.features.offers.offerDetails.ClaimedOfferDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.offers.offerDetails.ClaimedOfferSummaryBottomSheet;
import com.zalrolin.android.features.offers.offerDetails.OfferDetailsFragment;
import com.zalrolin.android.features.offers.offerDetails.OfferDetailsViewModel;
import com.zalrolin.android.features.offers.offerDetails.OfferDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.offers.offersList.AllOffersItemFragment;
import com.zalrolin.android.features.offers.offersList.AllOffersItemViewModel;
import com.zalrolin.android.features.offers.offersList.AllOffersItemViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.offers.offersList.OffersListFragment;
import com.zalrolin.android.features.offers.offersList.OffersListViewModel;
import com.zalrolin.android.features.offers.offersList.OffersListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.dalteria.GreyhoundStatsFragment;
import com.zalrolin.android.features.races.dalteria.GreyhoundStatsViewModel;
import com.zalrolin.android.features.races.dalteria.GreyhoundStatsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.dalteria.DalteriaFragment;
import com.zalrolin.android.features.races.dalteria.DalteriaViewModel;
import com.zalrolin.android.features.races.dalteria.DalteriaViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.dalteria.PastPerformanceDialogFragment;
import com.zalrolin.android.features.races.dalteria.PastPerformancesViewModel;
import com.zalrolin.android.features.races.dalteria.PastPerformancesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.dalteria.damSireStats.DamSireStatsFragment;
import com.zalrolin.android.features.races.dalteria.damSireStats.DamSireStatsViewModel;
import com.zalrolin.android.features.races.dalteria.damSireStats.DamSireStatsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.dalteria.horseStats.HorseStatsFragment;
import com.zalrolin.android.features.races.dalteria.horseStats.HorseStatsViewModel;
import com.zalrolin.android.features.races.dalteria.horseStats.HorseStatsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.dalteria.jockeyStats.JockeyTrainerFragment;
import com.zalrolin.android.features.races.dalteria.jockeyStats.JockeyTrainerViewModel;
import com.zalrolin.android.features.races.dalteria.jockeyStats.JockeyTrainerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.program.ProgramFragment;
import com.zalrolin.android.features.races.program.ProgramViewModel;
import com.zalrolin.android.features.races.program.ProgramViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.program.race.RaceFragment;
import com.zalrolin.android.features.races.program.race.RaceViewModel;
import com.zalrolin.android.features.races.program.race.RaceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.program.racePicker.RacePickerFragment;
import com.zalrolin.android.features.races.program.racePicker.RacePickerViewModel;
import com.zalrolin.android.features.races.program.racePicker.RacePickerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.raceData.RaceDataFragment;
import com.zalrolin.android.features.races.raceData.RaceDataViewModel;
import com.zalrolin.android.features.races.raceData.RaceDataViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.raceData.details.DetailsFragment;
import com.zalrolin.android.features.races.raceData.details.DetailsViewModel;
import com.zalrolin.android.features.races.raceData.details.DetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.raceData.pools.PoolsFragment;
import com.zalrolin.android.features.races.raceData.pools.PoolsViewModel;
import com.zalrolin.android.features.races.raceData.pools.PoolsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.raceData.probables.ProbablesFragment;
import com.zalrolin.android.features.races.raceData.probables.ProbablesViewModel;
import com.zalrolin.android.features.races.raceData.probables.ProbablesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.raceData.scratchesAndChanges.ScratchesChangesFragment;
import com.zalrolin.android.features.races.raceData.scratchesAndChanges.ScratchesChangesViewModel;
import com.zalrolin.android.features.races.raceData.scratchesAndChanges.ScratchesChangesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.raceData.willpays.WillPaysFragment;
import com.zalrolin.android.features.races.raceData.willpays.WillPaysViewModel;
import com.zalrolin.android.features.races.raceData.willpays.WillPaysViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.todaysRaces.TodaysRacesFragment;
import com.zalrolin.android.features.races.todaysRaces.TodaysRacesViewModel;
import com.zalrolin.android.features.races.todaysRaces.TodaysRacesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.video.VideoDialogFragment;
import com.zalrolin.android.features.video.VideoViewModel;
import com.zalrolin.android.features.video.VideoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.ui.auth.registration.RegistrationViewModel;
import com.zalrolin.android.ui.auth.registration.RegistrationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.ui.evtavio.EvtaVioViewModel;
import com.zalrolin.android.ui.evtavio.EvtaVioViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.utilities.endoflife.AppEndOfLifeWorker;
import com.zalrolin.android.utilities.endoflife.AppEndOfLifeWorker_Factory;
import com.zalrolin.android.utilities.endoflife.AppEndOfLifeWorker_MembersInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root of the graph: it owns the application-scoped providers, hands the worker factory and
 * AppModel to the application, and gives out builders for retained-activity components, from which
 * activity, fragment and view model components are built. Child components keep a reference to
 * this instance and call its provider fields directly, so each of them sees the same singletons.
 */
public final class AppComponentImpl extends ApplicationInjectors {
  /**
   * Self-reference handed to the static nested provider and builder classes, which cannot reach
   * the outer instance on their own. initialize() passes it out before the constructor returns,
   * and the providers only read its fields later, inside get().
   */
  private final AppComponentImpl componentImpl = this;

  /**
   * Despite its name, this yields the RemoteConfigProvider (id 2). That object has no dependencies
   * of its own and is read by the end-of-life manager, both workers, AppUpdateManager and
   * AppModel.
   */
  private Provider<RemoteConfigProvider> dataManagerProvider;

  /**
   * Yields the DataStoreManager (id 3), built from the application context and a CredentialCipher.
   * It is also handed straight to LoginFragment and to the login, preferences and race view
   * models.
   */
  private Provider<DataStoreManager> apiClientProvider;

  /**
   * Yields the single EventManager (id 4). Most objects built in this file take it, so the first
   * get() here also builds the Crashlytics and Firebase trace helpers it wraps.
   */
  private Provider<EventManager> eventManagerProvider;

  /**
   * Yields the AppEndOfLifeManager (id 1). The first get() pulls the RemoteConfigProvider,
   * DataStoreManager and EventManager in turn.
   */
  private Provider<AppEndOfLifeManager> endOfLifeManagerProvider;

  /**
   * Typed as Object because it stores an anonymous WorkerAssistedFactory. workerFactoryMap() casts
   * it back through a raw Provider.
   */
  private Provider<Object> appEndOfLifeWorkerProvider;

  /**
   * The Hilt application-context module. Every Context or Application argument in the graph is
   * read from it through the library's provide functions.
   */
  private final ApplicationContextModule appComponent;

  /**
   * The AppModule instance passed to each module function that needs one, such as the
   * EventManager, CdiService, database, ZenDeskChat, executor and IO dispatcher providers.
   */
  private final AppModule dataModule;

  /**
   * Yields the JwtTokenStore (id 10), which is built from the application context and shared by
   * VolleyCdiApi and UserRepository.
   */
  private Provider<JwtTokenStore> apiServiceProvider;

  /**
   * Yields the VolleyCdiApi (id 9). It is the only input to CdiService besides the module, so a
   * CdiService request first builds this object.
   */
  private Provider<VolleyCdiApi> trackingProvider;

  /**
   * Yields the CdiService (id 8). Each repository built in this file, plus AppUpdateManager and
   * AppModel, takes this one instance.
   */
  private Provider<CdiService> retrofitProvider;

  /**
   * Yields the UserSessionStore (id 11). It is shared by UserRepository, AccountHistoryRepository
   * and WagerRepository.
   */
  private Provider<UserSessionStore> repositoryProvider;

  /**
   * Yields the AppDatabase2 instance (id 12), made once by the database module from the
   * application context and shared by every repository that takes it.
   */
  private Provider<AppDatabase2> authProvider;

  /**
   * Yields the UserRepository (id 7), the object most often handed to view models in this file.
   * Its first get() builds the whole network chain shown under id 7.
   */
  private Provider<UserRepository> sessionManagerProvider;

  /**
   * Yields the AppUpdateManager (id 6). It is used by UpdateDownloadWorker and by the app-install,
   * splash and main activity view models.
   */
  private Provider<AppUpdateManager> updateManagerProvider;

  /**
   * Yields the FeatureToggleRepository (id 13). It is read by UpdateDownloadWorker, AppModel and
   * several view models.
   */
  private Provider<FeatureToggleRepository> settingsProvider;

  /**
   * Same pattern as appEndOfLifeWorkerProvider, but for UpdateDownloadWorker (id 5).
   */
  private Provider<Object> updateDownloadWorkerProvider;

  /**
   * Yields the LocationRepository (id 15). It is used by AppModel and by the login, registration
   * and main activity view models.
   */
  private Provider<LocationRepository> userProvider;

  /**
   * Yields the AppModel (id 14). injectApp2 hands it to the application.
   */
  private Provider<AppModel> appLifecycleProvider;

  /**
   * Yields the ZenDeskChat (id 16). It is injected into ZalrolinDrawerActivity and
   * RegistrationFragment only.
   */
  private Provider<ZenDeskChat> zenDeskChatProvider;

  /**
   * Yields the FundingRepository (id 17). It is built with the IO dispatcher from the module.
   */
  private Provider<FundingRepository> accountRepoProvider;

  /**
   * Yields the AccountHistoryStore (id 19). Its only consumer in this file is
   * AccountHistoryRepository.
   */
  private Provider<AccountHistoryStore> storageProvider;

  /**
   * Yields the AccountHistoryRepository (id 18). Its first get() also creates the store, the
   * database and the session store if they do not exist yet.
   */
  private Provider<AccountHistoryRepository> localStorageProvider;

  /**
   * Yields the VideoRepository (id 20).
   */
  private Provider<VideoRepository> oddsProvider;

  /**
   * Yields the TrackRepository (id 21). It depends on UserRepository, so its first get() also
   * builds the full UserRepository chain.
   */
  private Provider<TrackRepository> trackRepositoryProvider;

  /**
   * Yields the WagerRepository (id 22).
   */
  private Provider<WagerRepository> userRepoProvider;

  private Provider<OffersRepository> offersRepoProvider;

  /**
   * Yields the DalteriaRepository (id 24). It is used by the stats view models.
   */
  private Provider<DalteriaRepository> handicapRepoProvider;

  private Provider<RewardsRepository> rewardsRepoProvider;

  /**
   * Yields the TodaysRacesSortStore (id 26). Its only consumer is TodaysRacesViewModel.
   */
  private Provider<TodaysRacesSortStore> todaysRacesSortStoreProvider;

  /**
   * Entry point for building the graph. The caller must set the application-context module before
   * build2(), or the build fails.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Creates a new FirebaseTraceTracker on every call, with nothing cached. Its only caller is the
   * EventManager binding, which is double-checked, so in practice it runs once.
   */
  private FirebaseTraceTracker createLocalDataSource() {
    return new FirebaseTraceTracker(FirebasePerformanceModule.provideFirebasePerformance(dataModule));
  }

  /**
   * Unscoped like createLocalDataSource(): a new CrashlyticsLogger per call, reached only while
   * building the single EventManager.
   */
  private CrashlyticsLogger createRemoteDataSource() {
    return new CrashlyticsLogger(CrashlyticsModule.provideCrashlytics(dataModule));
  }

  /**
   * Wraps the worker-name map in a new HiltWorkerFactory on each call. The map holds providers
   * rather than factories, so the worker factories themselves are still built lazily.
   */
  private HiltWorkerFactory createWorkerFactory() {
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactoryMap());
  }

  /**
   * Wires each provider field to a SwitchingProvider id. DoubleCheck gives thread-safe,
   * at-most-once creation for the shared objects. The two worker factories use SingleCheck, which
   * caches the result without locking; an extra copy under a race is harmless because those
   * factories hold no state. Order inside this method does not matter: wrapping calls no get(),
   * and each SwitchingProvider reads the component's fields only when asked. What does matter is
   * that every field is set before anything calls get(), which holds because the constructor calls
   * this method.
   */
  private void initialize(final AppModule dataModuleParam,
      final ApplicationContextModule appComponentParam) {
    this.dataManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 2));
    this.apiClientProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 3));
    this.eventManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 4));
    this.endOfLifeManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 1));
    // If an id here does not match the case that builds this type, get() returns the wrong object
    // and the unchecked cast fails only where the value is used. Keep each id in step with its
    // case.
    this.appEndOfLifeWorkerProvider = SingleCheck.provider(new SwitchingProvider<>(componentImpl, 0));
    // Network chain: CdiService (8) needs VolleyCdiApi (9), which needs JwtTokenStore (10) among
    // others. Assigning them in this order has no runtime effect, because every step is lazy.
    this.apiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 10));
    this.trackingProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 9));
    this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 8));
    this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 11));
    this.authProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 12));
    this.sessionManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 7));
    this.updateManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 6));
    this.settingsProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 13));
    this.updateDownloadWorkerProvider = SingleCheck.provider(new SwitchingProvider<>(componentImpl, 5));
    this.userProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 15));
    this.appLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 14));
    this.zenDeskChatProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 16));
    this.accountRepoProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 17));
    this.storageProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 19));
    this.localStorageProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 18));
    this.oddsProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 20));
    this.trackRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 21));
    this.userRepoProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 22));
    this.offersRepoProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 23));
    this.handicapRepoProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 24));
    this.rewardsRepoProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 25));
    this.todaysRacesSortStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 26));
  }

  /**
   * Field-injects a worker that has just been constructed. The first call may build the
   * end-of-life manager, and through it the remote config, data store and event manager, so its
   * first run costs more than later ones.
   */
  private AppEndOfLifeWorker injectEndOfLifeWorker(AppEndOfLifeWorker instance) {
    AppEndOfLifeWorker_MembersInjector.injectEndOfLifeManager(instance, endOfLifeManagerProvider.get());
    AppEndOfLifeWorker_MembersInjector.injectEventManager(instance, eventManagerProvider.get());
    AppEndOfLifeWorker_MembersInjector.injectConfiguration(instance, dataManagerProvider.get());
    return instance;
  }

  /**
   * Hands the application a new HiltWorkerFactory through setAppTracker and the single AppModel
   * through setAppComponent. Getting AppModel builds CdiService, FeatureToggleRepository,
   * UserRepository, LocationRepository, RemoteConfigProvider and EventManager if none exist yet.
   */
  private ZalrolinApp injectApp2(ZalrolinApp instance) {
    ZalrolinAppSetters.setAppTracker(instance, createWorkerFactory());
    ZalrolinAppSetters.setAppComponent(instance, appLifecycleProvider.get());
    return instance;
  }

  /**
   * Fills UpdateDownloadWorker's four fields. Asking for AppUpdateManager first may build
   * UserRepository and the network chain before the event manager is read.
   */
  private UpdateDownloadWorker injectUpdateDownloadWorker(UpdateDownloadWorker instance) {
    UpdateDownloadWorker_MembersInjector.injectUpdateManager(instance, updateManagerProvider.get());
    UpdateDownloadWorker_MembersInjector.injectEventManager(instance, eventManagerProvider.get());
    UpdateDownloadWorker_MembersInjector.injectConfiguration(instance, dataManagerProvider.get());
    UpdateDownloadWorker_MembersInjector.injectFeatureToggleRepo(instance, settingsProvider.get());
    return instance;
  }

  /**
   * Maps a worker's fully qualified class name to its assisted-factory provider. HiltWorkerFactory
   * looks up the worker class name it receives, so a name that is missing or mistyped here gives
   * that worker no factory from this graph. ImmutableMap.of rejects duplicate keys with an
   * IllegalArgumentException.
   */
  private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactoryMap(
      ) {
    // The double cast through raw Provider is needed because Java generics do not let
    // Provider<Object> be cast directly to a provider of WorkerAssistedFactory. Example:
    // WorkManager asks for the UpdateDownloadWorker name, gets updateDownloadWorkerProvider, and
    // that provider runs id 5 once to produce the factory.
    return ImmutableMap.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.zalrolin.android.utilities.endoflife.AppEndOfLifeWorker", (Provider<WorkerAssistedFactory<? extends ListenableWorker>>) (Provider) appEndOfLifeWorkerProvider, "com.zalrolin.android.appComponents.appUpdate.UpdateDownloadWorker", (Provider<WorkerAssistedFactory<? extends ListenableWorker>>) (Provider) updateDownloadWorkerProvider);
  }

  @Override
  public void injectApp(ZalrolinApp app) {
    injectApp2(app);
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return ImmutableSet.of();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilderImpl(componentImpl);
  }

  /**
   * Private, so instances come only from AppComponentBuilder.build2(). The modules are stored
   * before initialize() runs, which matters because providers later read both fields.
   */
  private AppComponentImpl(AppModule dataModuleParam, ApplicationContextModule appComponentParam) {
    this.appComponent = appComponentParam;
    this.dataModule = dataModuleParam;

    initialize(dataModuleParam, appComponentParam);
  }

  /**
   * One provider class serves every application-scoped binding. It chooses what to build by its
   * id, which avoids a separate class per binding. It creates a new object on each get(); the
   * DoubleCheck or SingleCheck wrapper is what makes it a singleton.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final AppComponentImpl appComponent;

    /**
     * Must match one of the cases in get(); any other value ends in the AssertionError default.
     */
    private final int providerId;

    SwitchingProvider(AppComponentImpl appComponent, int providerId) {
      this.appComponent = appComponent;
      this.providerId = providerId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Each case builds its object from other provider fields. Those reads can recurse into
      // further cases, so the first request can build a whole subtree of objects. The graph has no
      // cycles, so the recursion ends.
      switch (providerId) {
        case 0: // com.zalrolin.android.utilities.endoflife.AppEndOfLifeWorker [@IntoMap]
         {
          // A new anonymous factory with no state. create() runs once per work request and returns
          // a new worker each time.
          return (T) new WorkerAssistedFactory() {
            @Override
            public AppEndOfLifeWorker create(Context context, WorkerParameters params) {
                // The worker is constructed with the context and WorkerParameters from
                // WorkManager, then its fields are set. Code inside the worker must not rely on
                // those fields while the constructor is running.
                return appComponent.injectEndOfLifeWorker(AppEndOfLifeWorker_Factory.newInstance(context, params));
            }
          };
        }

        case 1: // app.endoflife.AppEndOfLifeManager 
         {
          // Argument order follows the constructor: remote config, data store, event manager.
          // Worked trace: the first get() runs ids 2, 3 and 4, and id 4 also creates the two
          // tracking helpers.
          return (T) new AppEndOfLifeManager(appComponent.dataManagerProvider.get(), appComponent.apiClientProvider.get(), appComponent.eventManagerProvider.get());
        }

        case 2: // app.tracking.RemoteConfigProvider 
         {
          // Leaf node with no inputs. This is the only case that needs nothing from the component.
          return (T) new RemoteConfigProvider();
        }

        case 3: // app.datastore.DataStoreManager 
         {
          // The CredentialCipher is created right here rather than supplied by the graph, so this
          // data store owns its own cipher.
          return (T) new DataStoreManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appComponent), new CredentialCipher());
        }

        case 4: // analytics.EventManager 
         {
          // Builds the crash and trace helpers and hands them with the module to the analytics
          // module. The DoubleCheck wrapper keeps the result, so the helpers are built once as
          // well.
          return (T) AnalyticsModule_ProvideEventManagerFactory.provideEventManager(appComponent.dataModule, appComponent.createRemoteDataSource(), appComponent.createLocalDataSource());
        }

        case 5: // com.zalrolin.android.appComponents.appUpdate.UpdateDownloadWorker [@IntoMap]
         {
          return (T) new WorkerAssistedFactory() {
            @Override
            public UpdateDownloadWorker create(Context context, WorkerParameters params) {
                // Mirrors id 0: construct with the WorkManager arguments, then inject the four
                // fields through injectUpdateDownloadWorker.
                return appComponent.injectUpdateDownloadWorker(UpdateDownloadWorker_Factory.newInstance(context, params));
            }
          };
        }

        case 6: // com.zalrolin.android.appComponents.appUpdate.AppUpdateManager 
         {
          // Requesting UserRepository before CdiService means the network chain is first built
          // inside the UserRepository case. The later CdiService get() then returns the cached
          // instance.
          return (T) new AppUpdateManager(appComponent.sessionManagerProvider.get(), appComponent.retrofitProvider.get(), appComponent.dataManagerProvider.get(), appComponent.eventManagerProvider.get());
        }

        case 7: // app.wellezo.UserRepository 
         {
          // Worked trace of a first get(): CdiService (8) builds VolleyCdiApi (9), which needs the
          // context, EventManager (4), DataStoreManager (3) and JwtTokenStore (10). Then
          // UserSessionStore (11) and AppDatabase2 (12) are built, a new AppExecutors comes from
          // the module, and EventManager is returned from cache. The executors are not cached, so
          // each object that takes them gets its own instance.
          return (T) new UserRepository(appComponent.retrofitProvider.get(), appComponent.apiClientProvider.get(), appComponent.repositoryProvider.get(), appComponent.apiServiceProvider.get(), appComponent.authProvider.get(), AppExecutorsModule_ProvideAppExecutorsFactory.provideAppExecutors(appComponent.dataModule), appComponent.eventManagerProvider.get());
        }

        case 8: // app.data.network.CdiService 
         {
          // The module turns the VolleyCdiApi into the CdiService. Every repository here uses the
          // result.
          return (T) NetworkModule_ProvideCdiServiceFactory.provideCdiService(appComponent.dataModule, appComponent.trackingProvider.get());
        }

        case 9: // app.network.redirect.VolleyCdiApi 
         {
          // Takes the same DataStoreManager and JwtTokenStore as UserRepository, so tokens and
          // stored data read through either path come from one instance.
          return (T) new VolleyCdiApi(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appComponent), appComponent.eventManagerProvider.get(), appComponent.apiClientProvider.get(), appComponent.apiServiceProvider.get());
        }

        case 10: // app.datastore.JwtTokenStore 
         {
          // Needs only the application context. The same store reaches VolleyCdiApi and
          // UserRepository through the cached provider.
          return (T) new JwtTokenStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appComponent));
        }

        case 11: // app.datastore.UserSessionStore 
         {
          return (T) new UserSessionStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appComponent));
        }

        case 12: // com.zalrolin.android.data.database.AppDatabase2 
         {
          // The module builds the database from the application context. Because the provider is
          // double-checked, concurrent first requests still get one database instance.
          return (T) DatabaseModule_ProvideAppDatabaseFactory.provideAppDatabase(appComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appComponent));
        }

        case 13: // app.wellezo.FeatureToggleRepository 
         {
          // Gets its own AppExecutors from the module, separate from the one handed to
          // UserRepository.
          return (T) new FeatureToggleRepository(appComponent.retrofitProvider.get(), appComponent.authProvider.get(), appComponent.eventManagerProvider.get(), AppExecutorsModule_ProvideAppExecutorsFactory.provideAppExecutors(appComponent.dataModule));
        }

        case 14: // com.zalrolin.android.AppModel 
         {
          // Pulls six singletons. A first call here, through injectApp2, builds most of the core
          // graph early.
          return (T) new AppModel(appComponent.retrofitProvider.get(), appComponent.settingsProvider.get(), appComponent.sessionManagerProvider.get(), appComponent.userProvider.get(), appComponent.dataManagerProvider.get(), appComponent.eventManagerProvider.get());
        }

        case 15: // app.wellezo.LocationRepository 
         {
          return (T) new LocationRepository(appComponent.retrofitProvider.get(), appComponent.eventManagerProvider.get());
        }

        case 16: // zendesk.ZenDeskChat 
         {
          // The chat object comes from the module with the application context and is cached so
          // that all holders share it.
          return (T) ZenDeskModule_ProvideZenDeskChatFactory.provideZenDeskChat(appComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appComponent));
        }

        case 17: // app.wellezo.FundingRepository 
         {
          // The IO dispatcher is fetched from the module on each build, which happens once because
          // this provider is double-checked.
          return (T) new FundingRepository(appComponent.retrofitProvider.get(), appComponent.eventManagerProvider.get(), IoDispatcherModule_ProvideIoDispatcherFactory.provideIoDispatcher(appComponent.dataModule));
        }

        case 18: // app.wellezo.AccountHistoryRepository 
         {
          // Uses the database and session store shared with UserRepository, plus its own
          // AccountHistoryStore (19).
          return (T) new AccountHistoryRepository(appComponent.retrofitProvider.get(), appComponent.authProvider.get(), appComponent.repositoryProvider.get(), appComponent.storageProvider.get(), appComponent.eventManagerProvider.get());
        }

        case 19: // app.datastore.AccountHistoryStore 
         {
          return (T) new AccountHistoryStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appComponent));
        }

        case 20: // app.wellezo.VideoRepository 
         {
          return (T) new VideoRepository(appComponent.retrofitProvider.get(), appComponent.eventManagerProvider.get());
        }

        case 21: // com.zalrolin.android.data.repositories.TrackRepository 
         {
          // Takes UserRepository, so the first TrackRepository request also builds the network
          // chain if it does not exist yet.
          return (T) new TrackRepository(appComponent.retrofitProvider.get(), appComponent.authProvider.get(), appComponent.sessionManagerProvider.get(), AppExecutorsModule_ProvideAppExecutorsFactory.provideAppExecutors(appComponent.dataModule), appComponent.eventManagerProvider.get());
        }

        case 22: // app.wellezo.WagerRepository 
         {
          return (T) new WagerRepository(appComponent.retrofitProvider.get(), appComponent.authProvider.get(), appComponent.repositoryProvider.get(), appComponent.eventManagerProvider.get());
        }

        case 23: // app.wellezo.OffersRepository 
         {
          return (T) new OffersRepository(appComponent.authProvider.get(), appComponent.retrofitProvider.get(), appComponent.eventManagerProvider.get());
        }

        case 24: // app.wellezo.DalteriaRepository 
         {
          // The dispatcher comes from a static module function that takes no AppModule instance,
          // unlike the other module calls here.
          return (T) new DalteriaRepository(DispatcherModule_ProvideDispatcherFactory.provideDispatcher(), appComponent.authProvider.get(), appComponent.retrofitProvider.get(), appComponent.eventManagerProvider.get());
        }

        case 25: // app.wellezo.RewardsRepository 
         {
          return (T) new RewardsRepository(appComponent.retrofitProvider.get(), appComponent.eventManagerProvider.get());
        }

        case 26: // app.datastore.TodaysRacesSortStore 
         {
          // Needs only the application context. It is the last id, so the valid range is 0 to 26.
          return (T) new TodaysRacesSortStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appComponent));
        }

        // Reached only when a provider was made with an id outside 0 to 26. The AssertionError
        // carries that id.
        default: throw new AssertionError(providerId);
      }
    }
  }

  /**
   * Per-view-model component. Each instance carries one SavedStateHandle and builds view models
   * from the root singletons. Its providers are not cached, so caching of the view model itself is
   * left to the ViewModelStore that asked for it.
   */
  private static final class ViewModelComponentImpl extends ViewModelInjectors {
    private final ViewModelComponentImpl viewModelImpl = this;

    /**
     * Root component whose singleton provider fields feed the view model constructors.
     */
    private final AppComponentImpl appComponent;

    /**
     * Retained-activity parent, kept so that view model providers know which retained scope they
     * belong to.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * The SavedStateHandle for the one view model this component creates. Only the five view
     * models whose constructors take it read it.
     */
    private final SavedStateHandle savedStateOwner;

    /**
     * Each field below is a plain ViewModelSwitchingProvider, so every get() builds a new view
     * model.
     */
    private Provider<AccountBalanceViewModel> accountBalanceViewModelProvider;

    private Provider<AccountHistoryDetailsViewModel> accountHistoryDetailsViewModelProvider;

    private Provider<AccountHistoryViewModel> accountHistoryViewModelProvider;

    private Provider<AccountViewModel> accountViewModelProvider;

    private Provider<AllOffersItemViewModel> allOffersItemViewModelProvider;

    private Provider<AppInstallViewModel> appInstallViewModelProvider;

    private Provider<ClaimedOfferDetailsViewModel> claimedOfferDetailsViewModelProvider;

    private Provider<DamSireStatsViewModel> damSireStatsViewModelProvider;

    private Provider<DetailsViewModel> detailsViewModelProvider;

    private Provider<FundingActivityViewModel> fundingActivityViewModelProvider;

    private Provider<FundingMethodListViewModel> fundingMethodListViewModelProvider;

    private Provider<FundingMethodViewModel> fundingMethodViewModelProvider;

    private Provider<GreyhoundStatsViewModel> greyhoundStatsViewModelProvider;

    private Provider<DalteriaViewModel> dalteriaViewModelProvider;

    private Provider<HorseStatsViewModel> horseStatsViewModelProvider;

    private Provider<JockeyTrainerViewModel> jockeyTrainerViewModelProvider;

    private Provider<LoginGraphViewModel> loginGraphViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<EvtaVioViewModel> evtaVioViewModelProvider;

    private Provider<MyFundsViewModel> myFundsViewModelProvider;

    private Provider<OfferDetailsViewModel> offerDetailsViewModelProvider;

    private Provider<OffersListViewModel> offersListViewModelProvider;

    private Provider<PastPerformancesViewModel> pastPerformancesViewModelProvider;

    private Provider<PayNearMeViewModel> payNearMeViewModelProvider;

    private Provider<PayPalViewModel> payPalViewModelProvider;

    private Provider<PoolsViewModel> poolsViewModelProvider;

    private Provider<PreferencesViewModel> preferencesViewModelProvider;

    private Provider<ProbablesViewModel> probablesViewModelProvider;

    private Provider<ProgramViewModel> programViewModelProvider;

    private Provider<RaceDataViewModel> raceDataViewModelProvider;

    private Provider<RacePickerViewModel> racePickerViewModelProvider;

    private Provider<RaceViewModel> raceViewModelProvider;

    private Provider<RegistrationViewModel> registrationViewModelProvider;

    private Provider<ResetPasswordViewModel> resetPasswordViewModelProvider;

    private Provider<RewardsViewModel> rewardsViewModelProvider;

    private Provider<ScratchesChangesViewModel> scratchesChangesViewModelProvider;

    private Provider<SplashScreenViewModel> splashScreenViewModelProvider;

    private Provider<TermsConditionsViewModel> termsConditionsViewModelProvider;

    private Provider<TodaysRacesViewModel> todaysRacesViewModelProvider;

    private Provider<ZalrolinActivityViewModel> zalrolinActivityViewModelProvider;

    private Provider<ZalrolinDrawerViewModel> zalrolinDrawerViewModelProvider;

    private Provider<VideoViewModel> videoViewModelProvider;

    private Provider<WillPaysViewModel> willPaysViewModelProvider;

    /**
     * Reached only through ViewModelComponentBuilderImpl.build(), which has already checked that
     * the handle is not null.
     */
    private ViewModelComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponentParam,
        SavedStateHandle savedStateOwnerParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponentParam;
      this.savedStateOwner = savedStateOwnerParam;

      // Runs after the three parent and state fields are set. The providers read those fields only
      // when get() is called.
      initialize(savedStateOwnerParam);

    }
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateOwnerParam) {
      this.accountBalanceViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 0);
      this.accountHistoryDetailsViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 1);
      this.accountHistoryViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 2);
      this.accountViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 3);
      this.allOffersItemViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 4);
      this.appInstallViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 5);
      this.claimedOfferDetailsViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 6);
      this.damSireStatsViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 7);
      this.detailsViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 8);
      this.fundingActivityViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 9);
      this.fundingMethodListViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 10);
      this.fundingMethodViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 11);
      this.greyhoundStatsViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 12);
      this.dalteriaViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 13);
      this.horseStatsViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 14);
      this.jockeyTrainerViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 15);
      this.loginGraphViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 16);
      this.loginViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 17);
      this.evtaVioViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 18);
      this.myFundsViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 19);
      this.offerDetailsViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 20);
      this.offersListViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 21);
      this.pastPerformancesViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 22);
      this.payNearMeViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 23);
      this.payPalViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 24);
      this.poolsViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 25);
      this.preferencesViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 26);
      this.probablesViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 27);
      this.programViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 28);
      this.raceDataViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 29);
      this.racePickerViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 30);
      this.raceViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 31);
      this.registrationViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 32);
      this.resetPasswordViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 33);
      this.rewardsViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 34);
      this.scratchesChangesViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 35);
      this.splashScreenViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 36);
      this.termsConditionsViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 37);
      this.todaysRacesViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 38);
      this.zalrolinActivityViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 39);
      this.zalrolinDrawerViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 40);
      this.videoViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 41);
      this.willPaysViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelImpl, 42);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names, and 43 entries go in for a builder sized for 43.
      // build() throws on a duplicate key. Hilt's factory looks up the requested view model's
      // class name here, so each key in getViewModelKeys() needs a matching entry. The raw
      // Provider cast widens each typed provider to Provider<ViewModel>.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(43)
          .put("com.zalrolin.android.features.funding.AccountBalanceViewModel", ((Provider) accountBalanceViewModelProvider))
          .put("com.zalrolin.android.features.account.accountHistory.AccountHistoryDetailsViewModel", ((Provider) accountHistoryDetailsViewModelProvider))
          .put("com.zalrolin.android.features.account.accountHistory.AccountHistoryViewModel", ((Provider) accountHistoryViewModelProvider))
          .put("com.zalrolin.android.features.account.AccountViewModel", ((Provider) accountViewModelProvider))
          .put("com.zalrolin.android.features.offers.offersList.AllOffersItemViewModel", ((Provider) allOffersItemViewModelProvider))
          .put("com.zalrolin.android.appComponents.appUpdate.AppInstallViewModel", ((Provider) appInstallViewModelProvider))
          .put("com.zalrolin.android.features.offers.offerDetails.ClaimedOfferDetailsViewModel", ((Provider) claimedOfferDetailsViewModelProvider))
          .put("com.zalrolin.android.features.races.dalteria.damSireStats.DamSireStatsViewModel", ((Provider) damSireStatsViewModelProvider))
          .put("com.zalrolin.android.features.races.raceData.details.DetailsViewModel", ((Provider) detailsViewModelProvider))
          .put("com.zalrolin.android.features.funding.FundingActivityViewModel", ((Provider) fundingActivityViewModelProvider))
          .put("com.zalrolin.android.features.funding.fundingMethodList.FundingMethodListViewModel", ((Provider) fundingMethodListViewModelProvider))
          .put("com.zalrolin.android.features.funding.fundingMethod.FundingMethodViewModel", ((Provider) fundingMethodViewModelProvider))
          .put("com.zalrolin.android.features.races.dalteria.GreyhoundStatsViewModel", ((Provider) greyhoundStatsViewModelProvider))
          .put("com.zalrolin.android.features.races.dalteria.DalteriaViewModel", ((Provider) dalteriaViewModelProvider))
          .put("com.zalrolin.android.features.races.dalteria.horseStats.HorseStatsViewModel", ((Provider) horseStatsViewModelProvider))
          .put("com.zalrolin.android.features.races.dalteria.jockeyStats.JockeyTrainerViewModel", ((Provider) jockeyTrainerViewModelProvider))
          .put("com.zalrolin.android.features.login.LoginGraphViewModel", ((Provider) loginGraphViewModelProvider))
          .put("com.zalrolin.android.features.login.LoginViewModel", ((Provider) loginViewModelProvider))
          .put("com.zalrolin.android.ui.evtavio.EvtaVioViewModel", ((Provider) evtaVioViewModelProvider))
          .put("com.zalrolin.android.features.account.myFunds.MyFundsViewModel", ((Provider) myFundsViewModelProvider))
          .put("com.zalrolin.android.features.offers.offerDetails.OfferDetailsViewModel", ((Provider) offerDetailsViewModelProvider))
          .put("com.zalrolin.android.features.offers.offersList.OffersListViewModel", ((Provider) offersListViewModelProvider))
          .put("com.zalrolin.android.features.races.dalteria.PastPerformancesViewModel", ((Provider) pastPerformancesViewModelProvider))
          .put("com.zalrolin.android.features.funding.paynearme.PayNearMeViewModel", ((Provider) payNearMeViewModelProvider))
          .put("com.zalrolin.android.features.funding.paypal.PayPalViewModel", ((Provider) payPalViewModelProvider))
          .put("com.zalrolin.android.features.races.raceData.pools.PoolsViewModel", ((Provider) poolsViewModelProvider))
          .put("com.zalrolin.android.features.account.preferences.PreferencesViewModel", ((Provider) preferencesViewModelProvider))
          .put("com.zalrolin.android.features.races.raceData.probables.ProbablesViewModel", ((Provider) probablesViewModelProvider))
          .put("com.zalrolin.android.features.races.program.ProgramViewModel", ((Provider) programViewModelProvider))
          .put("com.zalrolin.android.features.races.raceData.RaceDataViewModel", ((Provider) raceDataViewModelProvider))
          .put("com.zalrolin.android.features.races.program.racePicker.RacePickerViewModel", ((Provider) racePickerViewModelProvider))
          .put("com.zalrolin.android.features.races.program.race.RaceViewModel", ((Provider) raceViewModelProvider))
          .put("com.zalrolin.android.ui.auth.registration.RegistrationViewModel", ((Provider) registrationViewModelProvider))
          .put("com.zalrolin.android.features.login.forgotpassword.ResetPasswordViewModel", ((Provider) resetPasswordViewModelProvider))
          .put("com.zalrolin.android.features.account.rewards.RewardsViewModel", ((Provider) rewardsViewModelProvider))
          .put("com.zalrolin.android.features.races.raceData.scratchesAndChanges.ScratchesChangesViewModel", ((Provider) scratchesChangesViewModelProvider))
          .put("com.zalrolin.android.SplashScreenViewModel", ((Provider) splashScreenViewModelProvider))
          .put("com.zalrolin.android.features.about.TermsConditionsViewModel", ((Provider) termsConditionsViewModelProvider))
          .put("com.zalrolin.android.features.races.todaysRaces.TodaysRacesViewModel", ((Provider) todaysRacesViewModelProvider))
          .put("com.zalrolin.android.features.ZalrolinActivityViewModel", ((Provider) zalrolinActivityViewModelProvider))
          .put("com.zalrolin.android.features.ZalrolinDrawerViewModel", ((Provider) zalrolinDrawerViewModelProvider))
          .put("com.zalrolin.android.features.video.VideoViewModel", ((Provider) videoViewModelProvider))
          .put("com.zalrolin.android.features.races.raceData.willpays.WillPaysViewModel", ((Provider) willPaysViewModelProvider))
          .build();
    }

    /**
     * Builds one view model per get() by switching on its id. It reads singletons from the root
     * component and the SavedStateHandle from the view model component.
     */
    private static final class ViewModelSwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ViewModelComponentImpl viewModelComponent;

      private final int providerId;

      ViewModelSwitchingProvider(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ViewModelComponentImpl viewModelComponent, int providerId) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelComponent = viewModelComponent;
        this.providerId = providerId;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Example: a request for RaceViewModel finds raceViewModelProvider (id 31), which calls
        // new RaceViewModel with seven root singletons. Any of those that do not exist yet are
        // built first.
        switch (providerId) {
          case 0: // com.zalrolin.android.features.funding.AccountBalanceViewModel 
           {
            return (T) new AccountBalanceViewModel(appComponent.accountRepoProvider.get());
          }

          case 1: // com.zalrolin.android.features.account.accountHistory.AccountHistoryDetailsViewModel 
           {
            // One of the five view models that take the SavedStateHandle, so it reads the
            // arguments its screen was opened with through viewModelComponent.
            return (T) new AccountHistoryDetailsViewModel(appComponent.localStorageProvider.get(), appComponent.oddsProvider.get(), viewModelComponent.savedStateOwner, appComponent.trackRepositoryProvider.get(), appComponent.userRepoProvider.get(), appComponent.sessionManagerProvider.get(), appComponent.accountRepoProvider.get(), appComponent.eventManagerProvider.get());
          }

          case 2: // com.zalrolin.android.features.account.accountHistory.AccountHistoryViewModel 
           {
            // Takes the Application itself rather than a Context, so it can outlive an activity
            // without holding on to it.
            return (T) new AccountHistoryViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appComponent), appComponent.sessionManagerProvider.get(), appComponent.localStorageProvider.get(), appComponent.trackRepositoryProvider.get(), appComponent.eventManagerProvider.get(), appComponent.oddsProvider.get(), appComponent.userRepoProvider.get(), appComponent.accountRepoProvider.get());
          }

          case 3: // com.zalrolin.android.features.account.AccountViewModel 
           {
            return (T) new AccountViewModel(appComponent.sessionManagerProvider.get(), appComponent.eventManagerProvider.get());
          }

          case 4: // com.zalrolin.android.features.offers.offersList.AllOffersItemViewModel 
           {
            return (T) new AllOffersItemViewModel(appComponent.offersRepoProvider.get());
          }

          case 5: // com.zalrolin.android.appComponents.appUpdate.AppInstallViewModel 
           {
            // Shares the single AppUpdateManager with UpdateDownloadWorker and
            // SplashScreenViewModel.
            return (T) new AppInstallViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appComponent), appComponent.updateManagerProvider.get());
          }

          case 6: // com.zalrolin.android.features.offers.offerDetails.ClaimedOfferDetailsViewModel 
           {
            // Needs the SavedStateHandle together with the shared OffersRepository.
            return (T) new ClaimedOfferDetailsViewModel(viewModelComponent.savedStateOwner, appComponent.offersRepoProvider.get());
          }

          case 7: // com.zalrolin.android.features.races.dalteria.damSireStats.DamSireStatsViewModel 
           {
            return (T) new DamSireStatsViewModel(appComponent.handicapRepoProvider.get());
          }

          case 8: // com.zalrolin.android.features.races.raceData.details.DetailsViewModel 
           {
            return (T) new DetailsViewModel(appComponent.trackRepositoryProvider.get(), appComponent.eventManagerProvider.get());
          }

          case 9: // com.zalrolin.android.features.funding.FundingActivityViewModel 
           {
            return (T) new FundingActivityViewModel(appComponent.accountRepoProvider.get());
          }

          case 10: // com.zalrolin.android.features.funding.fundingMethodList.FundingMethodListViewModel 
           {
            return (T) new FundingMethodListViewModel(appComponent.accountRepoProvider.get(), appComponent.sessionManagerProvider.get(), appComponent.offersRepoProvider.get(), appComponent.eventManagerProvider.get());
          }

          case 11: // com.zalrolin.android.features.funding.fundingMethod.FundingMethodViewModel 
           {
            // Takes the Application, the saved state and three singletons. Each
            // FundingMethodViewModel instance shares its repositories with the other funding
            // screens.
            return (T) new FundingMethodViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appComponent), appComponent.accountRepoProvider.get(), appComponent.sessionManagerProvider.get(), viewModelComponent.savedStateOwner, appComponent.eventManagerProvider.get());
          }

          case 12: // com.zalrolin.android.features.races.dalteria.GreyhoundStatsViewModel 
           {
            return (T) new GreyhoundStatsViewModel(appComponent.handicapRepoProvider.get(), appComponent.eventManagerProvider.get());
          }

          case 13: // com.zalrolin.android.features.races.dalteria.DalteriaViewModel 
           {
            return (T) new DalteriaViewModel(appComponent.trackRepositoryProvider.get(), appComponent.handicapRepoProvider.get(), appComponent.eventManagerProvider.get());
          }

          case 14: // com.zalrolin.android.features.races.dalteria.horseStats.HorseStatsViewModel 
           {
            return (T) new HorseStatsViewModel(appComponent.handicapRepoProvider.get(), appComponent.sessionManagerProvider.get(), appComponent.oddsProvider.get(), appComponent.eventManagerProvider.get());
          }

          case 15: // com.zalrolin.android.features.races.dalteria.jockeyStats.JockeyTrainerViewModel 
           {
            return (T) new JockeyTrainerViewModel(appComponent.handicapRepoProvider.get(), appComponent.eventManagerProvider.get());
          }

          case 16: // com.zalrolin.android.features.login.LoginGraphViewModel 
           {
            return (T) new LoginGraphViewModel(appComponent.eventManagerProvider.get());
          }

          case 17: // com.zalrolin.android.features.login.LoginViewModel 
           {
            // The only view model here that takes both LocationRepository and DataStoreManager,
            // besides the UserRepository and event manager.
            return (T) new LoginViewModel(appComponent.sessionManagerProvider.get(), appComponent.userProvider.get(), appComponent.eventManagerProvider.get(), appComponent.apiClientProvider.get());
          }

          case 18: // com.zalrolin.android.ui.evtavio.EvtaVioViewModel 
           {
            // Takes eight inputs: the Application plus seven shared objects. Its first creation
            // may build the account-history, video, wager, funding and track repositories.
            return (T) new EvtaVioViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appComponent), appComponent.eventManagerProvider.get(), appComponent.sessionManagerProvider.get(), appComponent.oddsProvider.get(), appComponent.userRepoProvider.get(), appComponent.accountRepoProvider.get(), appComponent.trackRepositoryProvider.get(), appComponent.localStorageProvider.get());
          }

          case 19: // com.zalrolin.android.features.account.myFunds.MyFundsViewModel 
           {
            return (T) new MyFundsViewModel(appComponent.accountRepoProvider.get());
          }

          case 20: // com.zalrolin.android.features.offers.offerDetails.OfferDetailsViewModel 
           {
            return (T) new OfferDetailsViewModel(appComponent.sessionManagerProvider.get(), appComponent.offersRepoProvider.get(), appComponent.eventManagerProvider.get());
          }

          case 21: // com.zalrolin.android.features.offers.offersList.OffersListViewModel 
           {
            return (T) new OffersListViewModel(appComponent.offersRepoProvider.get(), appComponent.sessionManagerProvider.get());
          }

          case 22: // com.zalrolin.android.features.races.dalteria.PastPerformancesViewModel 
           {
            // The saved state is the last argument here, unlike AccountHistoryDetailsViewModel,
            // which takes it third.
            return (T) new PastPerformancesViewModel(appComponent.trackRepositoryProvider.get(), appComponent.eventManagerProvider.get(), appComponent.sessionManagerProvider.get(), viewModelComponent.savedStateOwner);
          }

          case 23: // com.zalrolin.android.features.funding.paynearme.PayNearMeViewModel 
           {
            return (T) new PayNearMeViewModel(appComponent.eventManagerProvider.get());
          }

          case 24: // com.zalrolin.android.features.funding.paypal.PayPalViewModel 
           {
            return (T) new PayPalViewModel(appComponent.eventManagerProvider.get());
          }

          case 25: // com.zalrolin.android.features.races.raceData.pools.PoolsViewModel 
           {
            return (T) new PoolsViewModel(appComponent.trackRepositoryProvider.get());
          }

          case 26: // com.zalrolin.android.features.account.preferences.PreferencesViewModel 
           {
            return (T) new PreferencesViewModel(appComponent.apiClientProvider.get(), appComponent.sessionManagerProvider.get());
          }

          case 27: // com.zalrolin.android.features.races.raceData.probables.ProbablesViewModel 
           {
            return (T) new ProbablesViewModel(appComponent.trackRepositoryProvider.get());
          }

          case 28: // com.zalrolin.android.features.races.program.ProgramViewModel 
           {
            // Combines track, wager, session and feature-toggle data, and so reads more root
            // singletons than most race screens.
            return (T) new ProgramViewModel(appComponent.trackRepositoryProvider.get(), appComponent.userRepoProvider.get(), appComponent.sessionManagerProvider.get(), appComponent.settingsProvider.get(), appComponent.eventManagerProvider.get());
          }

          case 29: // com.zalrolin.android.features.races.raceData.RaceDataViewModel 
           {
            return (T) new RaceDataViewModel(appComponent.trackRepositoryProvider.get());
          }

          case 30: // com.zalrolin.android.features.races.program.racePicker.RacePickerViewModel 
           {
            return (T) new RacePickerViewModel(appComponent.trackRepositoryProvider.get(), appComponent.sessionManagerProvider.get());
          }

          case 31: // com.zalrolin.android.features.races.program.race.RaceViewModel 
           {
            return (T) new RaceViewModel(appComponent.trackRepositoryProvider.get(), appComponent.userRepoProvider.get(), appComponent.sessionManagerProvider.get(), appComponent.accountRepoProvider.get(), appComponent.eventManagerProvider.get(), appComponent.apiClientProvider.get(), appComponent.settingsProvider.get());
          }

          case 32: // com.zalrolin.android.ui.auth.registration.RegistrationViewModel 
           {
            // Takes the Application, four singletons and the saved state.
            return (T) new RegistrationViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appComponent), appComponent.eventManagerProvider.get(), appComponent.sessionManagerProvider.get(), appComponent.offersRepoProvider.get(), appComponent.userProvider.get(), viewModelComponent.savedStateOwner);
          }

          case 33: // com.zalrolin.android.features.login.forgotpassword.ResetPasswordViewModel 
           {
            return (T) new ResetPasswordViewModel(appComponent.sessionManagerProvider.get());
          }

          case 34: // com.zalrolin.android.features.account.rewards.RewardsViewModel 
           {
            return (T) new RewardsViewModel(appComponent.sessionManagerProvider.get(), appComponent.rewardsRepoProvider.get());
          }

          case 35: // com.zalrolin.android.features.races.raceData.scratchesAndChanges.ScratchesChangesViewModel 
           {
            return (T) new ScratchesChangesViewModel(appComponent.trackRepositoryProvider.get());
          }

          case 36: // com.zalrolin.android.SplashScreenViewModel 
           {
            // Takes the same AppUpdateManager as the workers and the install screen, so an update
            // state stored there is visible to all of them.
            return (T) new SplashScreenViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appComponent), appComponent.updateManagerProvider.get(), appComponent.eventManagerProvider.get());
          }

          case 37: // com.zalrolin.android.features.about.TermsConditionsViewModel 
           {
            return (T) new TermsConditionsViewModel(appComponent.sessionManagerProvider.get());
          }

          case 38: // com.zalrolin.android.features.races.todaysRaces.TodaysRacesViewModel 
           {
            // The only consumer of TodaysRacesSortStore (id 26), so the first TodaysRacesViewModel
            // brings that store into existence.
            return (T) new TodaysRacesViewModel(appComponent.trackRepositoryProvider.get(), appComponent.sessionManagerProvider.get(), appComponent.todaysRacesSortStoreProvider.get(), appComponent.eventManagerProvider.get());
          }

          case 39: // com.zalrolin.android.features.ZalrolinActivityViewModel 
           {
            // Takes eight inputs, including the location, offers and update objects, and so is one
            // of the widest view models built here.
            return (T) new ZalrolinActivityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appComponent), appComponent.settingsProvider.get(), appComponent.sessionManagerProvider.get(), appComponent.accountRepoProvider.get(), appComponent.updateManagerProvider.get(), appComponent.eventManagerProvider.get(), appComponent.offersRepoProvider.get(), appComponent.userProvider.get());
          }

          case 40: // com.zalrolin.android.features.ZalrolinDrawerViewModel 
           {
            return (T) new ZalrolinDrawerViewModel(appComponent.settingsProvider.get(), appComponent.sessionManagerProvider.get(), appComponent.accountRepoProvider.get(), appComponent.eventManagerProvider.get());
          }

          case 41: // com.zalrolin.android.features.video.VideoViewModel 
           {
            return (T) new VideoViewModel(appComponent.oddsProvider.get(), appComponent.sessionManagerProvider.get());
          }

          case 42: // com.zalrolin.android.features.races.raceData.willpays.WillPaysViewModel 
           {
            return (T) new WillPaysViewModel(appComponent.trackRepositoryProvider.get());
          }

          // Reached only for an id outside 0 to 42.
          default: throw new AssertionError(providerId);
        }
      }
    }
  }

  /**
   * Retained-activity component. It lives across configuration changes, owns one lifecycle object
   * and builds activity components that share it.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityComponentEntryPoints {
    private final ActivityRetainedComponentImpl componentImpl = this;

    private final AppComponentImpl appComponent;

    /**
     * Double-checked, so repeated getActivityRetainedLifecycle() calls on this component return
     * one lifecycle.
     */
    private Provider<ActivityRetainedLifecycle> componentManagerProvider;

    /**
     * Reached through ActivityRetainedComponentBuilderImpl.build(). initialize() must run here
     * because getActivityRetainedLifecycle() reads the provider field.
     */
    private ActivityRetainedComponentImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
      initialize();

    }
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.componentManagerProvider = DoubleCheck.provider(new ActivityRetainedProvider<>(appComponent, componentImpl, 0));
    }

    /**
     * Hilt uses the returned lifecycle to tell retained objects when this scope ends.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return componentManagerProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilderImpl(appComponent, componentImpl);
    }

    /**
     * Id-based provider for this scope, with a single binding at id 0.
     */
    private static final class ActivityRetainedProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final int providerId;

      ActivityRetainedProvider(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedComponent, int providerId) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.providerId = providerId;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (providerId) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
           {
            // The lifecycle object is the library's ActivityRetainedComponentManager.Lifecycle.
            // Through the DoubleCheck above, it is made at most once per retained component.
            return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
          }

          // Any id other than 0 fails with an AssertionError carrying that id.
          default: throw new AssertionError(providerId);
        }
      }
    }
  }

  /**
   * Activity component. It injects activity fields from the root singletons and builds the view
   * model factory and fragment components for its activity.
   */
  private static final class ActivityComponentImpl extends ActivityInjectors {
    private final ActivityComponentImpl activityImpl = this;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Stores the two parents. The builder has already checked that the activity argument is not
     * null.
     */
    private ActivityComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponentParam, Activity activityParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponentParam;

    }
    /**
     * Every activity injected here receives the same EventManager and AppEndOfLifeManager.
     * ZalrolinDrawerActivity also receives ZenDeskChat.
     */
    private AppInstallActivity injectAppInstallMembers(AppInstallActivity instance) {
      // Asking for the end-of-life manager after the event manager finds the event manager already
      // cached.
      ZalrolinActivity_MembersInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      ZalrolinActivity_MembersInjector.injectEndOfLifeManager(instance, appComponent.endOfLifeManagerProvider.get());
      return instance;
    }

    private ErrorScreenActivity injectErrorScreenMembers(ErrorScreenActivity instance) {
      ZalrolinActivity_MembersInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      ZalrolinActivity_MembersInjector.injectEndOfLifeManager(instance, appComponent.endOfLifeManagerProvider.get());
      return instance;
    }

    private FundingActivity injectFundingMembers(FundingActivity instance) {
      ZalrolinActivity_MembersInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      ZalrolinActivity_MembersInjector.injectEndOfLifeManager(instance, appComponent.endOfLifeManagerProvider.get());
      return instance;
    }

    private LoginActivity injectLoginMembers(LoginActivity instance) {
      ZalrolinActivity_MembersInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      ZalrolinActivity_MembersInjector.injectEndOfLifeManager(instance, appComponent.endOfLifeManagerProvider.get());
      return instance;
    }

    private SplashScreenActivity injectSplashScreenMembers(SplashScreenActivity instance) {
      ZalrolinActivity_MembersInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      ZalrolinActivity_MembersInjector.injectEndOfLifeManager(instance, appComponent.endOfLifeManagerProvider.get());
      return instance;
    }

    private ZalrolinDrawerActivity injectZalrolinDrawerMembers(ZalrolinDrawerActivity instance) {
      ZalrolinActivity_MembersInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      ZalrolinActivity_MembersInjector.injectEndOfLifeManager(instance, appComponent.endOfLifeManagerProvider.get());
      // ZenDeskChat comes from the root component, so every drawer activity shares one chat
      // instance.
      ZalrolinDrawerActivity_MembersInjector.injectZenDeskChat(instance, appComponent.zenDeskChatProvider.get());
      return instance;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Hands Hilt the Application, the set of keys for Hilt-managed view models and a new view
      // model component builder tied to this retained scope. Hilt later gives that builder each
      // view model's SavedStateHandle.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appComponent), getViewModelKeys(), new ViewModelComponentBuilderImpl(appComponent, activityRetainedComponent));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // The Hilt factory sends a view model through getHiltViewModelMap() only when its class name
      // is in this set, and other view models fall back to the default factory. The splash key
      // comes from SplashViewModelKeyProvider rather than a KeyModule factory. ImmutableSet.of
      // drops duplicates silently, so a repeated key would shrink the set without an error.
      return ImmutableSet.of(AccountBalanceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AccountHistoryDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AccountHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AllOffersItemViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AppInstallViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ClaimedOfferDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DamSireStatsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FundingActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FundingMethodListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FundingMethodViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GreyhoundStatsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DalteriaViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HorseStatsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), JockeyTrainerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginGraphViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EvtaVioViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MyFundsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OfferDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OffersListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PastPerformancesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PayNearMeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PayPalViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PoolsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PreferencesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProbablesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProgramViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RaceDataViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RacePickerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RaceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RegistrationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RewardsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ScratchesChangesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashViewModelKeyProvider.getViewModelKey(), TermsConditionsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TodaysRacesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ZalrolinActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ZalrolinDrawerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VideoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WillPaysViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public void injectSplashScreen(SplashScreenActivity activity) {
      // Entry point called for the splash activity. It applies the same two fields as the other
      // activities.
      injectSplashScreenMembers(activity);
    }

    @Override
    public void injectAppInstallActivity(AppInstallActivity appInstallActivity) {
      injectAppInstallMembers(appInstallActivity);
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder each time. Callers must call savedStateHandle() before build().
      return new ViewModelComponentBuilderImpl(appComponent, activityRetainedComponent);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // The fragment builder receives this activity component, so fragments reuse the activity's
      // view model factory.
      return new FragmentComponentBuilderImpl(appComponent, activityRetainedComponent, activityImpl);
    }

    @Override
    public void injectErrorScreenActivity(ErrorScreenActivity errorScreenActivity) {
      injectErrorScreenMembers(errorScreenActivity);
    }

    @Override
    public void injectFundingActivity(FundingActivity fundingActivity) {
      injectFundingMembers(fundingActivity);
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      injectLoginMembers(loginActivity);
    }

    @Override
    public void injectZalrolinDrawerActivity(ZalrolinDrawerActivity zalrolinDrawerActivity) {
      injectZalrolinDrawerMembers(zalrolinDrawerActivity);
    }
  }

  /**
   * Fragment component. It injects fragment fields from the root singletons and reuses its
   * activity's view model factory.
   */
  private static final class FragmentComponentImpl extends FragmentInjectors {
    private final FragmentComponentImpl fragmentImpl = this;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    /**
     * The fragment argument is checked non-null by the builder.
     */
    private FragmentComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponentParam,
        ActivityComponentImpl activityComponentParam, Fragment fragmentParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponentParam;
      this.activityComponent = activityComponentParam;

    }
    /**
     * This pattern repeats below: each helper except the RegistrationFragment one sets the shared
     * EventManager through FragmentEventInjector.
     */
    private RaceDataFragment injectRaceDataMembers(RaceDataFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    private RaceFragment injectRaceMembers(RaceFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    private RegistrationFragment injectRegistrationMembers(RegistrationFragment instance) {
      // RegistrationFragment receives the shared ZenDeskChat and no EventManager.
      RegistrationFragment_MembersInjector.injectZenDeskChat(instance, appComponent.zenDeskChatProvider.get());
      return instance;
    }

    private RewardsFragment injectRewardsMembers(RewardsFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    private ScratchesChangesFragment injectScratchesChangesMembers(ScratchesChangesFragment instance
        ) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    private TodaysRacesFragment injectTodaysRacesMembers(TodaysRacesFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    /**
     * WebFragment gets only the shared EventManager.
     */
    private WebFragment injectChildMembers(WebFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    private WillPaysFragment injectWillPaysMembers(WillPaysFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    private AccountFragment injectAccountMembers(AccountFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    private AccountHistoryFragment injectAccountHistoryMembers(AccountHistoryFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    private AllOffersItemFragment injectAllOffersItemMembers(AllOffersItemFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    private ContactFragment injectContactMembers(ContactFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    private DamSireStatsFragment injectDamSireStatsMembers(DamSireStatsFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    private DetailsFragment injectDetailsMembers(DetailsFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    private FundingMethodFragment injectFundingMethodMembers(FundingMethodFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    private FundingMethodListFragment injectFundingMethodListMembers(
        FundingMethodListFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    private GreyhoundStatsFragment injectGreyhoundStatsMembers(GreyhoundStatsFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    private DalteriaFragment injectDalteriaMembers(DalteriaFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    private HorseStatsFragment injectHorseStatsMembers(HorseStatsFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    /**
     * HtmlFragment is filled by this helper, which sets only the EventManager.
     */
    private HtmlFragment injectDialogMembers(HtmlFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    private JockeyTrainerFragment injectJockeyTrainerMembers(JockeyTrainerFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    private LoginFragment injectLoginFragmentMembers(LoginFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      // LoginFragment also receives the same DataStoreManager that LoginViewModel and VolleyCdiApi
      // use.
      LoginFragment_MembersInjector.injectDataStoreManager(instance, appComponent.apiClientProvider.get());
      return instance;
    }

    private MyFundsFragment injectMyFundsMembers(MyFundsFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    private OfferDetailsFragment injectOfferDetailsMembers(OfferDetailsFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    private OffersListFragment injectOffersListMembers(OffersListFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    private PoolsFragment injectPoolsMembers(PoolsFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    private PreferencesFragment injectPreferencesMembers(PreferencesFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    private ProbablesFragment injectProbablesMembers(ProbablesFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    private ProgramFragment injectProgramMembers(ProgramFragment instance) {
      FragmentEventInjector.injectEventManager(instance, appComponent.eventManagerProvider.get());
      return instance;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity, so a fragment's view models are built against the same retained
      // component and key set as the activity's.
      return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectHtmlFragment(HtmlFragment htmlFragment) {
      // Routes HtmlFragment to injectDialogMembers.
      injectDialogMembers(htmlFragment);
    }

    @Override
    public void injectWebFragment(WebFragment webFragment) {
      // Routes WebFragment to injectChildMembers.
      injectChildMembers(webFragment);
    }

    @Override
    public void injectAccountFragment(AccountFragment accountFragment) {
      injectAccountMembers(accountFragment);
    }

    @Override
    public void injectAccountHistoryFragment(AccountHistoryFragment accountHistoryFragment) {
      injectAccountHistoryMembers(accountHistoryFragment);
    }

    @Override
    public void injectAllOffersItemFragment(AllOffersItemFragment allOffersItemFragment) {
      injectAllOffersItemMembers(allOffersItemFragment);
    }

    @Override
    public void injectContactFragment(ContactFragment contactFragment) {
      injectContactMembers(contactFragment);
    }

    @Override
    public void injectDamSireStatsFragment(DamSireStatsFragment damSireStatsFragment) {
      injectDamSireStatsMembers(damSireStatsFragment);
    }

    @Override
    public void injectDetailsFragment(DetailsFragment detailsFragment) {
      injectDetailsMembers(detailsFragment);
    }

    @Override
    public void injectFundingMethodFragment(FundingMethodFragment fundingMethodFragment) {
      injectFundingMethodMembers(fundingMethodFragment);
    }

    @Override
    public void injectFundingMethodListFragment(FundingMethodListFragment fundingMethodListFragment) {
      injectFundingMethodListMembers(fundingMethodListFragment);
    }

    @Override
    public void injectGreyhoundStatsFragment(GreyhoundStatsFragment greyhoundStatsFragment) {
      injectGreyhoundStatsMembers(greyhoundStatsFragment);
    }

    @Override
    public void injectDalteriaFragment(DalteriaFragment dalteriaFragment) {
      injectDalteriaMembers(dalteriaFragment);
    }

    @Override
    public void injectHorseStatsFragment(HorseStatsFragment horseStatsFragment) {
      injectHorseStatsMembers(horseStatsFragment);
    }

    @Override
    public void injectJockeyTrainerFragment(JockeyTrainerFragment jockeyTrainerFragment) {
      injectJockeyTrainerMembers(jockeyTrainerFragment);
    }

    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
      // Routes LoginFragment to the one fragment helper that sets two fields.
      injectLoginFragmentMembers(loginFragment);
    }

    @Override
    public void injectMyFundsFragment(MyFundsFragment myFundsFragment) {
      injectMyFundsMembers(myFundsFragment);
    }

    @Override
    public void injectOfferDetailsFragment(OfferDetailsFragment offerDetailsFragment) {
      injectOfferDetailsMembers(offerDetailsFragment);
    }

    @Override
    public void injectOffersListFragment(OffersListFragment offersListFragment) {
      injectOffersListMembers(offersListFragment);
    }

    @Override
    public void injectPoolsFragment(PoolsFragment poolsFragment) {
      injectPoolsMembers(poolsFragment);
    }

    @Override
    public void injectPreferencesFragment(PreferencesFragment preferencesFragment) {
      injectPreferencesMembers(preferencesFragment);
    }

    @Override
    public void injectProbablesFragment(ProbablesFragment probablesFragment) {
      injectProbablesMembers(probablesFragment);
    }

    @Override
    public void injectProgramFragment(ProgramFragment programFragment) {
      injectProgramMembers(programFragment);
    }

    @Override
    public void injectRaceDataFragment(RaceDataFragment raceDataFragment) {
      injectRaceDataMembers(raceDataFragment);
    }

    @Override
    public void injectRaceFragment(RaceFragment raceFragment) {
      injectRaceMembers(raceFragment);
    }

    @Override
    public void injectRegistrationFragment(RegistrationFragment registrationFragment) {
      injectRegistrationMembers(registrationFragment);
    }

    @Override
    public void injectRewardsFragment(RewardsFragment rewardsFragment) {
      injectRewardsMembers(rewardsFragment);
    }

    @Override
    public void injectScratchesChangesFragment(ScratchesChangesFragment scratchesChangesFragment) {
      injectScratchesChangesMembers(scratchesChangesFragment);
    }

    @Override
    public void injectTodaysRacesFragment(TodaysRacesFragment todaysRacesFragment) {
      injectTodaysRacesMembers(todaysRacesFragment);
    }

    @Override
    public void injectWillPaysFragment(WillPaysFragment willPaysFragment) {
      injectWillPaysMembers(willPaysFragment);
    }

    // The following fragments have no members to inject.
    @Override
    public void injectLoginTermsConditionsFragment(LoginTermsConditionsFragment fragment) {}

    @Override
    public void injectTermsConditionsBottomSheet(TermsConditionsBottomSheet fragment) {}

    @Override
    public void injectAccountHistoryDetailsFragment(AccountHistoryDetailsFragment fragment) {}

    @Override
    public void injectClaimedOfferSummaryBottomSheet(ClaimedOfferSummaryBottomSheet sheet) {}

    @Override
    public void injectEvtaVioFragment(EvtaVioFragment fragment) {}

    @Override
    public void injectPastPerformanceDialogFragment(PastPerformanceDialogFragment fragment) {}

    @Override
    public void injectRacePickerFragment(RacePickerFragment fragment) {}

    @Override
    public void injectResetPasswordBottomSheet(ResetPasswordBottomSheet sheet) {}

    @Override
    public void injectVideoDialogFragment(VideoDialogFragment fragment) {}
  }

  /**
   * Collects the SavedStateHandle and then builds one ViewModelComponentImpl. The handle field is
   * mutable, so a builder holds state until build() is called.
   */
  private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private SavedStateHandle savedStateOwner;

    private ViewModelComponentBuilderImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
      // Rejects null at once with a NullPointerException, before build() is ever reached.
      this.savedStateOwner = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelInjectors build() {
      // Throws IllegalStateException if savedStateHandle() was never called. Each call builds a
      // new component, so reusing a builder gives components that share the same handle.
      Preconditions.checkBuilderRequirement(savedStateOwner, SavedStateHandle.class);
      return new ViewModelComponentImpl(appComponent, activityRetainedComponent, savedStateOwner);
    }
  }

  /**
   * Collects the activity, then builds one ActivityComponentImpl under the retained component it
   * was created with.
   */
  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private Activity activity;

    private ActivityComponentBuilderImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      // A null activity fails here rather than later inside build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityInjectors build() {
      // Throws IllegalStateException when activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Collects the fragment and builds a FragmentComponentImpl tied to the given activity and
   * retained components.
   */
  private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private Fragment fragment;

    private FragmentComponentBuilderImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      // Null is rejected at once, so build() never sees a null fragment that was actually passed
      // in.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentInjectors build() {
      // Throws IllegalStateException when fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  /**
   * Has no required inputs, so build() cannot fail for a missing value.
   */
  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponent;

    private ActivityRetainedComponentBuilderImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityComponentEntryPoints build() {
      return new ActivityRetainedComponentImpl(appComponent);
    }
  }

  /**
   * Builds the root component. The application-context module is required, and the AppModule is
   * filled in by build2().
   */
  public static final class AppComponentBuilder {
    /**
     * No method of this builder assigns it, so it is null until build2() creates a default
     * AppModule.
     */
    private AppModule dataModule;

    private ApplicationContextModule appContextModule;

    private AppComponentBuilder() {
    }

    /**
     * Null is rejected here with a NullPointerException. A later call replaces an earlier value.
     */
    public AppComponentBuilder setAppContextModule(ApplicationContextModule appContextModuleParam) {
      this.appContextModule = Preconditions.checkNotNull(appContextModuleParam);
      return this;
    }

    public ApplicationInjectors build2() {
      // A missing AppModule is replaced by a new instance rather than treated as an error.
      if (dataModule == null) {
        this.dataModule = new AppModule();
      }
      // Throws IllegalStateException if setAppContextModule() was never called. This check comes
      // after the AppModule default, so only the context module can make build2() fail.
      Preconditions.checkBuilderRequirement(appContextModule, ApplicationContextModule.class);
      // Each call returns a new root component with its own singletons, so objects held by two
      // components built this way are not shared.
      return new AppComponentImpl(dataModule, appContextModule);
    }
  }
}
