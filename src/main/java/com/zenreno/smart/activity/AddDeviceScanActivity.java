/*
 * Shows devices found by a ScanPresenter in a two-column grid and leads on to QR code scanning.
 * onCreate either starts a refresh or, when the presenter already holds a scan result, reports the
 * scan finished and loads the product list from shared preferences. onResume restarts scanning
 * unless a scan is running or pending, and onStop sets the presenter's stopped flag. Results come
 * back through showDevices, which replaces the adapter's list, and errors come through
 * showScanError. A DeviceBoundEvent on the event bus closes the screen.
 */
package com.zenreno.smart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.ActivityStarts;
import com.zenreno.smart.R;
import com.zenreno.smart.utils.SharedPrefUtil;
import com.zenreno.smart.view.IScanListView;

import java.util.ArrayList;

import click.ActivityClickListener;

import com.zenreno.smart.utils.ToastUtil;

import scan.DeviceAdapter;

import scan.ScanDevice;

import mvp.ScanPresenter;
import mvp.ScanPrefCallback;

import com.zenreno.smart.sdk.EventBusHolder;

import events.DeviceBoundEvent;

import com.zenreno.smart.widget.GridSpacingDecoration;

import com.zenreno.smart.utils.PermissionHelper;

import listener.SceneAddClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;

public class AddDeviceScanActivity extends BaseActivity implements IScanListView {
    public static final JoinPoint.StaticPart initViewLambda2JoinPoint;
    public static final JoinPoint.StaticPart initViewLambda1JoinPoint;
    public ScanPresenter presenter;
    public DeviceAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Created at field initialisation with this activity; onRequestPermissionsResult asks it to
     * check each result.
     */
    public PermissionHelper permissionHelper = new PermissionHelper(this);

    // AspectJ join points of the click handlers
    static {
        Factory factory = new Factory("AddDeviceScanActivity.java", AddDeviceScanActivity.class);
        initViewLambda2JoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$2", "com.zenreno.smart.activity.AddDeviceScanActivity",
                "android.view.View", "v", "", "void"), 115);
        initViewLambda1JoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$1", "com.zenreno.smart.activity.AddDeviceScanActivity",
                "android.view.View", "v", "", "void"), 109);
    }

    @Override
    public String viewName() {
        if (!((Object) this instanceof AccountConfirmActivity)) {
            return "AddDeviceScanActivity";
        }
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_scan);
        initStatusBar();
        setTitle(R.string.add_device_scan_title);
        initView();
        ScanPresenter presenter = new ScanPresenter(this, this);
        this.presenter = presenter;
        // A presenter that already holds a scan result skips a new refresh.
        if (presenter.scanResult == null) {
            presenter.refresh(null);
        } else {
            presenter.scanView.onScanFinished();
            SharedPrefUtil.loadProductList(presenter.context, new ScanPrefCallback(presenter));
        }
        EventBusHolder.INSTANCE.register(this);
    }

    private void initView() {
        initBackButton();
        this.recyclerView = (RecyclerView) findViewById(R.id.rrv_scan_list);
        // The scan icon goes through ActivityClickListener, and the toolbar add icon goes through
        // SceneAddClickListener.
        findViewById(R.id.iv_scan).setOnClickListener(new ActivityClickListener(this));
        ImageView actionBarRightIV = (ImageView) findViewById(R.id.right_iv_icon);
        actionBarRightIV.setImageResource(R.drawable.ic_toolbar_add);
        actionBarRightIV.setOnClickListener(new SceneAddClickListener(this));
        this.adapter = new DeviceAdapter();
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.listener = new ItemClickListener(this);
        // Spacing between grid cells comes from a dimension resource, in pixels.
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(2131165438), 1));
    }

    @Subscribe
    public void onDeviceBound(DeviceBoundEvent event) {
        finish();
    }

    /**
     * Left empty, so the screen shows no loading or finished state of its own.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void onScanFinished() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.onDestroy();
        EventBusHolder.INSTANCE.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ScanPresenter presenter = this.presenter;
        // Clearing stopped first lets the presenter act again after onStop. A scan starts only if
        // none is running and no message with what 2 is waiting on its handler, so a quick return
        // does not start a second scan.
        presenter.stopped = false;
        if (!presenter.scanning && !presenter.mHandler.hasMessages(2)) {
            presenter.startScan();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only flags the presenter; no scan is cancelled here.
        this.presenter.stopped = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the helper accepts the result, the QR code screen is opened through
        // ActivityStarts.start.
        if (this.permissionHelper.checkResult(requestCode, permissions, grantResults)) {
            ActivityStarts.start(this, new Intent(this, AddDeviceScanQRCodeActivity.class), false);
        }
    }

    /**
     * Replaces rather than appends, so each round shows exactly the devices it reported.
     */
    @Override
    public void showDevices(ArrayList devices) {
        DeviceAdapter adapter = this.adapter;
        adapter.devices.clear();
        adapter.devices.addAll(devices);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showScanError(int msg) {
        // A late callback after onDestroy would otherwise toast from a destroyed activity.
        if (!isDestroyed()) {
            ToastUtil.show(this, msg);
        }
    }
}
