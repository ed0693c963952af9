/*
 * Shows a help screen for other binding failures, filling five text views from the non-empty lines
 * of one string resource; only the right title-bar icon is wired, and it goes back.
 */
package com.zenreno.smart.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.zenreno.smart.R;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceHelpCommonFailure extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_add_device_help_common_failure);
        initTitleBar();
        setTitle(R.string.add_device_cannot_find_go_to);
        applyTitleBar();

        findViewById(R.id.right_ImageView).setOnClickListener(v -> onBackPressed());
        String message =getString(R.string.add_device_help_otherfailure);
       // Empty pieces from blank lines are skipped, so five text lines separated by blank lines
       // still fill five views; fewer than five non-empty lines make get throw
       // IndexOutOfBoundsException.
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
        TextView textView4 = findViewById(R.id.textView4);
        TextView textView5 = findViewById(R.id.textView5);
        // Lines are assigned in order, the first non-empty line to textView1 through the fifth to
        // textView5.
        textView1.setText(textArray.get(0));
        textView2.setText(textArray.get(1));
        textView3.setText(textArray.get(2));
        textView4.setText(textArray.get(3));
        textView5.setText(textArray.get(4));
    }

    @Override
    public String viewName() {
        return ((Object) this) instanceof AccountConfirmActivity ? "" : "AddDeviceHelpCommonFailure";
    }
}
