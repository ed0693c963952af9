/*
 * Resolves one dependency binding per instance by dispatching on a (switchId, position) pair.
 * SwitchId 0 picks the activity-retained group, and any other switchId picks the view-model group.
 * Each get builds a new object from the singleton component's providers and methods; account
 * screens also draw on the retained component's AccountRepository and ApiUrlProvider. The
 * activityRetainedCImpl reference is stored untyped and cast when used. Its real class must
 * therefore fit the case: ActivityRetainedComponentImpl for the retained group,
 * ViewModelSubcomponent for view models that read the account repository. An unknown position ends
 * in AssertionError.
 */
package com.zenreno.smart;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.zenreno.smart.appwidget.DeviceAppWidgetManager;
import com.zenreno.smart.refactor.data.di.CoroutinesModule;
import com.zenreno.smart.refactor.data.repo.AccountRepository;
import com.zenreno.smart.refactor.data.repo.AppSettingsRepository;
import com.zenreno.smart.refactor.data.repo.ap.AddDeviceBindRepository;
import com.zenreno.smart.refactor.data.repo.app.AppRepository;
import com.zenreno.smart.refactor.data.repo.blue.proxy.BlueRemoterRepository;
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository;
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2;
import com.zenreno.smart.refactor.data.repo.inbox.InboxUseCase;
import com.zenreno.smart.refactor.data.repo.marketing.MarketingRepository;
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository;
import com.zenreno.smart.refactor.data.repo.product.ProductRepository;
import com.zenreno.smart.refactor.data.repo.region.RegionRepository;
import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository;
import com.zenreno.smart.refactor.data.repo.user.UserRepository;
import com.zenreno.smart.refactor.data.repo.userpreference.UserPreferenceRepositoryImpl;
import com.zenreno.smart.refactor.network.SingleApiProvider;
import com.zenreno.smart.refactor.network.ApiUrlProvider;
import com.zenreno.smart.refactor.ui.about.PermissionViewModel;
import com.zenreno.smart.refactor.ui.develop.InboxCheckViewModel;
import com.zenreno.smart.refactor.ui.devices.DevicesViewModelV2;
import com.zenreno.smart.refactor.ui.discover.DiscoverMallViewModel;
import com.zenreno.smart.refactor.ui.home.HomeInboxViewModel;
import com.zenreno.smart.refactor.ui.home.HomeViewModel;
import com.zenreno.smart.refactor.ui.mall.MallViewModel;
import com.zenreno.smart.refactor.ui.plugins.modules.IntelligentModule;
import com.zenreno.smart.refactor.ui.settings.SettingsViewModel;
import com.zenreno.smart.refactor.ui.setpwd.SetPasswordVideModel;
import com.zenreno.smart.refactor.ui.splash.SplashViewModel;
import com.zenreno.smart.refactor.usecase.DevicesUseCase;
import com.zenreno.smart.refactor.usecase.DiscoverMallUseCase;
import com.zenreno.smart.refactor.usecase.MarketingUseCase;
import com.zenreno.smart.refactor.usecase.NetworkHelper;
import com.zenreno.smart.refactor.workers.RnCardPluginFileRepo;
import com.zenreno.smart.viewmodel.AppWidgetDeviceSelectViewModel;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Provider;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;

public final class SwitchingProvider implements Provider {
    /**
     * Supplies the application-wide providers, context module and helper methods used by both
     * groups.
     */
    public final HiltSingletonComponentImpl singletonCImpl;
    /**
     * Held as GeneratedComponent; each case casts it to the class it needs. A wrong class surfaces
     * as ClassCastException only when get runs, not at construction.
     */
    public final GeneratedComponent activityRetainedCImpl;
    /**
     * Selects the binding within its group. Positions are sparse: the view-model group handles 0,
     * 1, 3 to 18, 31 to 35, 40, 50, 54, 330, 341, 351, 352 and 371.
     */
    public final int position;

    /**
     * Only stores its arguments; resolution waits until get, which lets a component pass itself in
     * before its own fields are assigned.
     */
    public SwitchingProvider(HiltSingletonComponentImpl singletonCImpl, GeneratedComponent activityRetainedCImpl, int position, int switchId) {
        this.switchId = switchId;
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.position = position;
    }

