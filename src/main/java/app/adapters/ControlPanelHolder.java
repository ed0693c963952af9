/*
 * View holder for a device control card that switches between two content containers and drives a
 * horizontal scene list. updateButtons sets the activated, enabled and tag state that
 * ControlClickAction reads on click, and bindListeners attaches those click actions plus a
 * long-press listener. showScenes switches the containers the other way and passes its flag to the
 * lazily created SceneAdapter, whose holders read it when they bind.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.decoration.SpaceItemDecoration;

import com.zenreno.smart.react.mapv2.view.ControlCardBinding;
import com.zenreno.smart.refactor.data.repo.SettingCallback;
import com.zenreno.smart.refactor.extensions.BridgeExtensions;
import com.zenreno.smart.sdk.bean.DependencyFactory;
import com.zenreno.smart.widget.AccessibilityFrameLayoutButton;

import kotlin.Lazy;

public final class ControlPanelHolder extends RecyclerView.ViewHolder {

    public final ControlCardBinding binding;
    /**
     * -1 until it is assigned elsewhere; ControlClickAction passes it as the first argument of
     * onDragOverFlopState.
     */
    public int selectedIndex;
    public final DeviceListAdapter2 owner;
    public final SettingCallback repo;
    /**
     * The scene adapter is created on the first getSceneAdapter call and reused after that.
     */
    public final Lazy sceneAdapterLazy;

    public ControlPanelHolder(DeviceListAdapter2 deviceListAdapter2, ControlCardBinding binding) {
        super((ConstraintLayout) binding.itemRoot);
        this.owner = deviceListAdapter2;
        this.binding = binding;
        this.sceneAdapterLazy = kotlin.LazyKt.lazy(new DependencyFactory(15));
        this.selectedIndex = -1;
        // Built from the owner's context and itemWidth at construction.
        this.repo = new SettingCallback(deviceListAdapter2.context, deviceListAdapter2.itemWidth);
    }

    public final SceneAdapter getSceneAdapter() {
        return (SceneAdapter) this.sceneAdapterLazy.getValue();
    }

    public final void updateButtons(boolean isRunning, boolean requireResume, boolean isDisable, boolean isRunningY, boolean isDisableY) {
        ControlCardBinding binding = this.binding;
        ConstraintLayout controlContent = (ConstraintLayout) binding.controlContent;
        ImageView ivY = (ImageView) binding.ivY;
        AccessibilityFrameLayoutButton btnY = (AccessibilityFrameLayoutButton) binding.btnY;
        ImageView ivBtn = (ImageView) binding.ivBtn;
        AccessibilityFrameLayoutButton btnDisturb = (AccessibilityFrameLayoutButton) binding.btnDisturb;
        // Hides controlContent (8 is View.GONE) and shows scenesContainer, the reverse of what
        // showScenes does.
        controlContent.setVisibility(8);
        ((ConstraintLayout) binding.scenesContainer).setVisibility(0);
        RelativeLayout btn = (RelativeLayout) binding.btn;
        // The tag set here is the option code ControlClickAction sends for btnY: 1 when running, 4
        // when stopped with requireResume, 2 otherwise.
        if (isRunning) {
            btn.setActivated(true);
            ivBtn.setImageResource(2131231602);
            btn.setTag(2131297190, 1);
        } else {
            btn.setActivated(false);
            ivBtn.setImageResource(2131231604);
            if (requireResume) {
                btn.setTag(2131297190, 4);
            } else {
                btn.setTag(2131297190, 2);
            }
        }
        // isDisable disables both btn and btnY, but only btn is dimmed to half alpha.
        if (isDisable) {
            btn.setAlpha(0.5f);
            btn.setEnabled(false);
            btnY.setEnabled(false);
        } else {
            btn.setAlpha(1.0f);
            btn.setEnabled(true);
            btnY.setEnabled(true);
        }
        // ControlClickAction reads btnDisturb's activated state to choose code 1 or 3.
        if (isRunningY) {
            btnDisturb.setActivated(true);
            ivY.setImageResource(2131231602);
        } else {
            btnDisturb.setActivated(false);
            ivY.setImageResource(2131231603);
        }
        if (isDisableY) {
            btnDisturb.setAlpha(0.5f);
            btnDisturb.setEnabled(false);
        } else {
            btnDisturb.setAlpha(1.0f);
            btnDisturb.setEnabled(true);
        }
    }

    /**
     * Call once per holder: a repeat call replaces the listeners but adds one more
     * SpaceItemDecoration to rvRoutines.
     */
    public final void bindListeners() {
        ControlCardBinding binding = this.binding;
        AccessibilityFrameLayoutButton btnY = (AccessibilityFrameLayoutButton) binding.btnY;
        DeviceListAdapter2 deviceListAdapter2 = this.owner;
        BridgeExtensions.setClickAction(btnY, new ControlClickAction(deviceListAdapter2, this, 0));
        AccessibilityFrameLayoutButton btnDisturb = (AccessibilityFrameLayoutButton) binding.btnDisturb;
        BridgeExtensions.setClickAction(btnDisturb, new ControlClickAction(deviceListAdapter2, this, 1));
        View root = (ConstraintLayout) binding.root;
        root.setOnLongClickListener(new ControlLongClickListener(deviceListAdapter2, this));
        // The root gets both a long-press listener and a kind 2 click action; a long press that is
        // handled suppresses the click.
        BridgeExtensions.setClickAction(root, new ControlClickAction(deviceListAdapter2, this, 2));
        RecyclerView rvRoutines = (RecyclerView) binding.rvRoutines;
        rvRoutines.setAdapter(getSceneAdapter());
        ((ConstraintLayout) binding.itemRoot).getContext();
        // Orientation 0 is horizontal, and the layout is not reversed.
        rvRoutines.setLayoutManager(new LinearLayoutManager(((ConstraintLayout) binding.itemRoot).getContext(), 0, false));
        rvRoutines.addItemDecoration(new SpaceItemDecoration());
    }

    public final void showScenes(boolean showEmptyTips) {
        ControlCardBinding binding = this.binding;
        ConstraintLayout controlContent = (ConstraintLayout) binding.controlContent;
        controlContent.setVisibility(0);
        ConstraintLayout scenesContainer = (ConstraintLayout) binding.scenesContainer;
        scenesContainer.setVisibility(8);
        SceneAdapter sceneAdapter = getSceneAdapter();
        // notifyDataSetChanged runs only when the flag changes, because every scene row reads
        // itemsEnabled for its alpha and enabled state.
        if (sceneAdapter.itemsEnabled != showEmptyTips) {
            sceneAdapter.itemsEnabled = showEmptyTips;
            sceneAdapter.notifyDataSetChanged();
        }
    }
}
