/*
 * A form for choosing a Wi-Fi network and entering its password, with a list of scanned networks.
 * onCreate binds the views and sends most clicks to one BindPageClickListener. It creates the
 * presenter and starts its scan when permission 1 is already held; otherwise
 * onRequestPermissionsResult starts it on a grant. The presenter writes back through setContent,
 * showError, showProgress and showList. onResume preselects the current connection when it is on
 * Wi-Fi below 4900 MHz, and text edits keep the connect button enabled only while the SSID is
 * non-empty.
 */
package com.zenreno.smart.bind.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zenreno.smart.utils.ToastUtil;
import com.facebook.internal.BindPageClickListener;
import com.facebook.react.devsupport.WifiListAdapter;
import com.zenreno.smart.R;
import com.zenreno.smart.activity.AgreementActivity;
import com.zenreno.smart.activity.BaseActivity2;
import com.zenreno.smart.refactor.extensions.ViewExtensions;
import com.zenreno.smart.sdk.EventBusHelper;
import com.zenreno.smart.utils.NetworkUtil;
import com.zenreno.smart.utils.PermissionHelper;
import com.zenreno.smart.utils.WifiUtils;
import com.zenreno.smart.view.IECView;

import java.util.ArrayList;
import java.util.List;

import presenters.AddDeviceWiFiPresenter;
import presenters.WifiCredentials;

import events.DeviceBoundEvent;

import org.greenrobot.eventbus.Subscribe;

public class AddDeviceWiFiActivity extends BaseActivity2 implements IECView, TextWatcher {

    public static final int[] toggleIcons = {
            R.drawable.ic_show_password_l, R.drawable.ic_show_password,
            R.drawable.ic_show_password, R.drawable.ic_show_password_f};

    /**
     * Starts true and is flipped by clickPasswordSwitch; onCreate copies it into the selected
     * state of the hint button.
     */
    public boolean passwordVisible = true;

    public EditText passwordInput;
    public TextView ssidView;
    public Button connectButton;
    public CompoundButton rememberCheckBox;
    public ImageButton passwordToggle;
    public View scanProgressView;
    public ListView wifiListView;

    public WifiListAdapter wifiAdapter;

    public AddDeviceWiFiPresenter presenter;

