/*
 * Shows the bind-failure help screen: a titled page with a back button, a next-setup button and
 * five help lines. The help lines come from one description string that is split on newlines, with
 * blank lines dropped.
 */
package com.zenreno.smart.bind.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.internal.BindPageClickListener;
import com.zenreno.smart.R;
import com.zenreno.smart.activity.AgreementActivity;
import com.zenreno.smart.activity.BaseActivity2;
import com.zenreno.smart.refactor.extensions.ViewExtensions;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceHelpBindFail extends BaseActivity2 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_help_bind_fail);
        initTitleBar();
        setTitle(R.string.app_add_device_bind_fail);
        initBackButton();

        View btn = findViewById(R.id.btn_next_setup);
        ViewExtensions.setClickListener(btn, new BindPageClickListener(this, 6));
        String content = getString(R.string.app_add_device_bind_fail_desc);
        String[] items = content.split("\n");

        List<String> strHelps = new ArrayList<>();
        for (String i : items) {
            // Blank lines are skipped so they do not take a slot; for example "a\n\nb" splits into
            // "a", "" and "b" and yields [a, b].
            if (!i.isEmpty()) {
                strHelps.add(i);
            }
        }
        TextView tvHelp1 = findViewById(R.id.tv_helper_1);
        TextView tvHelp2 = findViewById(R.id.tv_helper_2);
        TextView tvHelp3 = findViewById(R.id.tv_helper_3);
        TextView tvHelp4 = findViewById(R.id.tv_helper_4);
        TextView tvHelp5 = findViewById(R.id.tv_helper_5);
        // The string needs at least five non-blank lines; with fewer, get throws
        // IndexOutOfBoundsException.
        tvHelp1.setText(strHelps.get(0));
        tvHelp2.setText(strHelps.get(1));
        tvHelp3.setText(strHelps.get(2));
        tvHelp4.setText(strHelps.get(3));
        tvHelp5.setText(strHelps.get(4));
    }

    @Override
    public final String viewName() {
        // Returns an empty name only when this instance is also an AgreementActivity.
        if (!((Object) this instanceof AgreementActivity)) {
            return "AddDeviceHelpBindFail";
        }
        return "";
    }
}
