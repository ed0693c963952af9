/*
 * Base fragment that ties a device screen to its view model and to window state, and that attaches
 * or removes a full-size tip overlay. onViewCreated collects the view model's state while the
 * lifecycle is STARTED, then creates the stay-time tracker, observes status-bar height and bar
 * insets, registers the back callback and finally calls onViewReady. The overlay binding is
 * inflated once and reused. backPressedCallback is enabled only while that overlay is attached.
 */
package com.zenreno.smart.refactor.ui;

import com.zenreno.smart.R;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.LiveData;

import com.zenreno.smart.refactor.extensions.WindowExtensionsKt;
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentV2;
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentHandler;
import com.zenreno.smart.refactor.ui.devices.DevicesFlowWrapper;
import com.zenreno.smart.sdk.track.ViewTimeObserver;
import com.zenreno.smart.sdk.track.inter.ITrackV2;
import com.zenreno.smart.view.ILoading;

import app.ui.binding.LottieTipBinding;
import app.ui.binding.ActListBinding;

import java.util.Objects;

import kotlin.Lazy;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

public abstract class BaseFragment extends Fragment implements ITrackV2, ILoading {
    /**
     * Null until onViewCreated, so staySecond returns 0 before then.
     */
    public ViewTimeObserver tracker;
    /**
     * Lazy, so the overlay is inflated only on the first getBinding call. It uses
     * BindingInflater's fragment branch (kind 1), which also puts a ClickHandler on the root.
     */
    public final Lazy binding = kotlin.LazyKt.lazy(new BindingInflater(this, 1));
    /**
     * Registered with the activity's back dispatcher in onViewCreated. showLoading and hideLoading
     * switch it off and on.
     */
    public final androidx.activity.o00oO0o_2 backPressedCallback = new androidx.activity.o00oO0o_2(this, 3);

    public BaseFragment() {
        // Fragment inflates this layout itself, and onViewCreated looks up R.id.useful inside it.
        super(R.layout.ls_repair_1);
    }

    /**
     * Delivers flow to block only while devicesFragmentV2 is at least STARTED, wrapped by
     * BaseFragmentFlows.catchingFlow. The job runs in that lifecycle's coroutine scope, so it ends
     * when the lifecycle is destroyed.
     */
    public static void observeFlow(DevicesFragmentV2 devicesFragmentV2, DevicesFlowWrapper flow, DevicesFragmentHandler block) {
        Lifecycle lifecycle = devicesFragmentV2.getLifecycle();
        // distinctUntilChanged sits after flowWithLifecycle. When the fragment restarts and the
        // upstream re-emits a value equal to the last one delivered, block does not run again.
        Flow lifecycleFlow = FlowKt.distinctUntilChanged(androidx.lifecycle.FlowExtKt.flowWithLifecycle(flow, lifecycle, Lifecycle.State.STARTED));
        BaseFragment$observeFlow$2 flowAction = new BaseFragment$observeFlow$2(null);
        Flow wrappedFlow = BaseFragmentFlows.catchingFlow(lifecycleFlow, flowAction);
        BaseFragment$observeFlow$3 collector = new BaseFragment$observeFlow$3(block);
        FlowKt.launchIn(FlowKt.onEach(wrappedFlow, collector),
                androidx.lifecycle.LifecycleKt.getCoroutineScope(devicesFragmentV2.getLifecycle()));
    }

    @Override // com.zenreno.smart.sdk.track.inter.ITrackV2
    public final int staySecond() {
        ViewTimeObserver viewTimeObserver = this.tracker;
        if (viewTimeObserver != null) {
            // Returns the tracker's stayMillis field unchanged.
            return viewTimeObserver.stayMillis;
        }
        return 0;
    }

    public abstract void onViewReady(View view);