    /**
     * Any value other than 0 selects the view-model group; for example, 1 and 7 behave the same.
     */
    public final int switchId;

    @Override
    public final Object get() {
        // Example: new SwitchingProvider(s, c, 2, 0).get() takes case 0, then position 2, and
        // returns a new AccountRepository. Position 3 with switchId 1 returns a new
        // DevicesViewModelV2.
        switch (switchId) {
            // Activity-retained bindings
            case 0: {
                switch (position) {
                    // A new lifecycle on every call; the DoubleCheck wrapper in the retained
                    // component makes it one per component.
                    case 0: return new RetainedLifecycleImpl();

                    // Java evaluates these arguments left to right, so the context and dispatcher
                    // are fetched before the AccountRepository. That repository comes through the
                    // retained component's memoized repoProvider, which is position 2 of this same
                    // group.
                    case 1: return new ApiUrlProvider(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule), CoroutinesModule.provideDispatcher(singletonCImpl.scopeModule), (AccountRepository) ((ActivityRetainedComponentImpl) activityRetainedCImpl).repoProvider.get(), (SingleApiProvider) singletonCImpl.blueModuleProvider.get(), kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()));

                    // Reads a DataStore from settingCallbackProvider and RegionRepository from the
                    // singleton, and gets its own Default-dispatcher scope.
                    case 2: return new AccountRepository((DataStore) singletonCImpl.settingCallbackProvider.get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule), kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()), (RegionRepository) singletonCImpl.regionRepoProvider.get());

