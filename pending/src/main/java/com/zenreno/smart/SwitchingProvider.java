package com.zenreno.smart;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.zenreno.smart.appwidget.DeviceAppWidgetManager;
import com.zenreno.smart.refactor.data.di.CoroutineProviders;
import com.zenreno.smart.refactor.data.repo.AccountRepository;
import com.zenreno.smart.refactor.data.repo.SettingsRepository;
import com.zenreno.smart.refactor.data.repo.ap.ApRepository;
import com.zenreno.smart.refactor.data.repo.app.AppRepository;
import com.zenreno.smart.refactor.data.repo.blue.proxy.BlueProxyRepository;
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository;
import com.zenreno.smart.refactor.data.repo.home.HomeDataRepository;
import com.zenreno.smart.refactor.data.repo.home.HomeRepository;
import com.zenreno.smart.refactor.data.repo.inbox.InboxRepository;
import com.zenreno.smart.refactor.data.repo.marketing.MarketingRepository;
import com.zenreno.smart.refactor.data.repo.netconfig.BluetoothBindTestViewModel;
import com.zenreno.smart.refactor.data.repo.netconfig.BluetoothConfigManager;
import com.zenreno.smart.refactor.data.repo.plugins.PluginsRepository;
import com.zenreno.smart.refactor.data.repo.product.ProductRepository;
import com.zenreno.smart.refactor.data.repo.region.RegionRepository;
import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository;
import com.zenreno.smart.refactor.data.repo.user.UserRepository;
import com.zenreno.smart.refactor.data.repo.userpreference.UserPreferenceRepository;
import com.zenreno.smart.refactor.network.ApiService;
import com.zenreno.smart.refactor.network.ApiUrlProvider;
import com.zenreno.smart.refactor.ui.about.VersionViewModel;
import com.zenreno.smart.refactor.ui.develop.BlueProxyCheckViewModel;
import com.zenreno.smart.refactor.ui.develop.InboxCheckViewModel;
import com.zenreno.smart.refactor.ui.develop.MarketingCheckViewModel;
import com.zenreno.smart.refactor.ui.devices.DevicesViewModelV2;
import com.zenreno.smart.refactor.ui.discover.DiscoverMallViewModel;
import com.zenreno.smart.refactor.ui.home.HomeInboxViewModel;
import com.zenreno.smart.refactor.ui.home.HomeViewModel;
import com.zenreno.smart.refactor.ui.mall.MallViewModel;
import com.zenreno.smart.refactor.ui.plugins.modules.IntelligentModule;
import com.zenreno.smart.refactor.ui.plugins.modules.PluginModule;
import com.zenreno.smart.refactor.ui.settings.GeneralSettingsViewModel;
import com.zenreno.smart.refactor.ui.setpwd.SetPasswordVideModel;
import com.zenreno.smart.refactor.ui.splash.SplashViewModel;
import com.zenreno.smart.refactor.usecase.DeviceListUseCase;
import com.zenreno.smart.refactor.usecase.DevicesUseCase;
import com.zenreno.smart.refactor.usecase.DiscoverMallUseCase;
import com.zenreno.smart.refactor.usecase.MarketingUseCase;
import com.zenreno.smart.refactor.usecase.NetworkHelper;
import com.zenreno.smart.refactor.workers.WorkerScheduler;
import com.zenreno.smart.viewmodel.AppWidgetViewModel;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Provider;

import kotlinx.coroutines.o0000oo_2;
import kotlinx.coroutines.o0O0O00;

/**
 * Builds one binding per get() call, chosen by switchId and position. It caches nothing: every
 * call constructs a new object, so any sharing depends on the caller wrapping it, as DoubleCheck
 * does.
 */
public final class SwitchingProvider implements Provider {
    public final HiltSingletonComponentImpl singletonCImpl;
    /**
     * Typed loosely because its real class depends on switchId. Group 0 casts it to
     * ActivityRetainedComponentImpl, and view-model position 2 casts it to ViewModelComponentImpl.
     * Passing another component type fails with ClassCastException inside get().
     */
    public final GeneratedComponent activityRetainedCImpl;
    public final int position;

    public SwitchingProvider(HiltSingletonComponentImpl singletonCImpl, GeneratedComponent activityRetainedCImpl, int position, int switchId) {
        this.switchId = switchId;
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.position = position;
    }

    public final int switchId;

