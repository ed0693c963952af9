package com.zenreno.smart;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory$ViewModelFactoriesEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Holds one SwitchingProvider per view model. Each provider is given the singleton component, this
 * subcomponent and its own index.
 */
public final class ViewModelSubcomponent implements ViewModelComponent, HiltViewModelFactory$ViewModelFactoriesEntryPoint, GeneratedComponent {
    public final HiltSingletonComponentImpl singletonComponent;
    public final SwitchingProvider viewModelProvider0;
    public final SwitchingProvider viewModelProvider1;
    public final SwitchingProvider viewModelProvider2;
    public final SwitchingProvider devicesViewModelProvider;
    public final SwitchingProvider discoverMallViewModelProvider;
    public final SwitchingProvider settingsViewModelProvider;
    public final SwitchingProvider homeViewModelProvider0;
    public final SwitchingProvider homeViewModelProvider;
    public final SwitchingProvider inboxCheckViewModelProvider;
    public final SwitchingProvider mallViewModelProvider;
    public final SwitchingProvider developViewModelProvider;
    public final SwitchingProvider setPasswordViewModelProvider;
    public final SwitchingProvider splashViewModelProvider;
    public final SwitchingProvider aboutViewModelProvider;

    public ViewModelSubcomponent(HiltSingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        // Indices run 0 to 13 with no gaps or repeats. The order of the put calls below follows
        // them; for example, index 7 is keyed by HomeViewModel.
        this.viewModelProvider0 = new SwitchingProvider(singletonComponent, this, 0, 1);
        this.viewModelProvider1 = new SwitchingProvider(singletonComponent, this, 1, 1);
        this.viewModelProvider2 = new SwitchingProvider(singletonComponent, this, 2, 1);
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
    }

    @Override
    public final ImmutableMap OooO0O0() {
        // A new empty map on every call; this subcomponent contributes no entries here.
        return ImmutableMap.of();
    }

    // View model class names mapped to their providers
    @Override
    public final dagger.internal.OooO0o_2 OooO00o() {
        // The expected size 14 matches the put calls. A new view model needs a field, a
        // constructor line and a put.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(14);
        // Keys are full class names, so settings.OooO0o and home.OooO0o stay distinct. A renamed
        // or moved view model class no longer matches its key.
        builder.put("com.zenreno.smart.viewmodel.OooO0OO", this.viewModelProvider0);
        builder.put("com.zenreno.smart.refactor.ui.develop.BlueProxyCheckViewModel", this.viewModelProvider1);
        builder.put("com.zenreno.smart.refactor.data.repo.netconfig.BluetoothBindTestViewModel", this.viewModelProvider2);
        builder.put("com.zenreno.smart.refactor.ui.devices.DevicesViewModelV2", this.devicesViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.discover.DiscoverMallViewModel", this.discoverMallViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.settings.OooO0o", this.settingsViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.home.OooO0o", this.homeViewModelProvider0);
        builder.put("com.zenreno.smart.refactor.ui.home.HomeViewModel", this.homeViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.develop.InboxCheckViewModel", this.inboxCheckViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.mall.MallViewModel", this.mallViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.develop.o00oO0o", this.developViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.setpwd.SetPasswordVideModel", this.setPasswordViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.splash.SplashViewModel", this.splashViewModelProvider);
        builder.put("com.zenreno.smart.refactor.ui.about.OooOOO0", this.aboutViewModelProvider);
        return new dagger.internal.OooO0o_2(builder.OooO00o());
    }
}