    public final LottieTipBinding getBinding() {
        // The first call inflates the overlay; later calls return the same binding, which
        // showLoading and hideLoading share.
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
        // R.id.useful is bound only when the inflated layout contains it.
        View viewFindViewById = view.findViewById(R.id.useful);
        if (viewFindViewById != null) {
            ActListBinding.bind(viewFindViewById);
        }
        // Every subclass that reaches here must be a DevicesFragmentV2, or this cast throws
        // ClassCastException.
        DevicesFragmentV2 devicesFragmentV2 = (DevicesFragmentV2) this;
        StateFlow state = devicesFragmentV2.getDevicesViewModel().getState();
        BaseFragment$onViewCreated$2 selector = BaseFragment$onViewCreated$2.INSTANCE;
        BaseFragment$onViewCreated$3 action = new BaseFragment$onViewCreated$3(this);
        // This state collection is scoped to the fragment lifecycle. The LiveData observers below
        // use the view lifecycle owner and are removed when the view is destroyed.
        Lifecycle lifecycle = getLifecycle();
        Flow lifecycleFlow = androidx.lifecycle.FlowExtKt.flowWithLifecycle(state, lifecycle, Lifecycle.State.STARTED);
        // distinctUntilChanged on the FragmentMappedFlow output means the collector skips any
        // value equal to the previous one.
        Flow mappedFlow = FlowKt.distinctUntilChanged(new FragmentMappedFlow(lifecycleFlow, selector));
        BaseFragment$onViewCreated$$inlined$observe$default$1 flowAction = new BaseFragment$onViewCreated$$inlined$observe$default$1(null);
        Flow wrappedFlow = BaseFragmentFlows.catchingFlow(mappedFlow, flowAction);
        BaseFragment$observe$4 collector = new BaseFragment$observe$4(action);
        FlowKt.launchIn(FlowKt.onEach(wrappedFlow, collector),
                androidx.lifecycle.LifecycleKt.getCoroutineScope(getLifecycle()));
        // Created after the state collection starts, and requireNonNull checks the lifecycle
        // handed to it.
        this.tracker = new ViewTimeObserver(this, Objects.requireNonNull(getLifecycle()));
        FragmentActivity activity = requireActivity();
        // distinctUntilChanged stops the observer from running again for a repeated, equal height.
        LiveData statusBarHeightData = Transformations.distinctUntilChanged(WindowExtensionsKt.getStatusBarHeightLiveData(activity));
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        BaseFragment$onViewCreated$4 statusBarObserver = new BaseFragment$onViewCreated$4(this);
        statusBarHeightData.observe(viewLifecycleOwner, new ObserverFunctionAdapter(statusBarObserver, 1));
        FragmentActivity activity1 = requireActivity();
        LiveData barInsetsData = Transformations.distinctUntilChanged(WindowExtensionsKt.getBarInsetsLiveData(activity1));
        LifecycleOwner viewLifecycleOwner1 = getViewLifecycleOwner();
        BaseFragment$onViewCreated$5 barInsetsObserver = new BaseFragment$onViewCreated$5(this);
        barInsetsData.observe(viewLifecycleOwner1, new ObserverFunctionAdapter(barInsetsObserver, 1));
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        // Bound to the view lifecycle owner, so the dispatcher drops the callback when the view is
        // destroyed.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner2, this.backPressedCallback);
        devicesFragmentV2.getDevicesViewModel();
        // The subclass hook runs last, after all observers and the back callback are registered.
        onViewReady(view);
    }

    @Override // com.zenreno.smart.view.ILoading
    public final void showLoading() {
        // Removes the overlay root from whatever parent holds it. If it is not attached, nothing
        // is removed.
        ViewParent parent = getBinding().rootView.getParent();
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            viewGroup.removeView(getBinding().rootView);
        }
        // With the callback disabled, back presses pass on to the other handlers.
        this.backPressedCallback.setEnabled(false);
    }

    @Override // com.zenreno.smart.view.ILoading
    public final void hideLoading() {
        // Detaches the overlay first, so calling twice does not add a view that already has a
        // parent (addView would throw).
        showLoading();
        // -1 is MATCH_PARENT, so the overlay fills the fragment's root in both directions.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        View view = getView();
        // Only a FrameLayout or ConstraintLayout root receives the overlay. With any other root it
        // stays detached, yet the callback below is still enabled.
        if (view instanceof FrameLayout) {
            ((FrameLayout) view).addView(getBinding().rootView, layoutParams);
        } else if (view instanceof ConstraintLayout) {
            ((ConstraintLayout) view).addView(getBinding().rootView, layoutParams);
        }
        // A click listener makes the root clickable, so taps on the overlay are consumed and do
        // not reach the views beneath.
        getBinding().rootView.setOnClickListener(new ClickHandler(1));
        getBinding().message.setText("");
        this.backPressedCallback.setEnabled(true);
    }
}
