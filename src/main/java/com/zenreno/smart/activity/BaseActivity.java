package com.zenreno.smart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Transformations;

import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.react.ReactPreLoader;
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint;
import com.zenreno.smart.refactor.extensions.BridgeExtensions;
import com.zenreno.smart.refactor.extensions.WindowExtensionsKt;
import com.zenreno.smart.refactor.ui.accounts.rn.RNAccountActivity;
import com.zenreno.smart.refactor.ui.splash.SplashActivity;
import com.zenreno.smart.sdk.SdkGlobals;
import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.sdk.track.TrackHelper;
import com.zenreno.smart.utils.AppUiUtils;
import com.zenreno.smart.utils.LogUtils;
import com.zenreno.smart.utils.ToastUtil;

import entrypoint.EntryPointAccessor;

import java.util.HashMap;
import java.util.Timer;
import java.util.WeakHashMap;

import app.logging.Logger2;
import app.container.AppContainer;

/**
 * Base screen. It enforces login in onCreate, applies status- and navigation-bar insets as
 * padding, hides the keyboard on taps outside an editor, and mirrors transition animations for RTL
 * layouts.
 */
public abstract class BaseActivity extends TrackedActivity {
    /**
     * Static so that the exit window spans every activity. Only confirmExit sets it, and
     * ExitResetTask clears it.
     */
    public static volatile boolean exitPending;
    public Toolbar toolbar;
    /**
     * When false, the custom animations in back, startActivity and startActivityForResult are
     * skipped.
     */
    public boolean animateTransitions = true;

    /**
     * Only writes the visibility when it differs from the current value.
     */
    public static void setViewGone(View view) {
        if (view.getVisibility() != 8) {
            view.setVisibility(8);
        }
    }

    public static void setViewVisible(View view) {
        if (view.getVisibility() != 0) {
            view.setVisibility(0);
        }
    }

