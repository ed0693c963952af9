/*
 * Injects fields into fragments and dialog fragments, one inject method per fragment type, each
 * called with an already-created instance. Values come either from the singleton component's
 * providers and methods, or are constructed anew on every call. Login delegates,
 * AccountApiProvider objects and RNCardRepository are in the second group, so two fragment
 * instances never share them. View-model factory setup is delegated to the activity component, and
 * view components start from a fresh ViewCBuilder.
 */
package com.zenreno.smart;

import com.zenreno.smart.appwidget.DeviceAppWidgetManager;
import com.zenreno.smart.fragment.MallFragment_GeneratedInjector;
import com.zenreno.smart.refactor.data.repo.RNCardRepository;
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository;
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2;
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository;
import com.zenreno.smart.refactor.data.repo.scene.SceneRepository;
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentV2;
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentV2_GeneratedInjector;
import com.zenreno.smart.refactor.ui.discover.DiscoverMallFragment_GeneratedInjector;
import com.zenreno.smart.refactor.ui.inbox.MessageCenterFragment;
import com.zenreno.smart.refactor.ui.inbox.MessageCenterFragment_GeneratedInjector;
import com.zenreno.smart.refactor.ui.personal.PersonalCenterFragment;
import com.zenreno.smart.refactor.ui.personal.PersonalCenterFragment_GeneratedInjector;
import com.zenreno.smart.refactor.ui.plugins.fragment.IntelligentRNBoxFragment_GeneratedInjector;
import com.zenreno.smart.refactor.usecase.DevicesUseCase;
import com.zenreno.smart.refactor.workers.RnCardPluginFileRepo;
import com.zenreno.smart.theme.dialog.ApolloDialogNpsReason_GeneratedInjector;
import com.zenreno.smart.theme.dialog.ApolloDialogNps_GeneratedInjector;
import com.zenreno.smart.theme.dialog.NpsDialogFragment;
import com.zenreno.smart.theme.dialog.NpsReasonDialogFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;

import app.marketing.ui.ReactPluginFragment;

