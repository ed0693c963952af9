/*
 * Handles input from the device list and its small device cards on behalf of a DevicesFragment,
 * and routes each outcome back through that fragment's adapters, view model and helpers.
 * Pull-to-refresh reloads the devices and posts a refresh event when the network is up; otherwise
 * it flags the fragment and shows an offline header. Card actions and scene taps first pass the
 * same gate: shared devices open the device page, and offline devices show the offline notice.
 * Actions that pass send a JSON command, ask for confirmation before stopping, open a plugin, or
 * run a manual scene. Every rejected path ends by calling resetActionState on the small-card
 * adapter.
 */
package com.zenreno.smart.fragment;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.o00O0000_2;

import com.google.common.reflect.o0OOO0o_2;
import com.zenreno.sdk.bean.Scene;
import com.zenreno.smart.AppHolder;
import com.zenreno.smart.R;
import com.zenreno.smart.SmartApplication;
import com.zenreno.smart.adapter.DeviceSceneAdapter;
import com.zenreno.smart.adapter.inter.OnItemClickListener;
import com.zenreno.smart.adapter.inter.OnSceneItemSmallClickListener;
import com.zenreno.smart.sdk.Device;
import com.zenreno.smart.sdk.Events;
import com.zenreno.smart.sdk.HomeSession;
import com.zenreno.smart.sdk.RRHomeViewModel;
import com.zenreno.smart.sdk.bean.CardSpec;
import com.zenreno.smart.sdk.bean.Product;
import com.zenreno.smart.sdk.bean.ProductTag;
import com.zenreno.smart.sdk.misc.DeviceCommandSender;
import com.zenreno.smart.sdk.track.Tracker;
import com.zenreno.smart.utils.NetworkUtils;
import com.zenreno.smart.widget.circledialog.BottomDialogBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;

import java.util.HashMap;

import event.DevicesRefreshEvent;
import logging.AppLogger;
import viewmodel.ViewModelCache;

