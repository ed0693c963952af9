package com.zenreno.smart.refactor.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.activity.oo000o_2;
import androidx.compose.material3.internal.o00000O;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.o00000O0_2;
import androidx.fragment.app.o0000O00_2;
import androidx.lifecycle.Lifecycle$State;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.o0000O0_2;
import androidx.lifecycle.o0Oo0oo_2;

import com.zenreno.smart.refactor.extensions.ActivityExtensions;
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentV2;
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentHandler;
import com.zenreno.smart.refactor.ui.devices.DevicesFlowWrapper;
import com.zenreno.smart.sdk.track.ViewTimeObserver;
import com.zenreno.smart.sdk.track.inter.ITrackV2;
import com.zenreno.smart.view.ILoading;

import app.ui.binding.LottieTipBinding;
import layouts.ActListBinding;

import java.util.Objects;

import kotlin.Lazy;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.o00000_2;
import kotlinx.coroutines.flow.o00OO_2;

/**
 * Fragment base that shows a loading overlay. onViewCreated casts this to DevicesFragmentV2, so
 * any other subclass fails there.
 */
public abstract class BaseFragment extends o00000O0_2 implements ITrackV2, ILoading {
    public ViewTimeObserver tracker;
    /**
     * Kind 1 inflates the overlay with this fragment's own layout inflater.
     */
    public final Lazy binding = kotlin.OooOO0_2.OooO0OO(new BindingInflater(this, 1));
    public final androidx.activity.o00oO0o_2 backPressedCallback = new androidx.activity.o00oO0o_2(this, 3);

    public BaseFragment() {
        super(R.layout.ls_repair_1);
    }

    /**
     * Ties the flow to the given fragment's lifecycle at STARTED and hands each value to block.
     */
    public static void observeFlow(DevicesFragmentV2 devicesFragmentV2, DevicesFlowWrapper flow, DevicesFragmentHandler block) {
        o0Oo0oo_2 lifecycle = devicesFragmentV2.getLifecycle();
        Flow lifecycleFlow = kotlinx.coroutines.flow.OooOOO0_2.OooOOO0(androidx.lifecycle.o00Oo0_2.OooO0oO(flow, lifecycle,
                Lifecycle$State.STARTED));
        BaseFragment$observeFlow$2 flowAction = new BaseFragment$observeFlow$2(null);
        o00000_2 wrappedFlow = new o00000_2(lifecycleFlow, flowAction);
        BaseFragment$observeFlow$3 collector = new BaseFragment$observeFlow$3(block);
        kotlinx.coroutines.flow.OooOOO0_2.OooOo0O(new o00000O(6, wrappedFlow, collector),
                androidx.lifecycle.o00Oo0_2.OooOO0(devicesFragmentV2.getLifecycle()));
    }

    @Override // com.zenreno.smart.sdk.track.inter.ITrackV2
    public final int staySecond() {
        ViewTimeObserver viewTimeObserver = this.tracker;
        if (viewTimeObserver != null) {
            // Before onViewCreated creates the tracker, this returns 0.
            return viewTimeObserver.stayMillis;
        }
        return 0;
    }

    public abstract void onViewReady(View view);