    @Override
    public final Object get() {
        // Only 0 selects the activity-retained group. Any other switchId, not just 1, falls
        // through to the view-model group.
        switch (switchId) {
            // Activity-retained bindings
            case 0: {
                switch (position) {
                    case 0: return new RetainedLifecycleImpl();

                    // Reads AccountRepository through the retained component's cached
                    // repoProvider, so it gets that shared instance rather than a second one. The
                    // provider must be assigned before this get() runs.
                    case 1: return new ApiUrlProvider(singletonCImpl.appModule.context, CoroutineProviders.provideJob(singletonCImpl.scopeModule), (AccountRepository) ((ActivityRetainedComponentImpl) activityRetainedCImpl).repoProvider.get(), (ApiService) singletonCImpl.singleApiProvider.get(), o0O0O00.OooO00o(o0000oo_2.OooO00o));

                    case 2: return new AccountRepository((DataStore) singletonCImpl.dataStoreProvider.get(), singletonCImpl.appModule.context, o0O0O00.OooO00o(o0000oo_2.OooO00o), (RegionRepository) singletonCImpl.regionProvider.get());

                    // A position with no binding in this group fails fast, with the position as
                    // the error value.
                    default: throw new AssertionError(position);
                }
            }
            // View models
            default: {
                // Positions here must match the numbers the view-model component passes in.
                // Renumbering one side without the other returns the wrong view model or throws
                // AssertionError.
                switch (position) {
                    case 0: return new AppWidgetViewModel((DevicesUseCase) singletonCImpl.devicesUseCaseProvider.get(), (UserRepository) singletonCImpl.userRepoProvider.get(), (DeviceAppWidgetManager) singletonCImpl.appWidgetManager.get());

                    case 1: return new BlueProxyCheckViewModel((BlueProxyRepository) singletonCImpl.blueProxyRepoProvider.get(), (DevicesUseCase) singletonCImpl.devicesUseCaseProvider.get(), singletonCImpl.appModule.context);

                    case 2: {
                        ApRepository apRepository = singletonCImpl.apRepository();
                        // Read through the enclosing ViewModelComponentImpl's singleton, not
                        // through this provider's own singletonCImpl field.
                        Context context = ((ViewModelComponentImpl) activityRetainedCImpl).singletonCImpl.appModule.context;
                        // Built fresh for each view model; no other binding shares this manager.
                        BluetoothConfigManager configManager = new BluetoothConfigManager(context, o0000oo_2.OooO00o, o0O0O00.OooO00o(o0000oo_2.OooO00o));
                        return new BluetoothBindTestViewModel(apRepository, configManager, (HomeRepository) singletonCImpl.homeRepoProvider.get(), (ProductRepository) singletonCImpl.productRepoProvider.get());
                    }

                    // Nineteen positional arguments whose order must follow the constructor. The
                    // WorkerScheduler argument is read from savePluginFileRepoProvider.
                    case 3: return new DevicesViewModelV2((UserRepository) singletonCImpl.userRepoProvider.get(), (UserInfoRepository) singletonCImpl.userInfoRepoProvider.get(), (HomeRepository) singletonCImpl.homeRepoProvider.get(), (DeviceRepository) singletonCImpl.devicesRepoProvider.get(), (SettingsRepository) singletonCImpl.settingsRepoProvider.get(), (DevicesUseCase) singletonCImpl.devicesUseCaseProvider.get(), (ProductRepository) singletonCImpl.productRepoProvider.get(), (DeviceListUseCase) singletonCImpl.deviceListUseCaseProvider.get(), (MarketingRepository) singletonCImpl.marketingRepoProvider.get(), (AppRepository) singletonCImpl.appRepoProvider.get(), o0O0O00.OooO00o(o0000oo_2.OooO00o), CoroutineProviders.provideJob(singletonCImpl.scopeModule), (NetworkHelper) singletonCImpl.networkHelperProvider.get(), (WorkerScheduler) singletonCImpl.savePluginFileRepoProvider.get(), (PluginsRepository) singletonCImpl.pluginsRepoProvider.get(), (UserPreferenceRepository) singletonCImpl.userPreferenceRepoProvider.get(), (HomeDataRepository) singletonCImpl.homeDataRepoProvider.get(), (MarketingUseCase) singletonCImpl.marketingUseCaseProvider.get(), singletonCImpl.appModule.context);

                    case 4: return new DiscoverMallViewModel((DiscoverMallUseCase) singletonCImpl.discoverMallUseCaseProvider.get(), (UserRepository) singletonCImpl.userRepoProvider.get(), (UserInfoRepository) singletonCImpl.userInfoRepoProvider.get(), (UserPreferenceRepository) singletonCImpl.userPreferenceRepoProvider.get(), (NetworkHelper) singletonCImpl.networkHelperProvider.get());

                    case 5: return new GeneralSettingsViewModel((SettingsRepository) singletonCImpl.settingsRepoProvider.get());

                    case 6: return new HomeInboxViewModel((InboxRepository) singletonCImpl.inboxRepoProvider.get());

                    case 7: return new HomeViewModel((AppRepository) singletonCImpl.appRepoProvider.get(), (UserRepository) singletonCImpl.userRepoProvider.get(), (SettingsRepository) singletonCImpl.settingsRepoProvider.get(), (UserInfoRepository) singletonCImpl.userInfoRepoProvider.get(), (RegionRepository) singletonCImpl.regionProvider.get(), (DiscoverMallUseCase) singletonCImpl.discoverMallUseCaseProvider.get());

                    case 8: return new InboxCheckViewModel();

                    case 9: return new MallViewModel((DiscoverMallUseCase) singletonCImpl.discoverMallUseCaseProvider.get(), (UserInfoRepository) singletonCImpl.userInfoRepoProvider.get());

                    case 10: return new MarketingCheckViewModel((DevicesUseCase) singletonCImpl.devicesUseCaseProvider.get(), (MarketingUseCase) singletonCImpl.marketingUseCaseProvider.get(), (IntelligentModule) singletonCImpl.intelligentModuleProvider.get(), (PluginModule) singletonCImpl.pluginModuleProvider.get(), singletonCImpl.appSysModule(), singletonCImpl.deviceModule());

                    case 11: return new SetPasswordVideModel((UserInfoRepository) singletonCImpl.userInfoRepoProvider.get());

                    // componentBindingProvider is passed as the field itself, not resolved through
                    // get(). A new helper object is created for each view model.
                    case 12: return new SplashViewModel((UserRepository) singletonCImpl.userRepoProvider.get(), (UserPreferenceRepository) singletonCImpl.userPreferenceRepoProvider.get(), (PluginsRepository) singletonCImpl.pluginsRepoProvider.get(), (WorkerScheduler) singletonCImpl.savePluginFileRepoProvider.get(), CoroutineProviders.provideJob(singletonCImpl.scopeModule), singletonCImpl.componentBindingProvider, singletonCImpl.appModule.context, new com.facebook.internal.OooOO0O_2(18));

                    case 13: return new VersionViewModel();

                    default: throw new AssertionError(position);
                }
            }
        }
    }
}
