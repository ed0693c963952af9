/*
 * Builds the help and feedback screen from the signed-in user's data. onCreate reads a cached web
 * link that is used only while it is under a day old, wires the setting rows and starts the online
 * feedback load. It then chooses the support phone and email from the user's country code or
 * region. Finally it registers on the shared event bus so that sticky FeedbackDotEvents toggle the
 * dot on the feedback row; onDestroy unregisters it. openUrl opens a link in an outside app when
 * one can handle it.
 */
package com.zenreno.smart.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenreno.smart.R;
import com.zenreno.smart.bean.H5TimedInfo;
import com.zenreno.smart.refactor.extensions.ViewExtensions;
import com.zenreno.smart.refactor.usecase.InnerFeedbackUseCase;
import com.zenreno.smart.sdk.RRSdkManager;
import com.zenreno.smart.sdk.SdkGlobals;
import com.zenreno.smart.sdk.bean.RRUser;
import com.zenreno.smart.utils.PreferenceUtils;
import com.zenreno.smart.widget.SimpleSettingItem;

import dagger.hilt.android.AndroidEntryPoint;

import events.FeedbackDotEvent;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AndroidEntryPoint
public class HelpFeedbackActivity extends BaseEventActivity {

    public static final int INITIAL_STATE = 0;

    public RRUser user;

    public SimpleSettingItem feedbackDotItem;

    /**
     * Stays null unless the first cached entry is fresh when onCreate runs.
     */
    public String matchUrl;

    @Inject
    public InnerFeedbackUseCase feedbackUseCase;

