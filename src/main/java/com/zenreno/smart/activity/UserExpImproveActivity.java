/*
 * Shows the user experience improvement setting: a crash-log switch loaded from preferences and a
 * notice whose privacy policy phrase is a clickable link. On back press, when settingsChanged is
 * true, it applies the switch state to TrackHelper and posts a page-view event before finishing.
 */
package com.zenreno.smart.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.Switch;
import android.widget.TextView;

import com.zenreno.smart.R;
import com.zenreno.smart.sdk.SdkGlobals;
import com.zenreno.smart.sdk.track.TrackHelper;
import com.zenreno.smart.utils.PreferenceUtils;

import events.PageViewEvent;

@SuppressLint({"UseSwitchCompatOrMaterialCode"})
public class UserExpImproveActivity extends BaseActivity {

    public static final int INITIAL_STATE = 0;

    // onBackPressed applies the switch state and posts the page view only when this is true.
    public boolean settingsChanged = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_exp_improve);
        initToolbar();
        setToolbarMenu(null);
        setTitle(R.string.user_exp_improve);

        Switch switchView = findViewById(R.id.switchCrashLog);
        // Reads the "crashlitycs" preference, with false as the default.
        switchView.setChecked(PreferenceUtils.getBoolean(this, "crashlitycs", false));
        switchView.setOnCheckedChangeListener(new CrashToggleListener(this, 1));

        // Make the privacy policy part of the notice clickable
        String fullText = getString(R.string.exp_improvement_notice);
        String highlightedText = getString(R.string.privacy_policy);
        // The notice must contain the privacy policy text; otherwise start is -1 and the substring
        // calls below throw.
        int start = fullText.indexOf(highlightedText);

        SpannableString spannableString = new SpannableString(highlightedText);

        // For example, with the notice "Read our Privacy Policy." and the phrase "Privacy Policy",
        // start is 9, and the builder holds "Read our ", then the linked phrase, then ".".
        spannableString.setSpan(new PrivacyLinkSpan(this, 0), 0, highlightedText.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        TextView privacyTextView = findViewById(R.id.textViewPrivacy);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(fullText.substring(0, start));
        builder.append(spannableString);
        builder.append(fullText.substring(start + highlightedText.length()));

        privacyTextView.setText(builder);
        // Without LinkMovementMethod the clickable span would not receive taps.
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void onBackPressed() {
        if (settingsChanged) {
            TrackHelper.enabled.set(((Switch) findViewById(R.id.switchCrashLog)).isChecked());
        }
        if (settingsChanged) {
            SdkGlobals.eventBus.post(new PageViewEvent("UserExpImprove"));
        }


        // Called last so the switch state and the event are handled before the activity finishes.
        super.onBackPressed();
    }

    @Override
    public final String viewName() {
        if (((Object) this instanceof AgreementActivity)) return "";
        return "UserExpImproveActivity";
    }
}
