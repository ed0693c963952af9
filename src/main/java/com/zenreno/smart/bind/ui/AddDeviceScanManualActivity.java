/*
 * Shows a single-device scan screen that switches between a scanning panel, a device-found panel
 * and a nothing-found panel. onCreate wires three click handlers, builds the presenter, and either
 * reports a failure at once (no scanner) or shows loading and queues message 1 on the presenter's
 * handler. It then restores scanState and the parcelled device from a saved bundle, or on a fresh
 * start posts a spinner and a repeating one-second timer task. showDevices and onSaveInstanceState
 * keep state 1 and boundDevice in step so a recreated screen redraws the same panel, and a
 * DeviceBoundEvent closes it.
 */
package com.zenreno.smart.bind.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenreno.smart.R;
import com.zenreno.smart.activity.AgreementActivity;
import com.zenreno.smart.activity.BaseActivity2;
import com.zenreno.smart.refactor.extensions.ViewExtensions;
import com.zenreno.smart.sdk.EventBusHelper;
import com.zenreno.smart.view.IScanListView;

import java.util.ArrayList;
import java.util.Timer;

import tasks.ScanTimerTask;

import scan.ScanDevice;

import presenters.AddDeviceScanManualPresenter;

import events.DeviceBoundEvent;

import org.greenrobot.eventbus.Subscribe;

public class AddDeviceScanManualActivity extends BaseActivity2 implements IScanListView {

    public static final int STATE_IDLE = 0;

    /**
     * Saved under "st" and read back through Math.max, so a negative stored value comes back as
     * STATE_IDLE.
     */
    public int savedScanState = STATE_IDLE;

    // 0 scanning, 1 device found, 2 nothing found
    public int scanState = STATE_IDLE;
    public AddDeviceScanManualPresenter presenter;

    public View scanningView;
    public View scanContainer;
    public View loadingView;
    public View notFoundView;

    public View deviceFoundView;
    public SimpleDraweeView deviceImage;
    public TextView deviceNameView;
    public TextView hintView;

