/*
 * Shows the entry screen, puts the window in full-screen mode on every resume, and shows the user
 * agreement dialog while the stored flag asks for it. The dialog reference is kept so onPause can
 * dismiss it. Back presses either exit at once or, when the "check" extra was set, need a second
 * press within two seconds. startLogin opens ActualLoginActivity with a login type taken from the
 * stored account. A FinishEvent from the event bus closes the screen.
 */
package com.zenreno.smart.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenreno.smart.R;
import com.zenreno.smart.utils.SharedPrefUtil;

import java.util.Timer;
import java.util.TimerTask;

import launcher.ActivityLauncher;

import com.zenreno.smart.utils.ToastUtil;

import basedialog.BaseDialogFragment;

import actions.SettingsClickListener;

import appstate.ActivityStateHelper;

import common.AgreeListener;
import common.BaseActivity;
import common.DayClickListener;

import events.FinishEvent;

import com.zenreno.smart.sdk.EventBusHolder;

import account.AccountTypeUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EntryActivity extends BaseActivity {
    public static final JoinPoint.StaticPart SETUP_SERVER_SPINNER_CLICK;
    public static final JoinPoint.StaticPart RESUME_DIALOG_CLICK;
    public static final JoinPoint.StaticPart CREATE_CLICK_1;
    public static final JoinPoint.StaticPart CREATE_CLICK_0;
    public BaseDialogFragment agreementDialog;
    /**
     * Read once in onCreate from the "check" extra; it decides how onBackPressed behaves.
     */
    public boolean checkFlag;
    /**
     * Volatile because the timer thread clears it while the UI thread reads it.
     */
    public volatile boolean exitPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        EventBusHolder.bus.register(this);
        getWindow().clearFlags(67108864);
        ActivityStateHelper.setState(this, Boolean.FALSE);
        ((TextView) findViewById(R.id.version_view)).setText("V4.0.48");
        findViewById(2131297445).setOnClickListener(new SettingsClickListener(this));
        findViewById(2131297473).setOnClickListener(new DayClickListener(this));
        this.checkFlag = getIntent().getBooleanExtra("check", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getWindow();
        // From API 28 the cutout mode is set; from API 30 the insets controller hides the status
        // bars; older versions fall back to the legacy system UI visibility flags.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = 1;
            window.setAttributes(attributes);
        }
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(false);
            WindowInsetsController insetsController = window.getInsetsController();
            insetsController.hide(WindowInsets.Type.statusBars());
            insetsController.setSystemBarsBehavior(2);
            window.setNavigationBarColor(15658734);
        } else {
            window.getDecorView().setSystemUiVisibility(5894);
        }
        // The flag defaults to true, so the dialog opens on every resume until it is changed, with
        // "86" and "CN" passed to it.
        if (SharedPrefUtil.getImportantBoolean(this, "showUserAgreement", true)) {
            this.agreementDialog = AgreementActivity.show(this, "86", "CN", new AgreeListener(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BaseDialogFragment baseDialogFragment = this.agreementDialog;
        if (baseDialogFragment != null) {
            // Any exception from the dismissal is discarded so pausing still completes.
            try {
                baseDialogFragment.dismiss(false, false, false);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Without the check flag, exitHelper handles exit. With it, the first press sets
        // exitPending and shows a toast, and the timer clears it after 2000 ms; a second press
        // inside that window exits the app and finishes, e.g. presses at 0 ms and 1500 ms exit,
        // while presses at 0 ms and 2500 ms only show the toast again.
        if (!this.checkFlag) {
            exitHelper.exit();
        } else if (!this.exitPending) {
            this.exitPending = true;
            if (!isFinishing()) {
                ToastUtil.show(this, R.string.press_again_exit);
            }
            // A daemon timer, so it does not keep the process alive; it cancels itself after its
            // single run.
            final Timer timer = new Timer(true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    EntryActivity.this.exitPending = false;
                    timer.cancel();
                }
            }, 2000);
        } else {
            ActivityStateHelper.exitApp();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHolder.bus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishEvent event) {
        finish();
    }

    @Override
    public String viewName() {
        return "EntryActivity";
    }

    // AspectJ join points for the click and dialog handlers
    static {
        // Each static part records a method-execution join point for one private lambda, with its
        // parameter types, names and a source line.
        Factory factory = new Factory("EntryActivity.java", EntryActivity.class);
        SETUP_SERVER_SPINNER_CLICK = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$setupServerSpinner$3", "com.zenreno.smart.activity.EntryActivity", "android.view.View", "v", "", "void"), 138);
        RESUME_DIALOG_CLICK = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$onResume$2", "com.zenreno.smart.activity.EntryActivity", "android.content.DialogInterface:int", "dialog:which", "", "void"), 89);
        CREATE_CLICK_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$onCreate$1", "com.zenreno.smart.activity.EntryActivity", "android.view.View", "v", "", "void"), 75);
        CREATE_CLICK_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$onCreate$0", "com.zenreno.smart.activity.EntryActivity", "android.view.View", "v", "", "void"), 74);
    }

    // Login type: e-mail accounts get 1 or 2, phone accounts 0 or 3; the second value when the stored type is 2
    public static final void startLogin(EntryActivity activityRef) {
        ActivityStateHelper.prepare(activityRef);
        String account = SharedPrefUtil.getMiscString(activityRef, "account", "");
        Intent intent = new Intent(activityRef, ActualLoginActivity.class);
        intent.putExtra("from", 0);
        int userType = AccountTypeUtil.getAccountType(activityRef);
        if (account.isEmpty()) {
            intent.putExtra("type", userType);
        } else {
            boolean z = userType == 2;
            int idx = 0;
            if (account.contains("@")) {
                idx = z ? 2 : 1;
            } else if (z) {
                idx = 3;
            }
            intent.putExtra("type", idx);
            intent.putExtra("account", account);
        }
        ActivityLauncher.start(activityRef, intent, 0, false);
    }
}