    public final LottieTipBinding getBinding() {
        // The overlay is inflated on first access, and every later call returns that same
        // instance.
        Object objInvoke = this.binding.getValue();
        return (LottieTipBinding) objInvoke;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // R.id.useful is optional in the layout, so it is bound only when found.
        View viewFindViewById = view.findViewById(R.id.useful);
        if (viewFindViewById != null) {
            ActListBinding.bind(viewFindViewById);
        }
        // Every subclass must be a DevicesFragmentV2. Any other subclass throws ClassCastException
        // here.
        DevicesFragmentV2 devicesFragmentV2 = (DevicesFragmentV2) this;
        o00OO_2 state = devicesFragmentV2.getDevicesViewModel().state;
        BaseFragment$onViewCreated$2 selector = BaseFragment$onViewCreated$2.INSTANCE;
        BaseFragment$onViewCreated$3 action = new BaseFragment$onViewCreated$3(this);
        o0Oo0oo_2 lifecycle = getLifecycle();
        // State is tied to the fragment's lifecycle at STARTED. It then passes through the
        // selector before reaching action.
        kotlinx.coroutines.flow.OooO0O0_2 lifecycleFlow = androidx.lifecycle.o00Oo0_2.OooO0oO(state, lifecycle,
                Lifecycle$State.STARTED);
        Flow mappedFlow = kotlinx.coroutines.flow.OooOOO0_2.OooOOO0(new MappedFlow(lifecycleFlow, selector));
        BaseFragment$onViewCreated$$inlined$observe$default$1 flowAction = new BaseFragment$onViewCreated$$inlined$observe$default$1(null);
        o00000_2 wrappedFlow = new o00000_2(mappedFlow, flowAction);
        BaseFragment$observe$4 collector = new BaseFragment$observe$4(action);
        kotlinx.coroutines.flow.OooOOO0_2.OooOo0O(new o00000O(6, wrappedFlow, collector),
                androidx.lifecycle.o00Oo0_2.OooOO0(getLifecycle()));
        // The tracker is created only here, so staySecond stays 0 until the view exists.
        this.tracker = new ViewTimeObserver(this, Objects.requireNonNull(getLifecycle()));
        o0000O00_2 activity = requireActivity();
        o0000O0_2 statusBarHeightData = androidx.lifecycle.o00Oo0_2.OooO0o0(ActivityExtensions.getStatusBarHeightData(activity));
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        BaseFragment$onViewCreated$4 statusBarObserver = new BaseFragment$onViewCreated$4(this);
        // Bound to the view lifecycle owner rather than the fragment, so this observer follows the
        // view.
        statusBarHeightData.OooO0o0(viewLifecycleOwner, new ObserverAdapter(statusBarObserver, 1));
        o0000O00_2 activity1 = requireActivity();
        o0000O0_2 barInsetsData = androidx.lifecycle.o00Oo0_2.OooO0o0(ActivityExtensions.getBarInsetsData(activity1));
        LifecycleOwner viewLifecycleOwner1 = getViewLifecycleOwner();
        BaseFragment$onViewCreated$5 barInsetsObserver = new BaseFragment$onViewCreated$5(this);
        barInsetsData.OooO0o0(viewLifecycleOwner1, new ObserverAdapter(barInsetsObserver, 1));
        oo000o_2 onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        // The back callback is registered against the view lifecycle owner.
        onBackPressedDispatcher.OooO00o(viewLifecycleOwner2, this.backPressedCallback);
        devicesFragmentV2.getDevicesViewModel();
        // Runs last, so subclasses see the tracker, observers and back callback already set up.
        onViewReady(view);
    }

    @Override // com.zenreno.smart.view.ILoading
    public final void showLoading() {
        // If the root has no parent, nothing is removed.
        ViewParent parent = getBinding().root.getParent();
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            viewGroup.removeView(getBinding().root);
        }
        // The callback gets false here and true in hideLoading, matching the overlay's removal and
        // addition.
        this.backPressedCallback.OooO0OO(false);
    }

    @Override // com.zenreno.smart.view.ILoading
    public final void hideLoading() {
        // The overlay is detached first because ViewGroup.addView throws IllegalStateException for
        // a child that already has a parent.
        showLoading();
        // -1 is MATCH_PARENT, so the overlay covers the whole fragment view.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        View view = getView();
        // Only FrameLayout and ConstraintLayout roots receive the overlay. Other roots leave it
        // detached, but the steps below still run.
        if (view instanceof FrameLayout) {
            ((FrameLayout) view).addView(getBinding().root, layoutParams);
        } else if (view instanceof ConstraintLayout) {
            ((ConstraintLayout) view).addView(getBinding().root, layoutParams);
        }
        getBinding().root.setOnClickListener(new ClickHandler(1));
        getBinding().message.setText("");
        this.backPressedCallback.OooO0OO(true);
    }
}
