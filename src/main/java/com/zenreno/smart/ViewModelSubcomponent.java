/*
 * Supplies Hilt's view model factory with one SwitchingProvider per view model class. The
 * constructor creates every provider up front, handing each the singleton component, this
 * subcomponent and its own numeric id. getHiltViewModelMap pairs each provider with a fully
 * qualified class name and wraps the result so lookups by Class work. The assisted map is always
 * empty. Instances come from ViewModelCBuilderImpl.build, one per call.
 */
package com.zenreno.smart;

import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public final class ViewModelSubcomponent implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * Singleton parent, passed to every provider the constructor creates.
     */
    public final HiltSingletonComponentImpl singletonComponent;
    /**
     * Registered under AppWidgetDeviceSelectViewModel; viewModelProvider1 below is registered
     * under BlueProxyCheckViewModel.
     */
    public final SwitchingProvider viewModelProvider0;
    public final SwitchingProvider viewModelProvider1;
    public final SwitchingProvider devicesViewModelProvider;
    public final SwitchingProvider discoverMallViewModelProvider;
    public final SwitchingProvider settingsViewModelProvider;
    /**
     * Registered for HomeInboxViewModel, while homeViewModelProvider serves HomeViewModel;
     * swapping the two would give each screen the other's model.
     */
    public final SwitchingProvider homeViewModelProvider0;
    public final SwitchingProvider homeViewModelProvider;
    public final SwitchingProvider inboxCheckViewModelProvider;
    public final SwitchingProvider mallViewModelProvider;
    /**
     * Despite its name, this provider is mapped to MarketingCheckViewModel.
     */
    public final SwitchingProvider developViewModelProvider;
    public final SwitchingProvider setPasswordViewModelProvider;
    public final SwitchingProvider splashViewModelProvider;
    /**
     * Mapped to PermissionViewModel in getHiltViewModelMap.
     */
    public final SwitchingProvider aboutViewModelProvider;
    /**
     * Activity-retained parent supplied by the builder.
     */
    public final ActivityRetainedComponentImpl retainedComponent;
    public final SwitchingProvider accountViewModelProvider;
    public final SwitchingProvider entryViewModelProvider;
    public final SwitchingProvider emailLoginViewModelProvider;
    public final SwitchingProvider phoneLoginViewModelProvider;
    public final SwitchingProvider secondaryVerificationViewModelProvider;
    public final SwitchingProvider thirdPartyManageViewModelProvider;
    public final SwitchingProvider messageListViewModelProvider;
    public final SwitchingProvider activityListViewModelProvider;
    public final SwitchingProvider addDeviceBindViewModelProvider;
    public final SwitchingProvider emailSignupViewModelProvider;
    public final SwitchingProvider phoneSignupViewModelProvider;
    public final SwitchingProvider passwordSetupViewModelProvider;
    public final SwitchingProvider resetPasswordViewModelProvider;
    public final SwitchingProvider thirdPartyBindViewModelProvider;
    public final SwitchingProvider themeSettingsViewModelProvider;
    public final SwitchingProvider personalInfoViewModelProvider;
    public final SwitchingProvider personalCenterViewModelProvider;
    // The Bluetooth pairing test screen.
    public final SwitchingProvider bluetoothBindTestViewModelProvider;

    /**
     * Every provider gets a distinct third argument (0 to 371, not contiguous) and the same last
     * argument 1; a new provider needs an id not already used here.
     */
    public ViewModelSubcomponent(HiltSingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        // The constructor hands this to each provider before all fields are assigned, so any read
        // through it during construction could see null. Nothing in the constructor calls a
        // provider.
        this.viewModelProvider0 = new SwitchingProvider(singletonComponent, this, 0, 1);
        this.viewModelProvider1 = new SwitchingProvider(singletonComponent, this, 1, 1);
        this.devicesViewModelProvider = new SwitchingProvider(singletonComponent, this, 3, 1);
        this.discoverMallViewModelProvider = new SwitchingProvider(singletonComponent, this, 4, 1);
        this.settingsViewModelProvider = new SwitchingProvider(singletonComponent, this, 5, 1);
        this.homeViewModelProvider0 = new SwitchingProvider(singletonComponent, this, 6, 1);
        this.homeViewModelProvider = new SwitchingProvider(singletonComponent, this, 7, 1);
        this.inboxCheckViewModelProvider = new SwitchingProvider(singletonComponent, this, 8, 1);
        this.mallViewModelProvider = new SwitchingProvider(singletonComponent, this, 9, 1);
        this.developViewModelProvider = new SwitchingProvider(singletonComponent, this, 10, 1);
        this.setPasswordViewModelProvider = new SwitchingProvider(singletonComponent, this, 11, 1);
        this.splashViewModelProvider = new SwitchingProvider(singletonComponent, this, 12, 1);
        this.aboutViewModelProvider = new SwitchingProvider(singletonComponent, this, 13, 1);
        // Its place among the provider assignments has no effect, because no provider runs before
        // the constructor returns.
        this.retainedComponent = activityRetainedComponent;
        this.accountViewModelProvider = new SwitchingProvider(singletonComponent, this, 14, 1);
        this.entryViewModelProvider = new SwitchingProvider(singletonComponent, this, 15, 1);
        this.emailLoginViewModelProvider = new SwitchingProvider(singletonComponent, this, 16, 1);
        this.phoneLoginViewModelProvider = new SwitchingProvider(singletonComponent, this, 17, 1);
        this.secondaryVerificationViewModelProvider = new SwitchingProvider(singletonComponent, this, 18, 1);
        // Ids do not follow field order: 40 here, then 351, 352 and 330 for the next three
        // providers.
        this.thirdPartyManageViewModelProvider = new SwitchingProvider(singletonComponent, this, 40, 1);
        this.messageListViewModelProvider = new SwitchingProvider(singletonComponent, this, 351, 1);
        this.activityListViewModelProvider = new SwitchingProvider(singletonComponent, this, 352, 1);
        this.addDeviceBindViewModelProvider = new SwitchingProvider(singletonComponent, this, 330, 1);
        this.emailSignupViewModelProvider = new SwitchingProvider(singletonComponent, this, 31, 1);
        this.phoneSignupViewModelProvider = new SwitchingProvider(singletonComponent, this, 32, 1);
        this.passwordSetupViewModelProvider = new SwitchingProvider(singletonComponent, this, 33, 1);
        this.resetPasswordViewModelProvider = new SwitchingProvider(singletonComponent, this, 34, 1);
        this.thirdPartyBindViewModelProvider = new SwitchingProvider(singletonComponent, this, 35, 1);
        this.themeSettingsViewModelProvider = new SwitchingProvider(singletonComponent, this, 50, 1);
        this.personalInfoViewModelProvider = new SwitchingProvider(singletonComponent, this, 54, 1);
        this.personalCenterViewModelProvider = new SwitchingProvider(singletonComponent, this, 341, 1);
        this.bluetoothBindTestViewModelProvider = new SwitchingProvider(singletonComponent, this, 371, 1);
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Returns an empty, immutable map on every call, so no view model here has an assisted
        // factory; every one must be found through getHiltViewModelMap.
        return Collections.emptyMap();
    }

    // View model class names mapped to their providers
    @Override
    public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // Builds a new map on each call. The keys are fully qualified class names and must match
        // the view model classes exactly, because lookups go through the class name; a key that
        // does not match leaves that view model unreachable.
        MapBuilder<String, javax.inject.Provider<ViewModel>> builder = MapBuilder.newMapBuilder(14);
        // Each put casts a SwitchingProvider to the raw Provider type. The value type is
        // Provider<ViewModel>, so the cast is unchecked and depends on each provider yielding a
        // ViewModel.
        builder.put("com.zenreno.smart.viewmodel.AppWidgetDeviceSelectViewModel", (javax.inject.Provider) this.viewModelProvider0);
        builder.put("com.zenreno.smart.refactor.ui.develop.BlueProxyCheckViewModel", (javax.inject.Provider) this.viewModelProvider1);
        builder.put("com.zenreno.smart.refactor.ui.devices.DevicesViewModelV2", (javax.inject.Provider) this.devicesViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.discover.DiscoverMallViewModel", (javax.inject.Provider) this.discoverMallViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.settings.SettingsViewModel", (javax.inject.Provider) this.settingsViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.home.HomeInboxViewModel", (javax.inject.Provider) this.homeViewModelProvider0);
        builder.put("com.zenreno.smart.refactor.ui.home.HomeViewModel", (javax.inject.Provider) this.homeViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.develop.InboxCheckViewModel", (javax.inject.Provider) this.inboxCheckViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.mall.MallViewModel", (javax.inject.Provider) this.mallViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.develop.MarketingCheckViewModel", (javax.inject.Provider) this.developViewModelProvider);
        // This key must stay exactly as written, SetPasswordVideModel, because it has to match the
        // class name character for character.
        builder.put("com.zenreno.smart.refactor.ui.setpwd.SetPasswordVideModel", (javax.inject.Provider) this.setPasswordViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.splash.SplashViewModel", (javax.inject.Provider) this.splashViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.about.PermissionViewModel", (javax.inject.Provider) this.aboutViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.accounts.AccountViewModel", (javax.inject.Provider) this.accountViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.accounts.EntryViewModel", (javax.inject.Provider) this.entryViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.accounts.login.EmailLoginViewModel", (javax.inject.Provider) this.emailLoginViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.accounts.login.PhoneLoginViewModel", (javax.inject.Provider) this.phoneLoginViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.accounts.login.SecondaryVerificationViewModel", (javax.inject.Provider) this.secondaryVerificationViewModelProvider);
        builder.put("com.zenreno.smart.viewmodel.ThirdPartyManageViewModel", (javax.inject.Provider) this.thirdPartyManageViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.inbox.MessageListViewModel", (javax.inject.Provider) this.messageListViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.inbox.ActivityListViewModel", (javax.inject.Provider) this.activityListViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.ap.AddDeviceBindViewModel", (javax.inject.Provider) this.addDeviceBindViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.accounts.signup.EmailSignupViewModel", (javax.inject.Provider) this.emailSignupViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.accounts.signup.PhoneSignupViewModel", (javax.inject.Provider) this.phoneSignupViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.accounts.passwordsetup.PasswordSetupViewModel", (javax.inject.Provider) this.passwordSetupViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.accounts.resetpassword.ResetPasswordViewModel", (javax.inject.Provider) this.resetPasswordViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.accounts.thirdparty.ThirdPartyBindViewModel", (javax.inject.Provider) this.thirdPartyBindViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.settings.ThemeSettingsViewModel", (javax.inject.Provider) this.themeSettingsViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.personal.PersonalInfoViewModel", (javax.inject.Provider) this.personalInfoViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.personal.PersonalCenterViewModel", (javax.inject.Provider) this.personalCenterViewModelProvider);
        // This class lives under a data.repo package rather than ui; if the class moves, this
        // string must be changed with it.
        builder.put("com.zenreno.smart.refactor.data.repo.netconfig.BluetoothBindTestViewModel", (javax.inject.Provider) this.bluetoothBindTestViewModelProvider);
        // Example: a request for SplashViewModel.class is looked up by
        // "com.zenreno.smart.refactor.ui.splash.SplashViewModel" and finds
        // splashViewModelProvider, created with id 12. A class with no entry gives null.
        return LazyClassKeyMap.of(builder.build());
    }
}