    @Override // android.app.Activity
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        View currentFocus;
        // On ACTION_UP while a text editor has focus, the keyboard is hidden if the touch ended
        // outside that editor. The event is always dispatched afterwards.
        if (motionEvent.getAction() == 1 && (currentFocus = getCurrentFocus()) != null && currentFocus.onCheckIsTextEditor()) {
            int[] iArr = new int[2];
            currentFocus.getLocationInWindow(iArr);
            int i = iArr[0];
            int i2 = iArr[1];
            int height = currentFocus.getHeight() + i2;
            int width = currentFocus.getWidth() + i;
            // Bounds are exclusive, so a touch exactly on the editor's edge counts as outside. For
            // example, an editor at x 100 with width 200 keeps the keyboard only for 100 < x <
            // 300.
            if (motionEvent.getX() <= i || motionEvent.getX() >= width || motionEvent.getY() <= i2 || motionEvent.getY() >= height) {
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
                }
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public final void hideLoading() {
        if (AppUiUtils.isDialogShowing()) {
            AppUiUtils.dismissDialog();
        }
    }

    public final void initToolbar() {
        TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;
        // Only the first call looks up the toolbar. Once it is set, later calls and
        // initToolbarHeading do nothing. The accessibility heading flag requires API 28.
        if (this.toolbar == null) {
            this.toolbar = (Toolbar) findViewById(2131297222);
            TextView textView = (TextView) findViewById(2131297221);
            if (textView != null) {
                textView.setEllipsize(truncateAt);
                if (Build.VERSION.SDK_INT >= 28) {
                    textView.setAccessibilityHeading(true);
                }
            }
        }
    }

    public final void initToolbarHeading() {
        if (this.toolbar == null) {
            this.toolbar = (Toolbar) findViewById(2131297222);
            TextView textView = (TextView) findViewById(2131297221);
            if (textView != null && Build.VERSION.SDK_INT >= 28) {
                textView.setAccessibilityHeading(true);
            }
        }
    }

    /**
     * The default back behaviour here goes through the press-twice-to-exit prompt instead of
     * finishing the screen.
     */
    public void invokeDefaultOnBackPressed() {
        confirmExit();
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
        }
        // The screen always finishes. The direction-aware animation pair is applied last, so it
        // overrides the earlier -1 transition. The pair is swapped in RTL layouts.
        finish();
        AppUiUtils.overrideTransition(this, -1);
        super.onBackPressed();
        if (this.animateTransitions) {
            boolean z = getResources().getConfiguration().getLayoutDirection() == 1;
            overridePendingTransition(z ? 2130772077 : 2130772075, z ? 2130772082 : 2130772083);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every screen except AgreementActivity checks the login state here. A logged-out user has
        // the preloader, event bus, view models, stored login state and tracking torn down, and is
        // then sent to the account screen. onCreate still continues afterwards.
        if (requiresLogin()) {
            HashMap registry = SdkGlobals.registry;
            org.greenrobot.eventbus.EventBus eventBus = SdkUtils.eventBus;
            if (!AppContainer.getInstance().isLoggedIn()) {
                Logger2.warn("BaseActivity", "checkLogin: user not login, jump to login page");
                String str = "reLogin from: ".concat(getClass().getName());
                Logger2.info("LoginHelper", str);
                LogUtils.reportException("LoginHelper", new Exception(str));
                ReactPreLoader.release();
                SdkUtils.eventBus.removeAllStickyEvents();
                // View models are cleared only after the SDK has recorded an init time.
                if (SdkGlobals.initTime != 0L) {
                    ActivityDisplayUtil.getCurrentHost().getViewModelStore().clear();
                }
                Context context = ActivityDisplayUtil.getCurrentHost();
                context.getClass();
                Context applicationContext = context.getApplicationContext();
                applicationContext.getClass();
                ((SingletonEntryPoint) EntryPointAccessor.get(applicationContext, SingletonEntryPoint.class))
                        .getUserRepository().launchOnLogout();
                String trackToken = TrackHelper.sessionId;
                TrackHelper.stop();
                ToastUtil.showShortToast(this, 2131820775);
                Intent intent = new Intent(this, RNAccountActivity.class);
                Context startContext = ActivityDisplayUtil.getTopActivity();
                // Without a top activity, the application context needs FLAG_ACTIVITY_NEW_TASK to
                // start an activity. FLAG_ACTIVITY_CLEAR_TASK, which takes effect only together with
                // FLAG_ACTIVITY_NEW_TASK, drops the existing stack so login starts from an empty task.
                if (startContext == null) {
                    startContext = ActivityDisplayUtil.getCurrentHost();
                }
                intent.addFlags(268435456 | 32768);
                startContext.startActivity(intent);
            }
        }
        WindowExtensionsKt.setupEdgeToEdge(this);
        // Kind 0 feeds the status-bar height to onStatusBarHeightChanged, and kind 1 feeds the
        // navigation-bar height to onNavigationBarHeightChanged.
        Transformations.distinctUntilChanged(WindowExtensionsKt.getStatusBarHeightLiveData(this)).observe(this, new ActivityIntObserver(this, 0));
        Transformations.distinctUntilChanged(WindowExtensionsKt.getBarInsetsLiveData(this)).observe(this, new ActivityIntObserver(this, 1));
    }

    @Override // android.app.Activity, android.view.KeyEvent.Callback
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Only the first KEYCODE_BACK event is handled here. Auto-repeats and presses while
        // finishing fall through to the default handling.
        if (!isFinishing() && i == 4 && keyEvent.getRepeatCount() <= 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    public void onNavigationBarHeightChanged(int i) {
        WindowExtensionsKt.setContentBottomPadding(this, i);
    }

    /**
     * The height becomes the top padding of the toolbar if one is initialised, otherwise of the
     * content root. Start, end and bottom padding are kept.
     */
    public void onStatusBarHeightChanged(int i) {
        GeneralUtils.logIndexed(i, "onStatusBarHeightChanged ", "BaseActivity");
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            Logger2.debug("BaseActivity", "onStatusBarHeightChanged has mToolBar");
            Toolbar toolbar2 = this.toolbar;
            int paddingStart = toolbar2.getPaddingStart();
            int paddingEnd = this.toolbar.getPaddingEnd();
            int paddingBottom = this.toolbar.getPaddingBottom();
            this.toolbar.setPaddingRelative(paddingStart, i, paddingEnd, paddingBottom);
            return;
        }
        // 16908290 is android.R.id.content, the root of the activity's content.
        View findViewById = findViewById(16908290);
        int paddingStart2 = findViewById.getPaddingStart();
        int paddingEnd2 = findViewById.getPaddingEnd();
        int paddingBottom2 = findViewById.getPaddingBottom();
        findViewById.setPaddingRelative(paddingStart2, i, paddingEnd2, paddingBottom2);
    }

    /**
     * Does nothing until the toolbar is initialised. A custom image view inside the toolbar takes
     * precedence over the toolbar's own navigation icon. A null listener falls back to a back
     * press.
     */
    public final void setNavigationClickListener(View.OnClickListener onClickListener) {
        Toolbar toolbar = this.toolbar;
        if (toolbar == null) {
            return;
        }
        ImageView imageView = (ImageView) toolbar.findViewById(2131296749);
        if (imageView != null) {
            imageView.setVisibility(0);
            if (onClickListener != null) {
                BridgeExtensions.setOnClickListenerSafe(imageView, onClickListener);
                return;
            } else {
                BridgeExtensions.setOnClickListenerSafe(imageView, new NavigationClickListener(this, 0));
                return;
            }
        }
        this.toolbar.setNavigationIcon(2131231202);
        if (onClickListener != null) {
            this.toolbar.setNavigationOnClickListener(onClickListener);
        } else {
            this.toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 1));
        }
    }

    /**
     * Ignored before initToolbar has run. The toolbar must contain the title view.
     */
    public final void setToolbarTitle(String str) {
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            ((TextView) toolbar.findViewById(2131297221)).setText(str);
        }
    }

    /** The toolbar's subtitle; null shows none. Ignored before initToolbar has run. */
    public final void setToolbarSubtitle(String subtitle) {
        if (this.toolbar != null) {
            this.toolbar.setSubtitle(subtitle);
        }
    }

    /** Finds the toolbar; its back button runs the listener, or goes back for null. */
    public final void initToolbar(View.OnClickListener onBack) {
        initToolbar();
        setNavigationClickListener(onBack);
    }

    /** The older screens' names for setNavigationClickListener (the feedback detail, history and account pages). */
    public final void setBackClickListener(View.OnClickListener onBack) {
        setNavigationClickListener(onBack);
    }

    public final void setToolbarListener(View.OnClickListener onBack) {
        setNavigationClickListener(onBack);
    }

    /** Hooks of the older screens, run in their onCreate: their fields from the intent, their presenter; none here. */
    public void initVariables() {
    }

    public void initPresenter() {
    }

    /** Before a back press leaves a screen with a text field: the keyboard closes. */
    public final void onBackPressedCleanup() {
        hideSoftKeyboard();
    }

    /** The toolbar's back button goes back. */
    public final void enableBackButton() {
        setBackBtn();
    }

    /**
     * Replaces the toolbar's menu with the given menu resource; null leaves it empty. Ignored
     * before initToolbar has run.
     */
    public final void setToolbarMenu(Integer menuRes) {
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.getMenu().clear();
            if (menuRes != null) {
                toolbar.inflateMenu(menuRes);
            }
        }
    }

    @Override // android.app.Activity
    public final void setTitle(int i) {
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            ((TextView) toolbar.findViewById(2131297221)).setText(i);
        }
    }

    /**
     * Cancelling this dialog runs onBackPressed, which closes the screen.
     */
    public void showLoading() {
        AppUiUtils.showLoadingDialog(this, new LoadingCancelListener(this));
    }

    @Override // android.app.Activity
    public final void startActivity(Intent intent) {
        super.startActivity(intent);
        if (this.animateTransitions) {
            boolean z = getResources().getConfiguration().getLayoutDirection() == 1;
            // Forward navigation uses the mirror of the back animation pair, and the pair swaps in
            // RTL layouts.
            overridePendingTransition(z ? 2130772075 : 2130772077, z ? 2130772083 : 2130772082);
        }
    }

    @Override // android.app.Activity
    public final void startActivityForResult(Intent intent, int i, Bundle bundle) {
        super.startActivityForResult(intent, i, bundle);
        if (this.animateTransitions) {
            boolean z = getResources().getConfiguration().getLayoutDirection() == 1;
            overridePendingTransition(z ? 2130772075 : 2130772077, z ? 2130772083 : 2130772082);
        }
    }

    /**
     * Subclasses may override this. By default, AgreementActivity skips the login check in
     * onCreate.
     */
    /** Whether this screen shows a toolbar: true once initToolbar has found one. */
    public boolean hasToolbar() {
        return this.toolbar != null;
    }

    // The older account screens' calls.

    /** Whether the screen needs a signed-in user: not the sign-in screens (the account views and the second step). */
    public boolean needLogin() {
        return !(this instanceof com.zenreno.smart.view.IBaseAccountView) && !(this instanceof TwoStepAuthActivity);
    }

    /** Whether the screen lays out its page itself; otherwise onContentViewSet gives it the toolbar with a back button. */
    public boolean isCustomPage() {
        return true;
    }

    /** After setContentView: a screen that is no custom page gets its toolbar and back button. */
    public void onContentViewSet() {
        if (!isCustomPage()) {
            setBackBtn();
        }
    }

    /** After the screen's set-up: its content starts below the status bar. */
    public void onInitFinished() {
        setContainerBelowStatusBar();
    }

    /** Whether the system may offer autofill for the screen's fields (applied after onCreate). */
    public boolean isAutoFillEnabled() {
        return true;
    }

    /** Whether the screen hides the system bars (applied after onCreate). */
    public boolean isFullScreenMode() {
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!isAutoFillEnabled()) {
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        if (isFullScreenMode()) {
            setFullScreen();
        }
    }

    /** The toolbar's default: its back button goes back. */
    public final void initDefaults() {
        setNavigationClickListener(null);
    }

    /** The toolbar's back button goes back. */
    public final void showBackButton() {
        setNavigationClickListener(null);
    }

    /** Finds the toolbar and shows the title. */
    public final void initTitle(String title) {
        initToolbar();
        setToolbarTitle(title);
    }

    /** The content starts below the status bar. */
    public final void initState() {
        setContainerBelowStatusBar();
    }

    /** Hides the soft keyboard of the field that has the focus. */
    public final void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public final void closeSoftInput() {
        hideKeyboard();
    }

    public final void hideSoftKeyboard() {
        hideKeyboard();
    }

    public boolean requiresLogin() {
        return needLogin() && !(this instanceof AgreementActivity);
    }

    @Override // android.app.Activity
    public void setContentView(View view) {
        super.setContentView(view);
    }

    public final void setContentLayout() {
        super.setContentView(2131492908);
    }

    // The first back press only shows a hint; a second one within two seconds quits the app.
    public final void confirmExit() {
        if (!exitPending) {
            exitPending = true;
            ToastUtil.showToastText(this, getString(2131820575) + " " + getString(2131820581));
            // A new Timer is created for each first press, and its task clears exitPending after
            // 2000 ms.
            new Timer(true).schedule(new ExitResetTask(), 2000L);
            return;
        }
        // A second press within the window releases the preloader and event bus, closes every
        // activity except SplashActivity, and resets tracking.
        ReactPreLoader.release();
        SdkUtils.eventBus.removeAllStickyEvents();
        ActivityDisplayUtil.finishActivitiesExcept(new Class[]{SplashActivity.class});
        String trackToken = TrackHelper.sessionId;
        TrackHelper.stop();
    }

    /** The toolbar's back button goes back. */
    public final void setBackBtn() {
        initToolbar();
        setNavigationClickListener(null);
    }

    /** The content starts below the status bar. */
    public final void setContainerBelowStatusBar() {
        onStatusBarHeightChanged(WindowExtensionsKt.getStatusBarHeight(this));
    }

    /** The screen hides the system bars. */
    public final void setFullScreen() {
        WindowExtensionsKt.enableImmersiveMode(this);
    }

    // The older screens' names for the toolbar calls above.

    /** Finds the toolbar (as initToolbar). */
    public final void initTitleBar() {
        initToolbar();
    }

    /** Finds the toolbar (as initToolbar). */
    public final void initViews() {
        initToolbar();
    }

    /** Finds the toolbar (as initToolbar). */
    public final void setupToolbar() {
        initToolbar();
    }

    /** Finds the toolbar and gives it its back button: onBack, else back. */
    public final void setupToolbar(View.OnClickListener onBack) {
        initToolbar();
        setNavigationClickListener(onBack);
    }

    /** Finds the toolbar and starts it below the status bar. */
    public final void initStatusBar() {
        initToolbar();
        setContainerBelowStatusBar();
    }

    /** The toolbar's back button goes back (as setBackBtn). */
    public final void initBackButton() {
        setBackBtn();
    }

    /** The toolbar's back button: onBack, else back (as setNavigationClickListener). */
    public final void setupNavigation(View.OnClickListener onBack) {
        setNavigationClickListener(onBack);
    }

    /** The toolbar's back button: onBack, else back (as setNavigationClickListener). */
    public final void setBackListener(View.OnClickListener onBack) {
        setNavigationClickListener(onBack);
    }

    /** Shows the toolbar, where the screen has one. */
    public final void showTitleBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    /** The toolbar's title (as setToolbarTitle). */
    public final void setTitleText(String title) {
        setToolbarTitle(title);
    }

    /** The toolbar's back button goes back and the content starts below the status bar. */
    public final void applyTitleBar() {
        setBackBtn();
        setContainerBelowStatusBar();
    }

    /** This screen's AppCompat delegate (its own night mode: setLocalNightMode). */
    public final androidx.appcompat.app.AppCompatDelegate getThemeDelegate() {
        return getDelegate();
    }

    /** The older screens' set-up steps: the content below the status bar, the toolbar and its back button. */
    public void setupStatusBar() {
        setContainerBelowStatusBar();
    }

    public void setupTitleBar() {
        initToolbar();
        setNavigationClickListener(null);
    }

    public void setupViews() {
        setupStatusBar();
        initToolbar();
    }

    public void setupListeners() {
        setNavigationClickListener(null);
    }

    /** Where a screen loads what it shows; nothing by default. */
    public void initData() {
    }

    /** The language this screen shows, as its configuration holds it. */
    public final java.util.Locale getAppLocale() {
        return getResources().getConfiguration().getLocales().get(0);
    }

    // The recommendation page's (ProductAndServiceRecommendationActivity) loading and error calls.
    public final void startLoading() {
        showLoading();
    }

    public final void finishLoading() {
        hideLoading();
    }

    public final void handleLoadingChange(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /** Shows the text the app has for the error's code; null (no error) shows nothing. */
    public final void handleErrorChange(ErrorBean error) {
        if (error != null) {
            ToastUtil.showToast(this, AppUiUtils.errorCodeToStringRes(error.getCode()));
        }
    }

    /** Where a screen loads what it shows from what it was handed; see {@link #initData()}. */
    public void initData(Object data) {
        initData();
    }
}
