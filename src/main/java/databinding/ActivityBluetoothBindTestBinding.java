/*
 * Finds the buttons, password field and two lists of the Bluetooth pairing test screen under a
 * given root and keeps them together. The private constructor makes bind the only way to get an
 * instance. bind looks up each view in a fixed order and stops at the first one that is missing,
 * throwing a NullPointerException that names it. When every view is found, it casts the root to
 * ConstraintLayout and builds the binding.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.R;

/** View binding of the Bluetooth pairing test screen (layout activity_bluetooth_bind_test.xml). */
public final class ActivityBluetoothBindTestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button btnStartScan;
    @NonNull
    public final Button btnStopScan;
    @NonNull
    public final Button btnConnect;
    @NonNull
    public final Button btnGetWifiList;
    @NonNull
    public final Button btnBind;
    @NonNull
    public final Button btnDisconnect;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final RecyclerView rvScanDeviceList;
    @NonNull
    public final RecyclerView rvWifiList;

    /**
     * This constructor is private, so instances come only from bind, which has already
     * null-checked every argument.
     */
    private ActivityBluetoothBindTestBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStartScan, @NonNull Button btnStopScan, @NonNull Button btnConnect, @NonNull Button btnGetWifiList, @NonNull Button btnBind, @NonNull Button btnDisconnect, @NonNull EditText etPassword, @NonNull RecyclerView rvScanDeviceList, @NonNull RecyclerView rvWifiList) {
        this.rootView = rootView;
        this.btnStartScan = btnStartScan;
        this.btnStopScan = btnStopScan;
        this.btnConnect = btnConnect;
        this.btnGetWifiList = btnGetWifiList;
        this.btnBind = btnBind;
        this.btnDisconnect = btnDisconnect;
        this.etPassword = etPassword;
        this.rvScanDeviceList = rvScanDeviceList;
        this.rvWifiList = rvWifiList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The views only need to exist somewhere under rootView, because findViewById searches
     * rootView itself and its whole subtree.
     */
    @NonNull
    public static ActivityBluetoothBindTestBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it is the ID whose lookup
        // returned null.
        int id;
        // Every break out of this labelled block skips the return and lands on the throw below it.
        missingId: {
            id = R.id.btn_start_scan;
            Button btnStartScan = rootView.findViewById(id);
            if (btnStartScan == null) {
                break missingId;
            }
            id = R.id.btn_stop_scan;
            Button btnStopScan = rootView.findViewById(id);
            if (btnStopScan == null) {
                break missingId;
            }
            id = R.id.btn_connect;
            Button btnConnect = rootView.findViewById(id);
            if (btnConnect == null) {
                break missingId;
            }
            id = R.id.btn_get_wifi_list;
            Button btnGetWifiList = rootView.findViewById(id);
            if (btnGetWifiList == null) {
                break missingId;
            }
            id = R.id.btn_bind;
            Button btnBind = rootView.findViewById(id);
            if (btnBind == null) {
                break missingId;
            }
            id = R.id.btn_disconnect;
            Button btnDisconnect = rootView.findViewById(id);
            if (btnDisconnect == null) {
                break missingId;
            }
            id = R.id.et_password;
            EditText etPassword = rootView.findViewById(id);
            if (etPassword == null) {
                break missingId;
            }
            id = R.id.rv_scan_device_list;
            RecyclerView rvScanDeviceList = rootView.findViewById(id);
            if (rvScanDeviceList == null) {
                break missingId;
            }
            id = R.id.rv_wifi_list;
            RecyclerView rvWifiList = rootView.findViewById(id);
            if (rvWifiList == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // every child view is found.
            return new ActivityBluetoothBindTestBinding((ConstraintLayout) rootView, btnStartScan, btnStopScan, btnConnect, btnGetWifiList, btnBind, btnDisconnect, etPassword, rvScanDeviceList, rvWifiList);
        }
        // If btn_connect is missing, the two scan buttons were found, id holds R.id.btn_connect,
        // and the message ends with that ID's full resource name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
