/*
 * Lists scanned devices and a product catalogue in two three-column grids for the user to pick
 * from. The constructor takes a ScanViewModel from the current host and a PermissionHelper.
 * onCreate builds both adapters, runs the presenter's scan on its executor (or reports failure
 * when it has no scanner), registers on the event bus and launches a view-model job through
 * ScanCallback. Presenter results arrive in showDevices, which replaces the device grid's
 * contents. onStart rechecks permission 1, onResume restarts an idle scan, and onDestroy releases
 * the presenter, cancels the job and unregisters.
 */
package com.zenreno.smart.bind.ui;

import android.os.Bundle;

import androidx.camera.camera2.internal.compat.workaround.ScanResultClickListener;
import app.logging.Logger2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreno.smart.utils.ToastUtil;
import com.zenreno.smart.R;
import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.activity.AgreementActivity;
import com.zenreno.smart.activity.BaseActivity2;
import com.zenreno.smart.bind.adapter.DeviceListAdapter;
import com.zenreno.smart.bind.adapter.ProductListAdapter;
import com.zenreno.smart.sdk.EventBusHelper;
import com.zenreno.smart.sdk.ScanCallback;
import com.zenreno.smart.sdk.ScanViewModel;
import com.zenreno.smart.utils.PermissionHelper;
import com.zenreno.smart.utils.ThreadUtils;
import com.zenreno.smart.view.IScanListView;
import com.zenreno.smart.widget.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

import actions.DelayedAction;

import presenters.AddDeviceScanPresenter;
import presenters.ScanPresenterTask;

import events.DeviceBoundEvent;

import org.greenrobot.eventbus.Subscribe;

public class AddDeviceScanMultiActivity extends BaseActivity2 implements IScanListView {

    public static final int STATE_IDLE = 0;

    /** Opens the add-device screen; qrcode: the devices found go on to a QR-code binding. */
    public static void start(android.app.Activity activity, boolean qrcode) {
        activity.startActivity(new android.content.Intent(activity, AddDeviceScanMultiActivity.class).putExtra("qrcode", qrcode));
    }

    public RecyclerView deviceListView;

    public RecyclerView productListView;

    public DeviceListAdapter deviceAdapter;
    public ProductListAdapter productAdapter;

    public AddDeviceScanPresenter presenter;

    /**
     * Obtained from the current host's ViewModelStore rather than this activity's. The instance
     * therefore lives as long as that host's store, not this screen.
     */
    public final ScanViewModel viewModel;

    public final PermissionHelper permissionHelper;

    /**
     * Set in onCreate from viewModel.launch; onDestroy cancels it without a null check, so it
     * relies on onCreate having run.
     */
    public Job scanJob;

    public AddDeviceScanMultiActivity() {
        viewModel = (ScanViewModel) new ViewModelProvider((ViewModelStoreOwner) ActivityDisplayUtil.getCurrentHost(), new ViewModelProvider.AndroidViewModelFactory(ActivityDisplayUtil.getCurrentHost()))
                .get(ScanViewModel.class);
        permissionHelper = new PermissionHelper(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_scan_multi);
        setupToolbar();
        setTitle(R.string.add_device_main_title);
        setupNavigation(null);

        deviceListView = findViewById(R.id.device_list_view);
        productListView = findViewById(R.id.product_list_view);

        deviceAdapter = new DeviceListAdapter();
        deviceListView.setLayoutManager(new GridLayoutManager(this, 3));
        deviceListView.setAdapter(deviceAdapter);
        // Both grids use the same listener class, with index 0 for the device grid and 1 for the
        // product grid.
        deviceAdapter.onItemClickListener = new ScanResultClickListener(this, 0);
        // Spacing is added to the device grid only; the product grid instead gets a custom span
        // lookup.
        deviceListView.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.margin_small_10), 1));

        productAdapter = new ProductListAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // Item span widths within the three columns are decided per position by a lookup that
        // holds this activity.
        layoutManager.setSpanSizeLookup(new ScanMultiSpanSizeLookup(this));
        productListView.setLayoutManager(layoutManager);
        productListView.setAdapter(productAdapter);
        productAdapter.onItemClickListener = new ScanResultClickListener(this, 1);

        AddDeviceScanPresenter presenter = new AddDeviceScanPresenter(this, this);
        this.presenter = presenter;
        if (presenter.scanner == null) {
            presenter.onScanFailed(null);
        } else {
            presenter.view.showLoading();
            // Without a scanner the failure path runs at once; otherwise the scan start is handed
            // to the presenter's executor rather than run on the calling thread.
            ScanPresenterTask task = new ScanPresenterTask(presenter);
            ThreadUtils.runAsync(presenter.executor, task);
        }
        EventBusHelper.eventBus.register(this);
        // The returned job handle is kept so onDestroy can cancel it.
        scanJob = viewModel.launch(new ScanCallback(new DelayedAction(this, 28), viewModel));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // A null cause cancels the job with the default cancellation exception.
        scanJob.cancel((CancellationException) null);
        EventBusHelper.eventBus.unregister(this);
    }

    @Override
    public final String viewName() {
        if (!((Object) this instanceof AgreementActivity)) {
            return "AddDeviceScanMultiActivity";
        }
        return "";
    }

    @Override
    public final void showScanError(int errorCode) {
        if (!viewDestroyed) {
            ToastUtil.showShortToast(this, errorCode);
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
        // The adapter's own list is cleared and refilled in place, so an empty result empties the
        // grid and the whole grid is redrawn.
        DeviceListAdapter deviceAdapter = this.deviceAdapter;
        ArrayList items = deviceAdapter.items;
        items.clear();
        items.addAll(devices);
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AddDeviceScanPresenter presenter = this.presenter;
        presenter.paused = false;
        if (!presenter.scanning && !presenter.mHandler.hasMessages(2)) {
            Logger2.debug("AddDeviceScanPresenter", "sendScan by onResume");
            presenter.sendScan();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        presenter.paused = true;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // This runs every time the screen becomes visible again, not only on first creation.
        permissionHelper.checkPermission(1);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded so the helper created in the constructor can act on the answer to
        // its own request.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Subscribe
    public void onDeviceBound(DeviceBoundEvent event) {
        finish();
    }
}
