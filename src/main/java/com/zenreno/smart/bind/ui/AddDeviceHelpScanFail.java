/*
 * Shows the scan-failure help screen. It has a button that adds the product another way, a
 * next-setup button and three help lines. The "product" extra is handed to the alternative-add
 * listener. When a started activity returns RESULT_OK, this screen leaves through onBackPressed.
 */
package com.zenreno.smart.bind.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.internal.BindPageClickListener;
import com.zenreno.smart.R;
import com.zenreno.smart.activity.AgreementActivity;
import com.zenreno.smart.activity.BaseActivity2;
import com.zenreno.smart.refactor.extensions.ViewExtensions;
import com.zenreno.smart.sdk.bean.ProductSimple;

import java.util.ArrayList;
import java.util.List;

import product.ProductClickListener;

public class AddDeviceHelpScanFail extends BaseActivity2 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_help_scan_fail);

        initTitleBar();
        setTitle(R.string.app_add_device_fail_help_title);
        initBackButton();

        Intent intent = getIntent();
        // The parcelable is passed to the listener unchecked, so a missing extra arrives there as
        // null.
        ProductSimple info = intent.getParcelableExtra("product");

        View btnAdd = findViewById(R.id.btn_add_by_another_way);
        ViewExtensions.setClickListener(btnAdd,
                new ProductClickListener(1, this, info));
        View btn = findViewById(R.id.btn_next_setup);
        ViewExtensions.setClickListener(btn, new BindPageClickListener(this, 7));
        String content = getString(R.string.app_description_add_device_fail_help_description);
        String[] items = content.split("\n");

        TextView tvHelp1 = findViewById(R.id.tv_helper_1);
        TextView tvHelp2 = findViewById(R.id.tv_helper_2);
        TextView tvHelp3 = findViewById(R.id.tv_helper_3);
        List<String> strHelps = new ArrayList<>();
        // As in the bind-failure screen, blank lines are dropped before filling the views.
        for (String i : items) {
            if (!i.isEmpty()) {
                strHelps.add(i);
            }
        }
        // The description needs at least three non-blank lines; with fewer, get throws
        // IndexOutOfBoundsException.
        tvHelp1.setText(strHelps.get(0));
        tvHelp2.setText(strHelps.get(1));
        tvHelp3.setText(strHelps.get(2));
    }

    @Override
    public final String viewName() {
        if (!((Object) this instanceof AgreementActivity)) {
            return "AddDeviceHelpScanFail";
        }
        return "";
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code keeps this screen open; RESULT_OK closes it as well.
        if (resultCode == RESULT_OK) {
            onBackPressed();
        }
    }
}