    public HelpFeedbackActivity() {
        super(2);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_help);
        initToolbar();
        setTitle(R.string.user_feedback);
        setTitleBarRightAction(null);
        user = RRSdkManager.getInstance().getUser();
        List<H5TimedInfo> list = PreferenceUtils.getH5TimedInfos(this, user.getCountryCode(), new int[]{4});
//且小于24小时
        if (list.size() > 0
                && (System.currentTimeMillis() - list.get(0).timestamp) < 24 * 60 * 60 * 1000) {
            // The 24-hour limit is 86,400,000 ms, so an entry saved 25 hours ago leaves matchUrl
            // null.
            matchUrl = list.get(0).data.getMostMatchUrl(getLanguageTag());
        }
        // Each row gets its own SettingClickListener with a distinct index from 0 to 3.
        ViewExtensions.setSafeClickListener(findViewById(R.id.settingItemCommonProblem), new SettingClickListener(this, 0));
        // Kept in a field because onFeedbackDot dereferences it; it must be assigned before the
        // event bus registration at the end of onCreate.
        feedbackDotItem = findViewById(R.id.settingItemFeedback);
        ViewExtensions.setSafeClickListener(feedbackDotItem, new SettingClickListener(this, 1));
        ViewExtensions.setSafeClickListener(findViewById(R.id.ItemLogReport), new SettingClickListener(this, 2));
        ViewExtensions.setSafeClickListener(findViewById(R.id.settingItemTerm), new SettingClickListener(this, 3));
        View onlineFeedback = findViewById(R.id.llyOnlineFeedbackContainer);
        // The container view goes to the callback with the activity, so the callback decides what
        // the container shows.
        feedbackUseCase.loadOnlineFeedback(new OnlineFeedbackCallback(this, onlineFeedback));
        View callerContainer = findViewById(R.id.llyCaller);
        View phoneCallView = findViewById(R.id.phone_call);
        TextView phoneCallTv = findViewById(R.id.phone_num);
        View emailCallView = findViewById(R.id.email_call);
        TextView emailTv = findViewById(R.id.email);
        String region = user.getRegion();
        String feedbackPhone = null;
        String feedbackEmail = null;
        String countryCode = user.getCountryCode();
        // Country codes are checked before region, so a user with country code "81" and region
        // "us" gets the first branch.
        if ("81".equalsIgnoreCase(countryCode)) {
            feedbackPhone = "0120555010";
            feedbackEmail = "support@jp.company.example";
            callerContainer.setVisibility(View.VISIBLE);
            phoneCallTv.setText(feedbackPhone);
            emailTv.setText(feedbackEmail);
        } else if ("61".equalsIgnoreCase(countryCode)) {
            feedbackPhone = "1800555020";
            feedbackEmail = "support-au@company.example";
            callerContainer.setVisibility(View.VISIBLE);
            phoneCallTv.setText(feedbackPhone);
            emailTv.setText(feedbackEmail);
        } else if ("82".equalsIgnoreCase(countryCode)) {
            feedbackPhone = "15550030";
            feedbackEmail = "support@kr.company.example";
            callerContainer.setVisibility(View.VISIBLE);
            phoneCallTv.setText(feedbackPhone);
            emailTv.setText(feedbackEmail);
        } else if ("cn".equalsIgnoreCase(region)) {
            feedbackPhone = "400\u2013555\u20130040";
            feedbackEmail = "service@company.example";
            callerContainer.setVisibility(View.VISIBLE);
            phoneCallTv.setText(feedbackPhone);
            emailTv.setText(feedbackEmail);
        } else if ("us".equalsIgnoreCase(region)) {
            feedbackPhone = "18005550050";
            feedbackEmail = "support@company.example";
            callerContainer.setVisibility(View.VISIBLE);
            phoneCallTv.setText(feedbackPhone);
            emailTv.setText(feedbackEmail);
        } else if ("eu".equalsIgnoreCase(region)
                || "ru".equalsIgnoreCase(region)) {
            // No phone is set here, so feedbackPhone stays null, the caller rows are hidden and
            // the email row takes the standalone background.
            feedbackEmail = "support@eu.company.example";
            callerContainer.setVisibility(View.GONE);
            emailTv.setText(feedbackEmail);
            emailCallView.setBackgroundResource(R.drawable.bg_selector_setting_alone);
        } else {
            // Any region not matched above gets the generic support email and no phone.
            callerContainer.setVisibility(View.GONE);
            emailTv.setText("support@company.example");
            emailCallView.setBackgroundResource(R.drawable.bg_selector_setting_alone);
            feedbackEmail = "support@company.example";
        }
        // One listener type serves both rows, with 0 for the phone row and 1 for the email row;
        // the phone value can be null when its container is hidden.
        ViewExtensions.setSafeClickListener(phoneCallView, new PhoneCallListener(this, feedbackPhone, 0));
        ViewExtensions.setSafeClickListener(emailCallView, new PhoneCallListener(this, feedbackEmail, 1));
        // The WeChat row works only for region "cn"; elsewhere the row and its divider are
        // removed.
        if ("cn".equalsIgnoreCase(region)) {
            ViewExtensions.setSafeClickListener(findViewById(R.id.settingItemWechat), new WechatClickListener(0));
        } else {
            findViewById(R.id.settingItemWechat).setVisibility(View.GONE);
            findViewById(R.id.divider_setting_wechat).setVisibility(View.GONE);
        }
        // Register EventBus
        SdkGlobals.eventBus.register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of onCreate.
        SdkGlobals.eventBus.unregister(this);
    }

    /**
     * Because the subscription is sticky, the last FeedbackDotEvent posted before registration is
     * delivered at registration, so the dot reflects earlier state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onFeedbackDot(FeedbackDotEvent event) {
        feedbackDotItem.dotView.setVisibility(event.visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final String viewName() {
        if (((Object) this instanceof AgreementActivity)) return "";
        return "HelpFeedbackActivity";
    }

    /**
     * Checks resolveActivity first, so a link that no app can open does nothing instead of
     * failing; any exception from parsing or starting is printed and dropped.
     */
    public final void openUrl(String url) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (i.resolveActivity(getApplication().getPackageManager()) != null) {
                startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