public final class FragmentComponentImpl implements com.zenreno.smart.refactor.ui.accounts.login.EmailLoginFragment_GeneratedInjector, com.zenreno.smart.refactor.ui.accounts.login.PhoneLoginFragment_GeneratedInjector, com.zenreno.smart.refactor.ui.accounts.login.SecondaryVerificationFragment_GeneratedInjector, com.zenreno.smart.refactor.ui.accounts.signup.BaseSignupFragment_GeneratedInjector, com.zenreno.smart.refactor.ui.accounts.thirdparty.ThirdPartyBindFragment_GeneratedInjector, MallFragment_GeneratedInjector, DevicesFragmentV2_GeneratedInjector, DiscoverMallFragment_GeneratedInjector, MessageCenterFragment_GeneratedInjector, PersonalCenterFragment_GeneratedInjector, IntelligentRNBoxFragment_GeneratedInjector, ApolloDialogNpsReason_GeneratedInjector, ApolloDialogNps_GeneratedInjector, com.zenreno.smart.theme.dialog.ApolloDialogForceBindPhone_GeneratedInjector, com.zenreno.smart.refactor.ui.personal.PersonalCenterFragmentV2_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Every provider and helper method read by the inject methods goes through this reference.
     */
    public final HiltSingletonComponentImpl singletonCImpl;
    /**
     * Parent activity component; only getHiltInternalFactoryFactory reads it.
     */
    public final ActivityComponentImpl fragmentCImpl;

    public FragmentComponentImpl(HiltSingletonComponentImpl singletonCImpl, ActivityComponentImpl fragmentCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Fragments reuse whatever factory setup the activity component returns instead of
        // building their own.
        return this.fragmentCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public final ViewCBuilder viewWithFragmentComponentBuilder() {
        // A new builder on each call, created without any reference to this component or the
        // singleton.
        return new ViewCBuilder();
    }

    @Override
    public final void injectFragment(PersonalCenterFragment instance) {
        // The cast assumes pluginsRepoProvider yields a PluginResourceRepository; any other type
        // fails here with ClassCastException at injection time.
        instance.pluginRepository = (PluginResourceRepository) this.singletonCImpl.pluginsRepoProvider.get();
    }

    @Override
    public final void injectFragment(ReactPluginFragment instance) {
        // Reads the same provider as the PersonalCenterFragment and MessageCenterFragment
        // injections, so all three get whatever instance that provider hands out.
        instance.pluginRepo = (PluginResourceRepository) this.singletonCImpl.pluginsRepoProvider.get();
    }

    @Override
    public final void injectDevicesFragmentV2(DevicesFragmentV2 instance) {
        HiltSingletonComponentImpl singleton = this.singletonCImpl;
        // devicesUseCaseProvider and rnCardPluginFileProvider are each read twice in this method:
        // once for the fragment field and once as an RNCardRepository argument.
        instance.devicesUseCase = (DevicesUseCase) singleton.devicesUseCaseProvider.get();
        instance.workerScheduler = (RnCardPluginFileRepo) singleton.rnCardPluginFileProvider.get();
        // A new RNCardRepository, with its own CoroutineScope on Dispatchers.Default, is built on
        // every injection. Its six arguments are positional, and the SceneRepository is taken from
        // bluetoothProvider.
        instance.rnCardRepository = new RNCardRepository((RnCardPluginFileRepo) singleton.rnCardPluginFileProvider.get(), (SceneRepository) singleton.bluetoothProvider.get(), (HomeRepositoryV2) singleton.homeRepoProvider.get(), (DeviceRepository) singleton.devicesRepoProvider.get(), (DevicesUseCase) singleton.devicesUseCaseProvider.get(), CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()));
        instance.deviceAppWidgetManager = (DeviceAppWidgetManager) singleton.appWidgetStoreProvider.get();
    }

    @Override
    public final void injectNpsDialogFragment(NpsDialogFragment instance) {
        // A new image loader object per injection; NpsReasonDialogFragment receives one built the
        // same way.
        instance.imageLoader = new com.facebook.imagepipeline.request.OooO0O0_2(22);
    }

    @Override
    public final void injectForceBindPhone(com.zenreno.smart.theme.dialog.ApolloDialogForceBindPhone instance) {
        // Resolved through a singleton method rather than a provider field, so each injection gets
        // whatever that method returns at the time.
        instance.logoutUseCase = this.singletonCImpl.getLogoutUseCase();
    }

    @Override
    public final void inject(MessageCenterFragment instance) {
        instance.pluginRepo = (PluginResourceRepository) this.singletonCImpl.pluginsRepoProvider.get();
    }

    @Override
    public final void injectNpsReasonDialogFragment(NpsReasonDialogFragment instance) {
        instance.imageLoader = new com.facebook.imagepipeline.request.OooO0O0_2(22);
    }

    @Override
    public final void inject(com.zenreno.smart.refactor.ui.accounts.login.EmailLoginFragment instance) {
        // Each EmailLoginFragment gets its own ChannelEmailLoginImpl.
        instance.channelPhoneLoginDelegate = new com.zenreno.smart.refactor.ui.accounts.login.ChannelEmailLoginImpl();
    }

    @Override
    public final void inject(com.zenreno.smart.refactor.ui.accounts.login.PhoneLoginFragment instance) {
        instance.channelPhoneLoginDelegate = new com.zenreno.smart.refactor.ui.accounts.login.ChannelPhoneLoginImpl();
        // AccountApiProvider is built from the application context that ApplicationContextModule
        // supplies. Each call makes a new one, so the login, verification, sign-up and
        // third-party-bind fragments never share an instance.
        instance.networkApi = new com.zenreno.smart.refactor.network.AccountApiProvider(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule));
        // Taken from a singleton method, not a provider field.
        instance.weChatLoginRepository = singletonCImpl.wxApiProvider();
    }

    @Override
    public final void inject(com.zenreno.smart.refactor.ui.accounts.login.SecondaryVerificationFragment instance) {
        // Each fragment gets its own ValidateCodeButtonBehavior; ThirdPartyBindFragment receives
        // another separate one.
        instance.validateCodeButtonBehavior = new com.zenreno.smart.widget.ValidateCodeButtonBehavior();
        instance.apiService = new com.zenreno.smart.refactor.network.AccountApiProvider(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule));
    }

    @Override
    public final void inject(com.zenreno.smart.refactor.ui.accounts.signup.BaseSignupFragment instance) {
        // Same construction as the phone login and verification fragments, under the field name
        // apiService.
        instance.apiService = new com.zenreno.smart.refactor.network.AccountApiProvider(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule));
    }

    @Override
    public final void inject(com.zenreno.smart.refactor.ui.accounts.thirdparty.ThirdPartyBindFragment instance) {
        instance.channelDelegate = new com.zenreno.smart.refactor.ui.accounts.thirdparty.ChannelThirdPartyBindImpl();
        // The field names differ per fragment (networkApi, apiService, networkClient), but each
        // receives a newly built AccountApiProvider.
        instance.networkClient = new com.zenreno.smart.refactor.network.AccountApiProvider(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule));
        instance.validateCodeButtonBehavior = new com.zenreno.smart.widget.ValidateCodeButtonBehavior();
    }

    @Override
    public final void inject(com.zenreno.smart.refactor.ui.personal.PersonalCenterFragmentV2 instance) {
        // A new AvatarNameLayout per injection, independent of the singleton graph.
        instance.avatarNameAdjust = new com.google.common.reflect.AvatarNameLayout();
    }
}
