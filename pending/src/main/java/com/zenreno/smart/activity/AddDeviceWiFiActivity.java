/*
 * Collects a Wi-Fi SSID and password and passes them to a WifiPresenter, for which this activity
 * is the view. On resume it fills in the phone's current connection when it is below 4900 MHz, and
 * opening the advanced panel starts a Wi-Fi scan whose results come back through showWifiList into
 * the list adapter. Taps on the SSID text and the buttons share one ActivityClickListener and are
 * told apart in the static handleClick, while list rows use a separate WifiItemClickListener. Both
 * text fields share one TextWatcher that keeps the confirm button and password hint in step.
 * Confirm either connects at once or first shows a confirmation dialog, depending on the
 * presenter's config, and a DeviceBoundEvent on the event bus closes the screen.
 */
package com.zenreno.smart.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenreno.smart.R;
import com.zenreno.smart.utils.DialogUtil;
import com.zenreno.smart.view.IECView;
import com.zenreno.smart.widget.AlertController;
import com.zenreno.smart.widget.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import click.ActivityClickListener;

import toast.ToastHelper;

import mvp.ScanResultsReceiver;
import mvp.WifiPresenter;
import mvp.WifiSettingsListener;

import bus.EventBusHolder;

import event.DeviceBoundEvent;

import helper.PermissionHelper;
import helper.WifiSsidUtils;

import listener.ConnectConfirmCallback;
import listener.WifiItemClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;

public class AddDeviceWiFiActivity extends BaseActivity implements IECView, TextWatcher {
    public static final JoinPoint.StaticPart initViewLambda1JoinPoint;
    public static final JoinPoint.StaticPart newLambda0JoinPoint;
    /**
     * Signal icons indexed by WifiItem.strength in the adapter: strengths 0 to 3 pick entries 0 to
     * 3, so 1 and 2 both show the second icon, and any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] iconResIds = {R.drawable.ic_wifi_strength_1, R.drawable.ic_wifi_strength_2, R.drawable.ic_wifi_strength_2, R.drawable.ic_wifi_strength_3};
    public EditText passwordInput;
    public TextView passwordHint;
    public TextView ssidView;
    public ImageButton expandButton;
    public View advancedPanel;
    public CompoundButton rememberCheckBox;
    public Button connectButton;
    public ListView wifiList;
    public WifiListAdapter wifiAdapter;
    public WifiPresenter presenter;
    /**
     * Starts true and is flipped by clickPasswordSwitch; the switch button's selected state
     * mirrors it.
     */
    public boolean passwordVisible = true;
    /**
     * Set on the SSID text and on the password switch, clear, advanced and confirm buttons in
     * initView; handleClick tells these views apart.
     */
    public final View.OnClickListener clickListener = new ActivityClickListener(this);