    /**
     * Holds the first device of the latest non-empty showDevices result, or the one read from
     * "sd". It is written as a parcelable so the found panel can be rebuilt after recreation.
     */
    public ScanDevice boundDevice;
    /**
     * Created only on a fresh start with scanState idle, so it stays null on a restored screen.
     * That is why every cancel is null-checked.
     */
    public Timer scanTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_scan_manual);
        setupToolbar();
        setTitle(R.string.add_device_main_title);
        setupNavigation(null);

        scanningView = findViewById(R.id.view_scanning);
        scanContainer = findViewById(R.id.view_scan_container);
        loadingView = findViewById(R.id.view_loading);
        notFoundView = findViewById(R.id.view_not_found);
        deviceFoundView = findViewById(R.id.view_device_found);

        hintView = findViewById(R.id.tv_hint);
        deviceImage = findViewById(R.id.iv_device);
        deviceNameView = findViewById(R.id.tv_device_name);

        // One handler class serves all three controls, told apart by the index 0, 1 or 2 passed
        // with this activity.
        ViewExtensions.setOnClick(findViewById(R.id.btn_wifi_select), new ScanManualClickHandler(this, 0));
        ViewExtensions.setOnClick(findViewById(R.id.btn_connect), new ScanManualClickHandler(this, 1));
        ViewExtensions.setOnClick(findViewById(R.id.tv_other_way), new ScanManualClickHandler(this, 2));

        AddDeviceScanManualPresenter presenter = new AddDeviceScanManualPresenter(this, this);
        this.presenter = presenter;
        // Without a scanner the presenter's failure path runs right away. Otherwise loading is
        // shown and message 1 is queued on its handler.
        if (presenter.scanner == null) {
            presenter.onScanFailed(null);
        } else {
            presenter.view.showLoading();
            presenter.mHandler.sendEmptyMessage(1);
        }
        EventBusHelper.eventBus.register(this);

        if (savedInstanceState != null) {
            // Without a bundle both states reset to idle, so only a recreated activity can reach
            // the restore branch below.
            savedScanState = Math.max(savedInstanceState.getInt("st"), STATE_IDLE);
            scanState = savedInstanceState.getInt("ss");
        } else {
            savedScanState = STATE_IDLE;
            scanState = STATE_IDLE;
        }
        // A state above idle can only come from the bundle. State 1 redraws the found panel from
        // the saved device, and any other positive value shows the not-found panel.
        if (scanState > STATE_IDLE) {
            if (scanState == 1) {
                // savedInstanceState is non-null here, because scanState can exceed STATE_IDLE
                // only after it was read from the bundle.
                ScanDevice device = savedInstanceState.getParcelable("sd");
                if (device != null) {
                    scanningView.setVisibility(View.INVISIBLE);
                    loadingView.clearAnimation();

                    notFoundView.setVisibility(View.INVISIBLE);
                    deviceFoundView.setVisibility(View.VISIBLE);

                    boundDevice = device;
                    scanState = 1;

                    if (!TextUtils.isEmpty(device.imageUrl)) {
                        deviceImage.setImageURI(device.imageUrl);
                    }
                    // Shown as name and suffix joined by a hyphen; name "Plug" with suffix "A1"
                    // displays "Plug-A1".
                    deviceNameView.setText(String.format("%s-%s", device.name, device.suffix));
                } else {
                    // A state-1 bundle with no device falls back to state 2, the not-found panel.
                    scanState = 2;
                    scanningView.setVisibility(View.INVISIBLE);
                    notFoundView.setVisibility(View.VISIBLE);
                }
            } else {
                scanningView.setVisibility(View.INVISIBLE);
                notFoundView.setVisibility(View.VISIBLE);
            }
        } else {
            // Fresh start: the spinner is posted to run after layout, and ScanTimerTask runs every
            // 1000 ms starting 1000 ms from now.
            scanContainer.post(new com.google.firebase.installations.SpinnerStart(this, 9));
            scanTimer = new Timer();
            scanTimer.scheduleAtFixedRate(new ScanTimerTask(this, 5), 1000, 1000);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (scanTimer != null) {
            scanTimer.cancel();
        }
        // Presenter teardown comes after the timer is stopped, and the bus unregistration mirrors
        // the register call in onCreate.
        presenter.onDestroy();
        EventBusHelper.eventBus.unregister(this);
    }

    @Override
    public final String viewName() {
        // Reports this screen's name, which is empty only when the instance is also an
        // AgreementActivity.
        if (!((Object) this instanceof AgreementActivity)) {
            return "AddDeviceScanManualActivity";
        }
        return "";
    }

    @Override
    public final void showScanError(int errorCode) {
        // A scan error that arrives after the view is torn down shows no toast.
        if (!viewDestroyed) {
            com.zenreno.smart.utils.ToastUtil.showShortToast(this, errorCode);
        }
    }

    @Override
    public final void showLoading() {
    }

    @Override
    public final void onScanFinished() {
    }

    @Override
    public final void showDevices(ArrayList devices) {
        // An empty list leaves whichever panel is showing. Only the first device is used, even
        // when several were found.
        if (devices.size() > 0) {
            scanningView.setVisibility(View.INVISIBLE);
            loadingView.clearAnimation();

            notFoundView.setVisibility(View.INVISIBLE);
            deviceFoundView.setVisibility(View.VISIBLE);

            boundDevice = (ScanDevice) devices.get(0);
            if (scanTimer != null) {
                scanTimer.cancel();
            }
            scanState = 1;

            ScanDevice device = (ScanDevice) devices.get(0);
            if (!TextUtils.isEmpty(device.imageUrl)) {
                deviceImage.setImageURI(device.imageUrl);
            }
            deviceNameView.setText(String.format("%s-%s", device.name, device.suffix));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate; boundDevice may be null, which restores
        // as the not-found panel.
        outState.putInt("st", savedScanState);
        outState.putInt("ss", scanState);
        outState.putParcelable("sd", boundDevice);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AddDeviceScanManualPresenter presenter = this.presenter;
        presenter.paused = false;
        // A new scan is skipped while one is running or while message 2 is already queued, so
        // returning to the screen cannot start two scans.
        if (!presenter.scanning && !presenter.mHandler.hasMessages(2)) {
            app.logging.Logger2.debug("AddDeviceScanManualPresenter",
                    "sendScan by onResume");
            presenter.sendScan();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pausing is tied to onStop, so the presenter keeps running while the screen is only
        // partly covered.
        presenter.paused = true;
    }

    @Subscribe
    public void onDeviceBound(DeviceBoundEvent event) {
        // Any bound-device event on the bus closes this screen.
        finish();
    }
}
