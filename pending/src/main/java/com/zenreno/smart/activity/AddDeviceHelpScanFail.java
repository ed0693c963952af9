/*
 * Shows a help screen with three instruction lines taken from one string resource. It closes when
 * either title-bar icon is tapped or when a started activity returns RESULT_OK.
 */
package com.zenreno.smart.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zenreno.smart.R;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceHelpScanFail extends BaseActivity {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that ends with RESULT_OK closes this help screen too, through the normal
        // back handling.
        if (resultCode == Activity.RESULT_OK) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_add_device_help_cannot_find);
        initTitleBar();
        setTitle(R.string.add_device_no_devices_found);
        applyTitleBar();
        findViewById(R.id.left_ImageView).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.right_ImageView).setOnClickListener(v -> onBackPressed());
        String message =getString(R.string.please_check_if_the_device_is_powered_on);
      // Splitting on newlines and dropping empty pieces turns a text of a, an empty line, b and c
      // into the list [a, b, c]; the string must yield at least three non-empty lines or get(2)
      // throws IndexOutOfBoundsException.
      String[] splitsText=  message.split("\n");
      List<String> textArray=new ArrayList<>();
        for (String split : splitsText) {
            if (!split.isEmpty()) {  // 判断子字符串是否为空，去除空字符串
                textArray.add(split);
            }
        }
        TextView textView1 = findViewById(R.id.textView1);
        TextView textView2 = findViewById(R.id.textView2);
        TextView textView3 = findViewById(R.id.textView3);
        textView1.setText(textArray.get(0));
        textView2.setText(textArray.get(1));
        textView3.setText(textArray.get(2));
    }

    @Override
    public String viewName() {
        return ((Object) this) instanceof AccountConfirmActivity ? "" : "AddDeviceHelpScanFail";
    }
}