    // AspectJ join points of the click handlers
    static {
        Factory factory = new Factory("AddDeviceWiFiActivity.java", AddDeviceWiFiActivity.class);
        initViewLambda1JoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$1", "com.zenreno.smart.activity.AddDeviceWiFiActivity",
                "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 154);
        newLambda0JoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$new$0", "com.zenreno.smart.activity.AddDeviceWiFiActivity",
                "android.view.View", "v", "", "void"), 116);
    }

    /**
     * Returns the class name, or an empty string when the instance is an AccountConfirmActivity.
     */
    @Override
    public String viewName() {
        if (!((Object) this instanceof AccountConfirmActivity)) {
            return "AddDeviceWiFiActivity";
        }
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492902);
        initStatusBar();
        setTitleText(getString(2131689547));
        initView();
        this.presenter = new WifiPresenter(this, this);
        // The presenter starts here only if permission check 1 already passes; otherwise
        // onRequestPermissionsResult starts it once the user grants it.
        if (new PermissionHelper(this).checkPermission(1)) {
            this.presenter.start();
        }
        // Stays registered until onDestroy, so a DeviceBoundEvent posted while this screen is in
        // the back stack still closes it.
        EventBusHolder.INSTANCE.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in onCreate; the unregister pairs with the register
        // there.
        this.presenter.onDestroy();
        EventBusHolder.INSTANCE.unregister(this);
    }

    @Subscribe
    public void onDeviceBound(DeviceBoundEvent event) {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked and the request code is ignored. A value of 0 is
        // PackageManager.PERMISSION_GRANTED, and an empty array, as from a cancelled request,
        // leaves the presenter unstarted.
        if (grantResults.length > 0 && grantResults[0] == 0) {
            this.presenter.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a network joined in system settings is picked up.
        // Connected on 5 GHz or with an empty SSID changes nothing; not connected at all clears
        // the form, which also shows a toast.
        WifiPresenter presenter = this.presenter;
        if (WifiSsidUtils.isWifiConnected()) {
            WifiInfo connectionInfo = presenter.wifiManager.getConnectionInfo();
            // Only networks below 4900 MHz (2.4 GHz band) are taken over
            if (!TextUtils.isEmpty(connectionInfo.getSSID()) && connectionInfo.getFrequency() < 4900) {
                WifiPresenter.WifiItem current = new WifiPresenter.WifiItem();
                // The raw SSID from WifiInfo goes through trimSsid before the presenter receives
                // it.
                current.ssid = WifiSsidUtils.trimSsid(connectionInfo.getSSID());
                current.disabled = false;
                presenter.selectWifi(current);
            }
        } else {
            presenter.view.clearForm();
        }
    }

    /**
     * Finds the widgets and wires their listeners. The confirm button starts disabled while the
     * SSID text is empty, the same rule afterTextChanged applies.
     */
    private void initView() {
        initBackButton();
        this.ssidView = (TextView) findViewById(R.id.tv_ssid);
        this.passwordInput = (EditText) findViewById(R.id.et_wifi_password);
        this.passwordHint = (TextView) findViewById(R.id.tv_password_hint);
        // Both the SSID label and the password field report to this activity's afterTextChanged.
        this.ssidView.addTextChangedListener(this);
        this.ssidView.setOnClickListener(this.clickListener);
        this.passwordInput.addTextChangedListener(this);
        View passwordSwitch = findViewById(R.id.btn_switch_password);
        passwordSwitch.setSelected(this.passwordVisible);
        passwordSwitch.setOnClickListener(this.clickListener);
        findViewById(R.id.btn_clear_password).setOnClickListener(this.clickListener);
        this.expandButton = (ImageButton) findViewById(R.id.btn_advanced_setting);
        this.expandButton.setOnClickListener(this.clickListener);
        this.connectButton = (Button) findViewById(R.id.btn_confirm);
        this.connectButton.setOnClickListener(this.clickListener);
        this.rememberCheckBox = (CompoundButton) findViewById(R.id.cb_remember_password);
        this.advancedPanel = findViewById(R.id.layout_advanced_setting);
        this.wifiList = (ListView) findViewById(R.id.lv_wifi_list);
        // List rows use their own listener rather than the shared clickListener.
        this.wifiList.setOnItemClickListener(new WifiItemClickListener(this));
        this.connectButton.setEnabled(this.ssidView.getText().length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
    }

    @Override
    public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
    }

    /**
     * One watcher serves both fields. For example, SSID "Home" with an empty password enables
     * confirm and shows the hint (VISIBLE is 0, GONE is 8); typing one password character hides
     * the hint.
     */
    @Override
    public void afterTextChanged(Editable e) {
        this.connectButton.setEnabled(this.ssidView.getText().length() > 0);
        this.passwordHint.setVisibility(this.passwordInput.getText().length() > 0 ? 8 : 0);
    }

    /**
     * Tapping the SSID text behaves like the advanced button. The switch button toggles masking,
     * confirm checks the current connection before handing SSID and password to the presenter, and
     * clear empties the password field. Clicks from any other view do nothing.
     */
    public static final void handleClick(AddDeviceWiFiActivity activity, View v) {
        if (v.getId() == R.id.btn_advanced_setting || v == activity.ssidView) {
            // If the panel is visible (0), collapse it and return without scanning.
            if (activity.advancedPanel.getVisibility() == 0) {
                activity.advancedPanel.setVisibility(8);
                activity.expandButton.setImageResource(R.drawable.preference_expand_arrow);
                return;
            }
            activity.advancedPanel.setVisibility(0);
            activity.expandButton.setImageResource(R.drawable.preference_collapse_arrow);
            // Each opening of the panel starts a fresh scan; with Wi-Fi off the form is cleared
            // instead.
            WifiPresenter presenter = activity.presenter;
            String ssid = activity.ssidView.getText().toString();
            if (!WifiSsidUtils.isWifiEnabled()) {
                presenter.view.clearForm();
            } else {
                // The receiver is registered on the application context and gets the SSID shown at
                // this moment. startScan then asks WifiManager for a new scan, whose results
                // arrive as the SCAN_RESULTS broadcast.
                presenter.activity.getApplicationContext()
                        .registerReceiver(new ScanResultsReceiver(presenter, ssid), new IntentFilter("android.net.wifi.SCAN_RESULTS"));
                presenter.wifiManager.startScan();
            }
        } else if (v.getId() == R.id.btn_switch_password) {
            activity.clickPasswordSwitch(v);
        } else if (v == activity.connectButton) {
            WifiPresenter presenter = activity.presenter;
            // The remember box is read at click time, so that choice is what the confirm callback
            // receives even if the box changes while the dialog is open.
            boolean remember = activity.rememberCheckBox.isChecked();
            String password = presenter.view.getPassword();
            String ssid = presenter.view.getSsid();
            WifiInfo connectionInfo = presenter.wifiManager.getConnectionInfo();
            // The robot's own access point cannot be used as the home network
            if (WifiSsidUtils.isWifiConnected() && connectionInfo != null
                    && !connectionInfo.getSSID().contains("zenreno-vacuum")) {
                // Without a confirmation step, the network is saved first and then connected. The
                // password is stored only when remember is checked, otherwise null is saved, but
                // connect always gets the typed password.
                if (!presenter.config.needConfirm) {
                    presenter.saveWifi(ssid, remember ? password : null);
                    presenter.connect(ssid, password);
                } else {
                    // With confirmation required, the dialog is built by hand. Its positive and
                    // negative buttons share one listener wrapping ConnectConfirmCallback, which
                    // holds the SSID, remember flag and password captured here.
                    Activity dialogActivity = presenter.activity;
                    String message = dialogActivity.getString(2131689861);
                    String positiveText = presenter.activity.getString(2131689551);
                    String negativeText = presenter.activity.getString(2131689711);
                    ConnectConfirmCallback callback = new ConnectConfirmCallback(presenter, ssid, remember, password);
                    AlertDialog.Builder builder = new AlertDialog.Builder(dialogActivity, 2131755258);
                    DialogUtil.ButtonClickListener buttonListener = new DialogUtil.ButtonClickListener(callback);
                    if (!TextUtils.isEmpty(positiveText)) {
                        AlertController.AlertParams params = builder.params;
                        params.positiveText = positiveText;
                        params.positiveListener = buttonListener;
                    }
                    if (!TextUtils.isEmpty(negativeText)) {
                        AlertController.AlertParams params = builder.params;
                        params.negativeText = negativeText;
                        params.negativeListener = buttonListener;
                    }
                    if (!TextUtils.isEmpty(null)) {
                        AlertController.AlertParams params = builder.params;
                        params.neutralText = null;
                        params.neutralListener = buttonListener;
                    }
                    if (!TextUtils.isEmpty(null)) {
                        builder.params.title = null;
                    }
                    builder.params.message = message;
                    builder.create().show();
                }
            } else {
                // Reached when there is no Wi-Fi connection, no connection info, or an SSID
                // containing the excluded name. A dialog with a WifiSettingsListener is shown
                // instead of connecting.
                DialogUtil.showDialog(presenter.activity, 2131689475, 2131689712, 2131689551, new WifiSettingsListener(presenter), null);
            }
        } else if (v.getId() == R.id.btn_clear_password) {
            activity.passwordInput.setText("");
        }
    }

    /**
     * Toggles between plain text (HideReturnsTransformationMethod) and masked text. After the
     * swap, the cursor is put back at the end, and only when the field has text.
     */
    public void clickPasswordSwitch(View v) {
        this.passwordVisible = !this.passwordVisible;
        v.setSelected(this.passwordVisible);
        if (this.passwordVisible) {
            this.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (this.passwordInput.getText().length() > 0) {
            this.passwordInput.setSelection(this.passwordInput.getText().length());
        }
    }

    @Override
    public String getSsid() {
        return this.ssidView.getText().toString();
    }

    @Override
    public String getPassword() {
        return this.passwordInput.getText().toString();
    }

    @Override
    public void setSsid(String ssid) {
        this.ssidView.setText(ssid);
    }

    /**
     * A non-empty password ticks the remember box, so a stored password shows as remembered; null
     * or empty leaves the box as it was.
     */
    @Override
    public void setPassword(String password) {
        this.passwordInput.setText(password);
        if (!TextUtils.isEmpty(password)) {
            this.rememberCheckBox.setChecked(true);
        }
    }

    /**
     * Empties both fields, which disables confirm through afterTextChanged, and shows a toast; the
     * remember box is left unchanged.
     */
    @Override
    public void clearForm() {
        this.passwordInput.setText("");
        if (!TextUtils.isEmpty("")) {
            this.rememberCheckBox.setChecked(true);
        }
        this.ssidView.setText("");
        ToastHelper.showText(this, getString(2131689625));
    }

    /**
     * An empty list still shows a toast and then clears the rows. The adapter is created on the
     * first call, and each call replaces all items, so five rows followed by a scan of three
     * leaves exactly three.
     */
    @Override
    public void showWifiList(List<WifiPresenter.WifiItem> WIFIList) {
        if (WIFIList.isEmpty()) {
            ToastHelper.show(this, 2131690188);
        }
        if (this.wifiAdapter == null) {
            this.wifiAdapter = new WifiListAdapter(this);
            this.wifiList.setAdapter(this.wifiAdapter);
        }
        WifiListAdapter wifiAdapter = this.wifiAdapter;
        wifiAdapter.items.clear();
        wifiAdapter.items.addAll(WIFIList);
        wifiAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the child's result code up through setResult. RESULT_OK (-1) also closes this screen,
     * so a completed flow unwinds through it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode);
        if (resultCode == -1) {
            finish();
        }
    }

    /**
     * Backs the scan list. showWifiList fills items, and each row keeps a ViewHolder in its tag.
     */
    public static class WifiListAdapter extends BaseAdapter {
        public final List<WifiPresenter.WifiItem> items = new ArrayList<>();
        public final LayoutInflater inflater;

        public static class ViewHolder {
            public View root;
            public TextView nameText;
            public ImageView iconView;
            public View checkedMark;

            public ViewHolder(View v) {
                this.root = v;
                this.nameText = (TextView) v.findViewById(R.id.tv_wifi_name);
                this.iconView = (ImageView) v.findViewById(R.id.iv_wifi_strength);
                this.checkedMark = v.findViewById(R.id.v_wifi_checked_mark);
            }
        }

        public WifiListAdapter(Context context) {
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder heldView;
            // Recycled rows reuse the holder from their tag. New rows inflate the layout without
            // attaching it and store a fresh holder, so findViewById runs once per row view.
            if (convertView != null) {
                heldView = (ViewHolder) convertView.getTag();
            } else {
                convertView = this.inflater.inflate(2131493159, parent, false);
                heldView = new ViewHolder(convertView);
                convertView.setTag(heldView);
            }
            WifiPresenter.WifiItem wifiItem = this.items.get(position);
            // Disabled networks are drawn at 30% opacity. Every field is set on each bind because
            // a recycled row still shows its previous item.
            heldView.root.setAlpha(wifiItem.disabled ? 0.3f : 1.0f);
            heldView.nameText.setText(wifiItem.ssid);
            heldView.iconView.setImageResource(AddDeviceWiFiActivity.iconResIds[wifiItem.strength]);
            // The checked mark is VISIBLE only for the checked item and GONE otherwise.
            heldView.checkedMark.setVisibility(!wifiItem.checked ? 8 : 0);
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public int getCount() {
            return this.items.size();
        }
    }
}
