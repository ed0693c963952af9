/*
 * Shows reset instructions with a confirmation checkbox that gates the next button, which opens
 * AddDeviceScanMultiActivity. The three instruction lines come from one string resource split on
 * newlines. The button gets a larger bottom margin when AppContextProvider asks for one.
 */
package com.zenreno.smart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zenreno.smart.R;

import java.util.ArrayList;
import java.util.List;

import util.AppContextProvider;
import com.zenreno.smart.bind.ui.AddDeviceScanMultiActivity;

public class AddDeviceHelpToReset extends BaseActivity {
    public Button nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_help_to_reset);
        initTitleBar();
        setTitle(R.string.rtc_add_reset);
        applyTitleBar();
        CompoundButton checkBox = findViewById(R.id.checkBox);
        // The listener is set before nextButton is assigned below, but it reads the field only
        // when the box is toggled after onCreate; until then the button's enabled state is
        // whatever the layout gives it.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // 设置ButtonView为可用
                nextButton.setEnabled(true);
            } else {
                // 设置ButtonView为不可用
                nextButton.setEnabled(false);
            }
        });
        nextButton = findViewById(R.id.nextTextView);

        // Opens AddDeviceScanMultiActivity without finishing this screen, so back returns here.
        nextButton.setOnClickListener(v -> AddDeviceHelpToReset.this.startActivity(new Intent(AddDeviceHelpToReset.this, AddDeviceScanMultiActivity.class)));
        // The margin is replaced, not added to: it becomes dp_20 converted to pixels, and
        // setLayoutParams applies it.
        if(AppContextProvider.needsExtraBottomMargin()) {
            ViewGroup.MarginLayoutParams params= (ViewGroup.MarginLayoutParams) nextButton.getLayoutParams();
            params.bottomMargin=getResources().getDimensionPixelOffset(R.dimen.dp_20);
            nextButton.setLayoutParams(params);
        }



        String message =getString(R.string.please_check_that_the_device_is_turned_on_and_that_you_can_hear_a_prompt);

        // At least three non-empty lines must remain after empty pieces are dropped, otherwise get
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
        return ((Object) this) instanceof AccountConfirmActivity ? "" : "AddDeviceHelpToReset";
    }
}