public final class DevicesSmallCardListener
        implements OnSceneItemSmallClickListener, OnItemClickListener, OnMultiListener {

    /**
     * Every callback delegates to this fragment, which is set once in the constructor and never
     * replaced.
     */
    public final DevicesFragment fragment;

    public DevicesSmallCardListener(DevicesFragment devicesFragment) {
        this.fragment = devicesFragment;
    }

    /**
     * The refresh-listener callbacks here and below that need no handling are left empty.
     */
    @Override
    public void OooO0Oo() {

    }

    @Override
    public void OooO0o0() {

    }

    @Override
    public void OooO0oO() {
    }

    @Override
    public void OooOO0O() {

    }

    @Override
    public void OooOo00() {

    }

    @Override
    public void OooOO0() {
    }

    @Override
    public void OooOOOo() {

    }

    @Override
    public void OooOo0O(@NonNull SmartRefreshLayout refreshLayout) {
        // With a network, the device list is reloaded with the argument false and a
        // DevicesRefreshEvent is posted on the shared bus.
        if (NetworkUtils.isNetworkAvailable()) { //有网
            fragment.getDevicesViewModel().loadDevices(false);
            //下拉刷新
            Events.bus.OooO0o0(new DevicesRefreshEvent());
        } else {
            AppLogger.log("DevicesFragment", "onRefresh noNetWork");
            // Records on the fragment that this refresh ran without a network before the offline
            // header is swapped in.
            fragment.noNetworkOnRefresh = true;
            fragment.getBinding().refreshLayout.OooOo0o(fragment.getOfflineHeader().getHeader());
            fragment.getBinding().refreshLayout.OooO0oo(true);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void OooOOo() {

    }

    @Override
    public void OooOOO() {

    }

    @Override
    public void onItemClick(@NonNull View view, int position) {
        // With no items, the position cannot name a device, so the click goes to onEmptyListClick
        // instead of being looked up with getItem.
        if (fragment.getDevicesAdapter().listState.items.isEmpty()) {
            fragment.onEmptyListClick();
            return;
        }
        fragment.openItem(fragment.getDevicesAdapter().getItem(position));
    }

    @Override
    public void onAction(int action, @NonNull Device device) {
        // A shared device never reaches the command path; the tap only opens the device by its
        // did.
        if (device.isShared()) {
            String did = device.getDid();
            fragment.openDevice(did);
            return;
        }
        // An offline device gets the offline notice, and the card's action state is reset because
        // no command will run.
        if (!device.isOnline()) {
            fragment.showOfflineDevice(device);
            fragment.getSmallCardAdapter().resetActionState();
            return;
        }

        // An empty mode means no command, so any action other than 1, 2 or 3 is dropped at the
        // length check below.
        String mode = "";
        // Action 1 builds the app_pause body, 2 builds app_resume and 3 builds app_stop, each with
        // the same id and params.
        switch (action) {
            case 1:
                mode = "{\"id\": 111, \"method\":\"app_pause\",\"params\":[{\"source\":821}]}";
                break;
            case 2:
                mode = "{\"id\": 111, \"method\":\"app_resume\",\"params\":[{\"source\":821}]}";
                break;
            case 3:
                mode = "{\"id\": 111, \"method\":\"app_stop\",\"params\":[{\"source\":821}]}";
                break;
        }
        if (mode.length() == 0) {
            fragment.getSmallCardAdapter().resetActionState();
            return;
        }

        // The same callback instance serves both the direct send and the stop confirmation dialog.
        DevicesCommandCallback callback = new DevicesCommandCallback(fragment);
        // Only resume is battery-checked; a missing product, card spec, battery entry or dp leaves
        // the value null.
        if (action == 2) {
            Product product = device.getProduct();
            Object value = null;
            if(product != null && product.getCardSpec() != null && product.getCardSpec().getBattery() != null){
                CardSpec spec = product.getCardSpec();
                Integer dp = spec.getBattery().getDp();
                if (dp != null) {
                    value = device.getDataPointValue(dp);
                }
            }
            // A reading that is absent or not a Number becomes null, so resume then goes ahead
            // unchecked; a reading of 19 blocks it, and 20 passes.
            Number battery = value instanceof Number ? (Number) value : null;
            // 电量低于 20 时不执行任务
            if (null != battery && battery.intValue() < 20) {
                fragment.showToast(R.string.battery_low_task_cannot_be_performed);
                fragment.getSmallCardAdapter().resetActionState();
                return;
            }
        }
        // Stop is never sent directly: the command is left to the dialog's body handler, which
        // gets the device, the callback and the fragment.
        if (action == 3) { // 停止前先弹出确认框
            if (fragment.OooOo0() != null) {
                BottomDialogBuilder dialog = new BottomDialogBuilder(fragment.o000O0oo());
                dialog.setGravity(Gravity.BOTTOM);
                dialog.configure();
                dialog.setWidth(0.9f);
                dialog.setBodyView(R.layout.layout_confirm_dialog, new DevicesFragment$bindSmallCardAdapterListener$3$onAction$1(device, callback, fragment));

                dialog.create();
                dialog.show();
            }
            // The method returns even when no dialog could be shown, so stop never falls through
            // to the send below.
            return;
        }
        // Only pause, and resume that passed the battery check, reach this send, which is
        // addressed by the device's did.
        DeviceCommandSender.INSTANCE.sendCommand(callback, device.getDid(), mode);
    }

    @Override
    public void onItemSmallClick(@NonNull View view, @NonNull Device device, @NonNull Scene scene, int position) {
        // The same shared-device and offline gate as in onAction runs before any scene handling.
        if (device.isShared()) {
            String did = device.getDid();
            fragment.openDevice(did);
            return;
        }


        if (!device.isOnline()) {
            fragment.showOfflineDevice(device);
            fragment.getSmallCardAdapter().resetActionState();
            return;
        }

        // Any position above 0 opens the plugin with mode -1 when the product's scene tag requires
        // a plugin; otherwise it shows an error and resets the card.
        if (position > 0) {
            Product product = device.getProduct();
            ProductTag tag = null;
            if(product != null){
                tag = product.sceneProduct();
            }
            if (null != tag && tag.getRequirePlugin()) { //需要安装插件
                fragment.getPluginLauncher().openPlugin(device, -1, tag.getPluginLevel());
                // 上报设备型号
                String name = device.getModel();
                String result = name;
                // The anonymous HashMap subclass holds one entry, result, which maps to the device
                // model.
                Tracker.trackWithParams("Scene", "ScenePageEnterDeviceType", new HashMap<String, Object>() {
                    {
                        put("result", result);
                    }
                });
            } else {
                fragment.showError(R.string.failure_to_add_the_task, -21027);
                fragment.getSmallCardAdapter().resetActionState();
            }
            return;
        }


        // At position 0, a negative scene id picks the plugin mode: PRESET_SCENE_ONE gives 1,
        // PRESET_SCENE_TWO gives 2, and any other negative id keeps 0.
        if (scene.getId() < 0) {
            Product product = device.getProduct();
            ProductTag tag = null;
            if(product != null){
                tag = product.sceneProduct();
            }
            if (null != tag && tag.getRequirePlugin()) { //需要安装插件
                int mode = 0;
                if (scene.equals(DeviceSceneAdapter.PRESET_SCENE_ONE)) {
                    mode = 1;
                } else if (scene.equals(DeviceSceneAdapter.PRESET_SCENE_TWO)) {
                    mode = 2;
                }
                fragment.getPluginLauncher().openPlugin(device, mode, tag.getPluginLevel());
                // 上报设备型号
                String name = device.getModel();
                String result = name;
                Tracker.trackWithParams("Scene", "ScenePageEnterDeviceType", new HashMap<String, Object>() {
                    {
                        put("result", result);
                    }
                });
            } else {
                fragment.showError(R.string.failure_to_add_the_task, -21027);
                fragment.getSmallCardAdapter().resetActionState();
            }
        } else {

            // Scene ids of zero or above continue here, and a disabled scene stops with a toast.
            if (!scene.getEnabled()) {

                fragment.showToast(R.string.this_scene_was_disabled_by_firmware);
                fragment.getSmallCardAdapter().resetActionState();
                return;
            }

            Product product = device.getProduct();
            Object value = null;
            // The battery value is looked up as in onAction, and any missing link in the chain
            // leaves it null.
            if(product != null && product.getCardSpec() != null && product.getCardSpec().getBattery() != null){
                CardSpec spec = product.getCardSpec();
                Integer dp = spec.getBattery().getDp();
                if (dp != null) {
                    value = device.getDataPointValue(dp);
                }
            }
            // 电量低于 20 或电量值不是数字时不执行场景
            if (value != null && (!(value instanceof Number) || ((Number) value).intValue() < 20)) {
                fragment.showToast(R.string.battery_low_task_cannot_be_performed);
                fragment.getSmallCardAdapter().resetActionState();
                return;
            }

            // The click is tracked only after the enabled and battery checks pass, so blocked
            // attempts are not counted.
            Tracker.trackClick("Scene", "Click_scene_manual", true);

            //手动场景调用
            if (scene.getId() > 0) {

                long homeId = HomeSession.currentHomeId;
                SmartApplication application = AppHolder.getApplication();
                SmartApplication factoryApplication = AppHolder.getApplication();
                o00O0000_2 factory = new o00O0000_2(factoryApplication);
                // The home view model comes from ViewModelCache, keyed by the RRHomeViewModel name
                // and the current home id.
                RRHomeViewModel homeViewModel = (RRHomeViewModel) ViewModelCache.get("RRHomeViewModel", homeId,
                        new o0OOO0o_2(application, factory), RRHomeViewModel.class);
                // The returned model is given the same home id that was used as its cache key.
                homeViewModel.setHomeId(homeId);

                long id = scene.getId();
                // The scene runs with a callback that holds the fragment, and this path does not
                // reset the action state here.
                homeViewModel.runScene(id, new DevicesFragment$bindSmallCardAdapterListener$3$onItemSmallClick$1(fragment));
            } else {
                fragment.showToast(R.string.no_manual_scenarios);
                fragment.getSmallCardAdapter().resetActionState();
            }
        }
    }
}
