package com.zenreno.smart.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.internal.OooOO0_2;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Transformations;

import com.zenreno.smart.R;
import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.refactor.extensions.WindowExtensionsKt;
import com.zenreno.smart.sdk.track.TrackHelper;
import com.zenreno.smart.sdk.track.ViewStayRecorder;
import com.zenreno.smart.sdk.track.inter.ITrack;

import app.logging.Logger2;

/**
 * Base fragment that records view stay time and pads its toolbar, or the activity content view,
 * below the status bar.
 */
public abstract class BaseFragment extends Fragment implements ITrack {

    @Nullable
    public Toolbar toolbar;
    public FragmentActivity hostActivity;
    public ViewStayRecorder trackState = null;

    /** Sets up the page's views; pages that do it in onCreateView leave it empty. */
    public void initViews() {
    }

    /** The host activity, as the older pages open other screens from it. */
    public final FragmentActivity OooOoOO() {
        return requireActivity();
    }

    /** The host activity, as the older pages read its bar heights. */
    public final FragmentActivity o000O0O0() {
        return requireActivity();
    }

    /** The page's context, as the older pages resolve their drawables. */
    public final Context o000O0o0() {
        return requireContext();
    }

    /** Told true when the page is shown again among its host's pages, false when hidden; nothing by default. */
    public void onVisibilityChanged(boolean isVisible) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged(!hidden);
    }

    /**
     * Sets the status bar height as top padding and keeps the other three paddings. Pads the
     * toolbar when there is one, otherwise the activity's content view.
     */
    public void applyStatusBarHeight(int statusBarHeight) {
        GeneralUtils.logIndexed(statusBarHeight, "onStatusBarHeightChanged ", "BaseFragment");
        if (toolbar != null) {
            Logger2.d("BaseFragment", "onStatusBarHeightChanged has mToolBar");
            Toolbar toolBar = toolbar;
            int startPadding = ViewCompat.getPaddingStart(toolBar);
            int endPadding = ViewCompat.getPaddingEnd(toolbar);
            int bottomPadding = toolbar.getPaddingBottom();
            // 状态栏高度作为顶部内边距
            ViewCompat.setPaddingRelative(toolbar, startPadding, statusBarHeight, endPadding, bottomPadding);
        } else {
            // requireActivity throws if the fragment is not attached.
            View rootView = requireActivity().findViewById(android.R.id.content);
            int startPadding = ViewCompat.getPaddingStart(rootView);
            int endPadding = ViewCompat.getPaddingEnd(rootView);
            int bottomPadding = rootView.getPaddingBottom();
            ViewCompat.setPaddingRelative(rootView, startPadding, statusBarHeight, endPadding, bottomPadding);
        }
    }

    /**
     * Shows the hint in the toolbar's tips text, or hides the text for a null or empty hint. Does
     * nothing without a toolbar.
     */
    public final void setHintText(String hint) {
        View mallViewGroup = toolbar;
        if (mallViewGroup == null) {
            return;
        }
        TextView downView = mallViewGroup.findViewById(R.id.rl_tips_tv);
        if (TextUtils.isEmpty(hint)) {
            downView.setVisibility(View.GONE);
        } else {
            downView.setVisibility(View.VISIBLE);
            downView.setText(hint);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException if the host context is not a FragmentActivity.
        hostActivity = (FragmentActivity) context;
    }

    /**
     * Reapplies the theme to the page's web content after a day/night change; nothing by default.
     */
    public void updateWebTheme() {
    }

    /** Called when the app's dark mode changes; pages that show web content tell it. */
    public void onDarkModeChanged() {
    }

    /**
     * By default the back press is not consumed.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView(){
        OooOO0_2 hideLoadingTask = new OooOO0_2(this, 11);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // View 操作必须在主线程。
            // - 优先使用 Fragment host Activity 切换到主线程。
            // - 如果 host 不可用，再 fallback 到 View.post 兜底。
            FragmentActivity activity = this.hostActivity;
            if (activity != null) {
                activity.runOnUiThread(hideLoadingTask);
            } else {
                View v = getView();
                if (v != null) {
                    v.post(hideLoadingTask);
                } else {
                    Logger2.w("BaseFragment", "hideLoading skipped, no host available to switch to main thread");
                }
            }
        } else {
            hideLoadingTask.run();
        }
        super.onDestroyView();
        // The toolbar belongs to the destroyed view. Once it is cleared, applyStatusBarHeight
        // falls back to the content view and setHintText does nothing.
        this.toolbar = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared on detach, so hostActivity is null whenever the fragment is not attached.
        this.hostActivity = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both observers use the view lifecycle as owner. distinctUntilChanged skips repeated
        // values, so padding is only reapplied when an inset actually changes.
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        Transformations.distinctUntilChanged(WindowExtensionsKt.getStatusBarHeightLiveData(activity))
                .observe(getViewLifecycleOwner(), new InsetObserver(this, 0));

        Transformations.distinctUntilChanged(WindowExtensionsKt.getBarInsetsLiveData(activity))
                .observe(getViewLifecycleOwner(), new InsetObserver(this, 1));

    }

    /**
     * Creates the recorder on first use and returns its stayMillis value.
     */
    @Override
    public final int staySecond() {
        if (trackState == null) {
            trackState = new ViewStayRecorder(this);
        }
        return trackState.stayMillis;
    }

    /**
     * Records the start time and reports this view to the tracker only when viewName is non-empty.
     * viewName is read again before reporting.
     */
    @Override
    public void viewStart() {
        if (trackState == null) {
            trackState = new ViewStayRecorder(this);
        }
        ViewStayRecorder recorder = trackState;
        Object track = recorder.track;
        String name = ((ITrack) track).viewName();
        if (name != null && name.length() != 0) {
            recorder.startTime = System.currentTimeMillis();
            String currentName = ((ITrack) track).viewName();
            if (currentName != null && currentName.length() != 0) {
                TrackHelper.viewStatBuilder.setToView(((ITrack) track).viewName());
            }
        }
    }

    /**
     * Creates the recorder on first use, then records the stay.
     */
    @Override
    public final void viewStop() {
        if (trackState == null) {
            trackState = new ViewStayRecorder(this);
        }
        trackState.recordStay();
    }

    // The older pages' toolbar, theme and loading calls.

    /** Applies the current theme's colours to the page's views; nothing by default. Hosts call it on a theme change. */
    public void applyTheme() {
    }

    /** The toolbar's back button (R.id.iv_back) goes back as the host's back press does. */
    public final void setupToolbar() {
        if (toolbar == null) {
            return;
        }
        View back = toolbar.findViewById(R.id.iv_back);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(v -> requireActivity().onBackPressed());
        }
    }

    /** The toolbar's title (R.id.tv_title); nothing without a toolbar. */
    public final void setToolbarTitle(String title) {
        if (toolbar == null) {
            return;
        }
        TextView titleView = toolbar.findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** The page's heading in the toolbar (as setToolbarTitle). */
    public final void showSubtitle(String title) {
        setToolbarTitle(title);
    }

    /** Whether the page's view is gone (destroyed, or not yet made): late results are not shown. */
    public final boolean isDestroyed() {
        return getView() == null;
    }

    /** The host screen's loading dialog. */
    public void showLoading() {
        if (getActivity() instanceof com.zenreno.smart.activity.BaseActivity) {
            ((com.zenreno.smart.activity.BaseActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof com.zenreno.smart.activity.BaseActivity) {
            ((com.zenreno.smart.activity.BaseActivity) getActivity()).hideLoading();
        }
    }
}
