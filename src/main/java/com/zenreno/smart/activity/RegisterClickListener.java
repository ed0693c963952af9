package com.zenreno.smart.activity;

import android.view.View;

/** The older sign-up screen's shared click handler (its clear, send-code, country and back-to-login views). */
public final class RegisterClickListener implements View.OnClickListener {
    public final RegisterFirstActivity activity;

    public RegisterClickListener(RegisterFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RegisterFirstActivity.handleClick(activity, v);
    }
}
