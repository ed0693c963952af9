/*
 * Shows the user feedback layout with the toolbar, a back button and the feedback title, and
 * reports "FeedbackActivity1" as its view name unless the instance is an AgreementActivity.
 */
package com.zenreno.smart.activity;

import android.os.Bundle;

import com.zenreno.smart.R;

public class FeedbackActivity1 extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feedback);
        initToolbar();
        enableBackButton();
        setTitle(R.string.feedback);
    }

    @Override
    public final String viewName() {
        if (((Object) this instanceof AgreementActivity)) return "";
        return "FeedbackActivity1";
    }
}