                    // In this group only positions 0 to 2 exist; anything else throws with the
                    // position as the message.
                    default: throw new AssertionError(position);
                }
            }
            // View models
            default: {
                // View models get a fresh instance on every call; this class does no caching.
                switch (position) {
                    // Depends only on singleton providers, so activityRetainedCImpl is never cast
                    // here and may be of any class.
                    case 0: return new AppWidgetDeviceSelectViewModel((DevicesUseCase) singletonCImpl.devicesUseCaseProvider.get(), (UserRepository) singletonCImpl.userRepoProvider.get(), (DeviceAppWidgetManager) singletonCImpl.appWidgetStoreProvider.get());

                    // Eighteen positional arguments whose order must follow the constructor. The
                    // RnCardPluginFileRepo argument is read from savePluginFileRepoProvider.
                    case 3: return new DevicesViewModelV2((UserRepository) singletonCImpl.userRepoProvider.get(), (UserInfoRepository) singletonCImpl.userInfoRepoProvider.get(), (HomeRepositoryV2) singletonCImpl.homeRepoProvider.get(), (DeviceRepository) singletonCImpl.devicesRepoProvider.get(), (AppSettingsRepository) singletonCImpl.appSettingsRepoProvider.get(), (DevicesUseCase) singletonCImpl.devicesUseCaseProvider.get(), (ProductRepository) singletonCImpl.productRepoProvider.get(), (MarketingRepository) singletonCImpl.userSettingsProvider.get(), (AppRepository) singletonCImpl.appRepoProvider.get(), kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()), CoroutinesModule.provideDispatcher(singletonCImpl.scopeModule), (NetworkHelper) singletonCImpl.networkHelperProvider.get(), (RnCardPluginFileRepo) singletonCImpl.rnCardPluginFileProvider.get(), (PluginResourceRepository) singletonCImpl.pluginsRepoProvider.get(), (UserPreferenceRepositoryImpl) singletonCImpl.userPreferenceRepoProvider.get(), (com.zenreno.smart.refactor.data.repo.home.HomeShareRepository) singletonCImpl.pluginRegistryProvider.get(), (MarketingUseCase) singletonCImpl.userRepoBProvider.get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule));

                    // DiscoverMallViewModel and MallViewModel (position 9) both read
                    // discoverMallUseCaseProvider, so they share whatever that provider scopes.
                    case 4: return new DiscoverMallViewModel((DiscoverMallUseCase) singletonCImpl.discoverMallUseCaseProvider.get(), (UserRepository) singletonCImpl.userRepoProvider.get(), (UserInfoRepository) singletonCImpl.userInfoRepoProvider.get(), (UserPreferenceRepositoryImpl) singletonCImpl.userPreferenceRepoProvider.get(), (NetworkHelper) singletonCImpl.networkHelperProvider.get());

                    // A new CacheRepository over the application context is built per view model;
                    // the mall profile repository comes from a singleton method.
                    case 5: return new SettingsViewModel(new com.zenreno.smart.refactor.data.repo.cache.CacheRepository(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule)), (PluginResourceRepository) singletonCImpl.pluginsRepoProvider.get(), singletonCImpl.getMallProfileRepository(), (UserInfoRepository) singletonCImpl.userInfoRepoProvider.get(), (AppSettingsRepository) singletonCImpl.appSettingsRepoProvider.get());

                    case 6: return new HomeInboxViewModel((InboxUseCase) singletonCImpl.inboxRepoProvider.get());

                    case 7: return new HomeViewModel((AppRepository) singletonCImpl.appRepoProvider.get(), (UserRepository) singletonCImpl.userRepoProvider.get(), (AppSettingsRepository) singletonCImpl.appSettingsRepoProvider.get(), (UserInfoRepository) singletonCImpl.userInfoRepoProvider.get(), (RegionRepository) singletonCImpl.regionRepoProvider.get(), (DiscoverMallUseCase) singletonCImpl.discoverMallUseCaseProvider.get());

                    case 1: {
                        // The receiver of the repository's notifications (the robot's handshake answers) runs for the
                        // check screen's connections too.
                        singletonCImpl.getBlueFragment();
                        // The result of the preceding call is dropped, so only its side effects
                        // count. The view model takes its proxy from getBlueProxy.
                        return new com.zenreno.smart.refactor.ui.develop.BlueProxyCheckViewModel(singletonCImpl.getBlueProxy(), (DevicesUseCase) singletonCImpl.devicesUseCaseProvider.get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule));
                    }

                    // Takes no dependencies, like PermissionViewModel at position 13.
                    case 8: return new InboxCheckViewModel();

                    // Four of its six arguments come from singleton methods rather than provider
                    // fields, each called anew per view model.
                    case 10: return new com.zenreno.smart.refactor.ui.develop.MarketingCheckViewModel((DevicesUseCase) singletonCImpl.devicesUseCaseProvider.get(), (MarketingUseCase) singletonCImpl.userRepoBProvider.get(), singletonCImpl.getPluginHttpRequests(), singletonCImpl.getIntelligentModule(), singletonCImpl.getAppSysModule(), singletonCImpl.getPluginFileModule());

                    case 9: return new MallViewModel((DiscoverMallUseCase) singletonCImpl.discoverMallUseCaseProvider.get(), (UserInfoRepository) singletonCImpl.userInfoRepoProvider.get());

                    case 11: return new SetPasswordVideModel((UserInfoRepository) singletonCImpl.userInfoRepoProvider.get());

                    // pluginPickerProvider itself is passed as a javax.inject.Provider without
                    // calling get, which defers that lookup to the view model. The IO dispatcher
                    // is passed directly.
                    case 12: return new SplashViewModel((UserRepository) singletonCImpl.userRepoProvider.get(), (com.zenreno.smart.refactor.data.repo.userpreference.UserPreferenceRepositoryImpl) singletonCImpl.userPreferenceRepoProvider.get(), (com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository) singletonCImpl.pluginsRepoProvider.get(), (com.zenreno.smart.refactor.workers.RnCardPluginFileRepo) singletonCImpl.rnCardPluginFileProvider.get(), kotlinx.coroutines.Dispatchers.getIO(), (javax.inject.Provider) singletonCImpl.pluginPickerProvider, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule), new com.facebook.internal.OooOO0O_2(18));

                    case 13: return new PermissionViewModel();

                    // The account pages' view models share the retained component's AccountRepository.
                    case 14: return new com.zenreno.smart.refactor.ui.accounts.AccountViewModel((com.zenreno.smart.refactor.data.repo.region.CountryRepository) singletonCImpl.appLifecycleLoggerProvider.get());

                    // Cases that need the account repository cast activityRetainedCImpl to
                    // ViewModelSubcomponent and reach repoProvider through its retainedComponent
                    // field.
                    case 15: return new com.zenreno.smart.refactor.ui.accounts.EntryViewModel((AccountRepository) ((ViewModelSubcomponent) activityRetainedCImpl).retainedComponent.repoProvider.get(), (com.zenreno.smart.refactor.data.repo.region.CountryRepository) singletonCImpl.appLifecycleLoggerProvider.get());

                    // repoProvider.get() is called twice, once for the view model and once for
                    // LoginUseCase; the two are the same object only if that provider memoizes.
                    case 16: return new com.zenreno.smart.refactor.ui.accounts.login.EmailLoginViewModel((AccountRepository) ((ViewModelSubcomponent) activityRetainedCImpl).retainedComponent.repoProvider.get(), new com.zenreno.smart.refactor.usecase.LoginUseCase((AccountRepository) ((ViewModelSubcomponent) activityRetainedCImpl).retainedComponent.repoProvider.get()));

                    case 17: {
                        // Read once and shared by the view model and both use cases, so all three
                        // work on one repository object.
                        AccountRepository repo = (AccountRepository) ((ViewModelSubcomponent) activityRetainedCImpl).retainedComponent.repoProvider.get();
                        return new com.zenreno.smart.refactor.ui.accounts.login.PhoneLoginViewModel(repo, new com.zenreno.smart.refactor.usecase.ValidateCodeUseCase(repo), new com.zenreno.smart.refactor.usecase.LoginUseCase(repo));
                    }

                    case 18: {
                        AccountRepository repo = (AccountRepository) ((ViewModelSubcomponent) activityRetainedCImpl).retainedComponent.repoProvider.get();
                        return new com.zenreno.smart.refactor.ui.accounts.login.SecondaryVerificationViewModel(repo, new com.zenreno.smart.refactor.usecase.ValidateCodeUseCase(repo), new com.zenreno.smart.refactor.usecase.LoginUseCase(repo));
                    }

                    // Needs only NetworkHelper from the singleton.
                    case 40: return new com.zenreno.smart.viewmodel.ThirdPartyManageViewModel((NetworkHelper) singletonCImpl.networkHelperProvider.get());
                    // The AP pairing screen's model.
                    case 330: return new com.zenreno.smart.refactor.ui.ap.AddDeviceBindViewModel(singletonCImpl.getApRepository(), (NetworkHelper) singletonCImpl.networkHelperProvider.get());
                    // Sign-up, password setup, reset and third-party binding (31 and on).
                    case 31: {
                        AccountRepository repo = (AccountRepository) ((ViewModelSubcomponent) activityRetainedCImpl).retainedComponent.repoProvider.get();
                        // The sign-up models pair the repository with a ValidateCodeUseCase built
                        // over the same object.
                        return new com.zenreno.smart.refactor.ui.accounts.signup.EmailSignupViewModel(repo, new com.zenreno.smart.refactor.usecase.ValidateCodeUseCase(repo));
                    }

                    case 32: {
                        AccountRepository repo = (AccountRepository) ((ViewModelSubcomponent) activityRetainedCImpl).retainedComponent.repoProvider.get();
                        return new com.zenreno.smart.refactor.ui.accounts.signup.PhoneSignupViewModel(repo, new com.zenreno.smart.refactor.usecase.ValidateCodeUseCase(repo));
                    }

                    // A new LatestAgreementRepository is created per view model over the singleton
                    // user preference repository.
                    case 33: return new com.zenreno.smart.refactor.ui.accounts.passwordsetup.PasswordSetupViewModel((AccountRepository) ((ViewModelSubcomponent) activityRetainedCImpl).retainedComponent.repoProvider.get(), new com.zenreno.smart.refactor.data.repo.LatestAgreementRepository((com.zenreno.smart.refactor.data.repo.userpreference.UserPreferenceRepositoryImpl) singletonCImpl.userPreferenceRepoProvider.get()));

                    case 34: {
                        AccountRepository repo = (AccountRepository) ((ViewModelSubcomponent) activityRetainedCImpl).retainedComponent.repoProvider.get();
                        return new com.zenreno.smart.refactor.ui.accounts.resetpassword.ResetPasswordViewModel(repo, new com.zenreno.smart.refactor.usecase.ValidateCodeUseCase(repo));
                    }

                    case 35: {
                        AccountRepository repo = (AccountRepository) ((ViewModelSubcomponent) activityRetainedCImpl).retainedComponent.repoProvider.get();
                        // Argument order differs from the login models: the use case comes first,
                        // then the repository. ApiUrlProvider is the retained group's position 1
                        // object, reached through networkProvider.
                        return new com.zenreno.smart.refactor.ui.accounts.thirdparty.ThirdPartyBindViewModel(new com.zenreno.smart.refactor.usecase.ValidateCodeUseCase(repo), repo, new com.zenreno.smart.refactor.usecase.LoginUseCase(repo), (ApiUrlProvider) ((ViewModelSubcomponent) activityRetainedCImpl).retainedComponent.networkProvider.get());
                    }

                    // The older message lists.
                    case 351: return new com.zenreno.smart.refactor.ui.inbox.MessageListViewModel((HomeRepositoryV2) singletonCImpl.homeRepoProvider.get(), (DeviceRepository) singletonCImpl.devicesRepoProvider.get(), (com.zenreno.smart.refactor.data.repo.inbox.InboxRepository) singletonCImpl.deviceModuleProvider.get(), (InboxUseCase) singletonCImpl.inboxRepoProvider.get(), (com.zenreno.smart.refactor.data.repo.home.HomeShareRepository) singletonCImpl.pluginRegistryProvider.get());
                    // A new InboxRepository2 per view model, alongside the singleton
                    // InboxRepository from deviceModuleProvider that MessageListViewModel also
                    // reads.
                    case 352: return new com.zenreno.smart.refactor.ui.inbox.ActivityListViewModel(new com.zenreno.smart.refactor.data.repo.inbox.InboxRepository2(), (com.zenreno.smart.refactor.data.repo.inbox.InboxRepository) singletonCImpl.deviceModuleProvider.get());
                    // The older settings and profile screens.
                    case 50: return new com.zenreno.smart.refactor.ui.settings.ThemeSettingsViewModel((AppSettingsRepository) singletonCImpl.appSettingsRepoProvider.get());
                    // The personal information screen.
                    // The Bluetooth pairing test screen: a Bluetooth client of its own.
                    case 371: return new com.zenreno.smart.refactor.data.repo.netconfig.BluetoothBindTestViewModel(singletonCImpl.getApRepository(), new com.zenreno.smart.refactor.data.repo.netconfig.BluetoothConfigManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule), kotlinx.coroutines.Dispatchers.getIO(), singletonCImpl.getCoroutineScope()), (HomeRepositoryV2) singletonCImpl.homeRepoProvider.get(), (ProductRepository) singletonCImpl.productRepoProvider.get());
                    // Of its seven arguments, the mall profile repository and the coroutine scope
                    // come from singleton methods and the rest from provider fields or the context
                    // module.
                    case 54: return new com.zenreno.smart.refactor.ui.personal.PersonalInfoViewModel((UserRepository) singletonCImpl.userRepoProvider.get(), (UserInfoRepository) singletonCImpl.userInfoRepoProvider.get(), singletonCImpl.getMallProfileRepository(), (com.zenreno.smart.refactor.data.repo.region.CountryRepository) singletonCImpl.appLifecycleLoggerProvider.get(), (com.zenreno.smart.refactor.data.repo.inbox.InboxRepository) singletonCImpl.deviceModuleProvider.get(), singletonCImpl.getCoroutineScope(), (NetworkHelper) singletonCImpl.networkHelperProvider.get());
                    // entryRateLimiter is a plain singleton field, passed as it is rather than
                    // through a provider.
                    case 341: return new com.zenreno.smart.refactor.ui.personal.PersonalCenterViewModel(singletonCImpl.getAppRepository(), (UserInfoRepository) singletonCImpl.userInfoRepoProvider.get(), singletonCImpl.entryRateLimiter);

                    // Example: position 2 or 19 with a non-zero switchId reaches here and throws
                    // AssertionError carrying that number.
                    default: throw new AssertionError(position);
                }
            }
        }
    }
}