    /**
     * One instance, built with this activity and index 8, handles clicks on the SSID field, both
     * hint views, the eye toggle and connect.
     */
    public final BindPageClickListener clickListener = new BindPageClickListener(this, 8);
    public TextView passwordHint;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_wifi);
        setupToolbar();
        setToolbarTitle(getString(2131820623));
        setupNavigation(null);
        ssidView = findViewById(R.id.wifi_ssid_input);
        passwordInput = findViewById(R.id.wifi_password_input);
        passwordHint = findViewById(R.id.tv_password_hint);

        ssidView.addTextChangedListener(this);
        // The SSID field is both watched for edits and clickable, so tapping it goes through the
        // shared listener.
        ViewExtensions.setOnClick(ssidView, clickListener);
        passwordInput.addTextChangedListener(this);

        View hintButton = findViewById(R.id.btn_hint_2point4g);
        hintButton.setSelected(passwordVisible);
        ViewExtensions.setOnClick(hintButton, clickListener);
        ViewExtensions.setOnClick(findViewById(R.id.hint_wifi_2point4g), clickListener);
        passwordToggle = findViewById(R.id.eye);
        ViewExtensions.setOnClick(passwordToggle, clickListener);
        connectButton = findViewById(R.id.connect);
        ViewExtensions.setOnClick(connectButton, clickListener);
        rememberCheckBox = findViewById(R.id.remember);
        scanProgressView = findViewById(R.id.pb_scanning_wifi);
        wifiListView = findViewById(R.id.view_wifi_list);
        wifiListView.setOnItemClickListener(new WifiItemClickListener(this));
        // Sets the initial button state, because afterTextChanged fires only after an edit.
        connectButton.setEnabled(ssidView.getText().length() > 0);
        presenter = new AddDeviceWiFiPresenter(this, this);
        // Scanning starts here only if the permission is already held.
        if (new PermissionHelper(this).checkPermission(1)) {
            presenter.startScan();
        }
        EventBusHelper.eventBus.register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        EventBusHelper.eventBus.unregister(this);
    }

    @Override
    public final String viewName() {
        if (!((Object) this instanceof AgreementActivity)) {
            return "AddDeviceWiFiActivity";
        }
        return "";
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean success;
        // Only the first result counts and the request code is not checked; a null or empty array
        // counts as denied.
        if (grantResults != null && grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            success = true;
        } else {
            success = false;
        }
        if (success) {
            presenter.startScan();
        }
    }

    @Override
    public final void showError(String error) {
        // The presenter's error text is written into the SSID field, so showError("") clears the
        // SSID.
        ssidView.setText(error);
    }

    @Override
    public final void setContent(String password) {
        passwordInput.setText(password);
        // The remember box is only ever checked here, never cleared, so an empty password leaves
        // its state alone.
        if (!TextUtils.isEmpty(password)) {
            rememberCheckBox.setChecked(true);
        }
    }

    public void clickPasswordSwitch(View view) {
        passwordVisible = !passwordVisible;
        view.setSelected(passwordVisible);
        // Visible uses HideReturnsTransformationMethod, which shows plain text; hidden masks
        // characters with PasswordTransformationMethod.
        if (passwordVisible) {
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Places the caret after the last character once the transformation changes, and is
        // skipped for an empty field.
        if (passwordInput.getText().length() > 0) {
            passwordInput.setSelection(passwordInput.getText().length());
        }
    }

    @Override
    public final void showProgress() {
        // Clears both the password and, through showError, the SSID before the loading toast.
        setContent("");
        showError("");
        ToastUtil.showShortToast(this, getString(R.string.pending_for_loading));
    }

    @Override
    public final void showList(ArrayList wifiList) {
        // An empty result shows a toast but still falls through, so the list is cleared and
        // redrawn.
        if (wifiList.isEmpty()) {
            ToastUtil.showShortToast(this, R.string.no_scan_result);
        }
        // The adapter is created on the first result and reused afterwards, its networks list
        // refilled in place.
        if (wifiAdapter == null) {
            wifiAdapter = new WifiListAdapter(this);
            wifiListView.setAdapter(wifiAdapter);
        }
        WifiListAdapter wifiAdapter = this.wifiAdapter;
        List items = (List) wifiAdapter.networks;
        items.clear();
        items.addAll(wifiList);
        wifiAdapter.notifyDataSetChanged();
    }

    @Override
    public final String getContent() {
        return ssidView.getText().toString();
    }

    @Override
    public final String getPassword() {
        return passwordInput.getText().toString();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AddDeviceWiFiPresenter presenter = this.presenter;
        boolean bool = NetworkUtil.networkType == 1;
        // When NetworkUtil.networkType is not 1 (Wi-Fi), progress is shown instead. An empty SSID or a
        // frequency of 4900 MHz or more leaves the form unchanged.
        if (bool) {
            // The connection is read through the presenter's WifiManager, not through the network
            // state checked above.
            WifiInfo connectionInfo = presenter.wifiManager.getConnectionInfo();
            bool = !TextUtils.isEmpty(connectionInfo.getSSID());

            // only networks in the 2.4 GHz band
            if (bool && connectionInfo.getFrequency() < 4900) {
                WifiCredentials credentials = new WifiCredentials();
                // For example, a network at 2437 MHz is selected here, while one at 5180 MHz is
                // skipped and leaves the form unchanged.
                credentials.ssid = WifiUtils.formatSsid(connectionInfo.getSSID());
                credentials.is5G = false;
                presenter.selectWifi(credentials);
            }
        } else {
            presenter.view.showProgress();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is always passed on to this screen's caller, but only RESULT_OK also
        // closes the screen.
        setResult(resultCode);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Subscribe
    public void onDeviceBound(DeviceBoundEvent event) {
        // Any bound-device event closes the form, matching the other add-device screens.
        finish();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Both inputs share this watcher, so every edit rechecks both fields; typing the first
        // password character hides the password hint.
        connectButton.setEnabled(ssidView.getText().length() > 0);
        passwordHint.setVisibility(passwordInput.getText().length() > 0 ? View.GONE : View.VISIBLE);
    }
}
