/*
 * Static helpers that let an activity draw behind its system bars, publish bar sizes to observers,
 * switch bar icon appearance, recreate an activity whose night mode is stale, and show agreement
 * dialogs and toast tips. The shared state is a set of LiveData objects kept as tags on the
 * window's decor view, under the ids listed above setupEdgeToEdge. setupEdgeToEdge creates and
 * stores them, and the get...LiveData methods return whatever is stored, creating one on first
 * use. Call setupEdgeToEdge before attaching observers: it stores fresh objects each time, so
 * observers of an earlier object never see the new values.
 */
package com.zenreno.smart.refactor.extensions;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenreno.smart.activity.HomeActivity;
import com.zenreno.smart.container.web.WebDispatchFunction;
import com.zenreno.smart.refactor.data.models.Region;
import com.zenreno.smart.refactor.ui.OmniBaseActivity;
import com.zenreno.smart.refactor.ui.agreement.AgreeDialogNegativeCallback;
import com.zenreno.smart.refactor.ui.agreement.AgreeDialogResultCallback;
import com.zenreno.smart.refactor.ui.agreement.AgreementLinkSpan;
import com.zenreno.smart.utils.AppUiUtils;
import com.zenreno.smart.utils.ToastUtil;

import java.util.Arrays;

import kotlin.jvm.functions.Function2;

import app.logging.Logger2;

import app.camera.callbacks.DispatchRunnable;

public abstract class WindowExtensionsKt {
    /**
     * API 28+ sets the cutout mode on the window attributes. API 30+ also stops the decor from
     * fitting system windows and hides the status and navigation bars through the insets
     * controller; when the controller is null the bars are left as they are. Older versions fall
     * back to the legacy system UI visibility flags.
     */
    public static final void enableImmersiveMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = 1;
            activity.getWindow().setAttributes(lp);
        }
        if (Build.VERSION.SDK_INT >= 30) {
            activity.getWindow().setDecorFitsSystemWindows(false);
            
            WindowInsetsController windowInsetsController = activity.getWindow().getInsetsController();
            if (windowInsetsController != null) {
                windowInsetsController.hide((WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars()));
            }
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }
    
    /**
     * Insets listener for the API 30+ path: top goes to the status-height LiveData, bottom to the
     * bar-insets LiveData, and all four sides as an RRInsets to the navigation LiveData. For
     * example top 80, bottom 48 and sides 0 give 80, 48 and RRInsets(0, 80, 0, 48). Returning
     * CONSUMED keeps these insets from reaching the decor's children, so layouts must read the
     * LiveData values instead.
     */
    public static WindowInsets applyInsetsToLiveData(
            MutableLiveData<Integer> statusBarHeightLiveData,
            MutableLiveData<Integer> barInsetsLiveData,
            MutableLiveData<RRInsets> navigationBarLiveData,
            View v,
            WindowInsets insets
    ) {
        Insets systemBarsInsets = insets.getInsets(WindowInsets.Type.systemBars());
        
        Logger2.debug("immersiveSystemBar30", "insets:" + systemBarsInsets);
        statusBarHeightLiveData.setValue(systemBarsInsets.top);
        barInsetsLiveData.setValue(systemBarsInsets.bottom);
        navigationBarLiveData.setValue(new RRInsets(
            systemBarsInsets.left,
            systemBarsInsets.top,
            systemBarsInsets.right,
            systemBarsInsets.bottom
        ));
        return WindowInsets.CONSUMED;
    }

    // Decor view tags: 2131297160 holds the status bar height, 2131296939 the bottom inset
    // and 2131297172 the system bar insets.
    public static final void setupEdgeToEdge(OmniBaseActivity activity) {
        // API 30+ path: both bars become transparent with no contrast scrim. Status height and
        // bottom inset start at 0, navigation insets stay unset until the first insets pass, and
        // the decor's insets listener keeps all three current. The return skips the
        // placeholder-view setup below.
        if (Build.VERSION.SDK_INT >= 30) {
            activity.getWindow().setDecorFitsSystemWindows(false);
            activity.getWindow().setNavigationBarContrastEnforced(false);
            activity.getWindow().setStatusBarContrastEnforced(false);
            activity.getWindow().setStatusBarColor(0);
            activity.getWindow().setNavigationBarColor(0);
            activity.getWindow().setNavigationBarDividerColor(0);
            final MutableLiveData<Integer> statusBarHeightLiveData = new MutableLiveData<>();
            statusBarHeightLiveData.setValue(0);
            activity.getWindow().getDecorView().setTag(2131297160, statusBarHeightLiveData);
            final MutableLiveData<Integer> barInsetsLiveData = new MutableLiveData<>();
            barInsetsLiveData.setValue(0);
            activity.getWindow().getDecorView().setTag(2131296939, barInsetsLiveData);
            final MutableLiveData<RRInsets> navigationBarLiveData = new MutableLiveData<>();
            activity.getWindow().getDecorView().setTag(2131297172, navigationBarLiveData);

            activity.getWindow().getDecorView().setOnApplyWindowInsetsListener((view, insets) -> applyInsetsToLiveData(
                    statusBarHeightLiveData, barInsetsLiveData, navigationBarLiveData, view, insets
            ));
            return;
        }
        
        // Pre-30 path: content is drawn under the bars, and placeholder views pinned to the top
        // and bottom of the decor stand in for the bar areas.
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        View rootChild = ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0);
        rootChild.addOnLayoutChangeListener(new SystemBarInsetListener(rootChild, activity, 1));
        
        View contentView = activity.findViewById(android.R.id.content);
        contentView.setPaddingRelative(contentView.getPaddingStart(), 0, contentView.getPaddingEnd(),
                contentView.getPaddingBottom());
        // Stays null when the status placeholder already exists; only the navigation listener is
        // then installed below.
        ViewGroup.OnHierarchyChangeListener statusBarHierarchyListener = null;
        // The status placeholder is added once per decor. Its height is the platform
        // status_bar_height dimension, read a single time here, so a later change in bar height
        // does not resize it.
        if (activity.getWindow().getDecorView().findViewById(2131297159) == null) {
            View statusBarView = new View(activity.getWindow().getContext());
            statusBarView.setId(2131297159);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(activity)
            );
            layoutParams.gravity = Gravity.TOP;
            statusBarView.setLayoutParams(layoutParams);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarView);
            
            // Kept in a variable so it can be chained with the navigation listener later, because
            // setOnHierarchyChangeListener keeps just one listener and a plain second call would
            // replace this one.
            statusBarHierarchyListener = new com.zenreno.smart.react.view.HierarchyChangeListener(2);
            ((ViewGroup) activity.getWindow().getDecorView()).setOnHierarchyChangeListener(
                    statusBarHierarchyListener);
        }
        
        if (Build.VERSION.SDK_INT >= 30) {
            activity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        } else {
            View statusBarView = activity.getWindow().getDecorView().findViewById(2131297159);
            if (statusBarView != null) {
                statusBarView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            }
        }
        
        View rootChild1 = ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0);
        rootChild1.addOnLayoutChangeListener(new SystemBarInsetListener(rootChild1, activity, 0));
        View contentView1 = activity.findViewById(android.R.id.content);
        contentView1.setPaddingRelative(contentView1.getPaddingStart(), contentView1.getPaddingTop(),
                contentView1.getPaddingEnd(), -1);
        // A fresh bottom-inset LiveData starting at 0 goes under the same tag the API 30+ path
        // uses, so getBarInsetsLiveData and hasBarInsetsTag see the same tag on both paths.
        MutableLiveData<Integer> bottomInsetsLiveData = new MutableLiveData<>();
        bottomInsetsLiveData.setValue(0);
        activity.getWindow().getDecorView().setTag(2131296939, bottomInsetsLiveData);
        
        MutableLiveData<RRInsets> navigationBarLiveData = new MutableLiveData<>();
        activity.getWindow().getDecorView().setTag(2131297172, navigationBarLiveData);
        // The bottom placeholder is created once. Its first height is the current bottom inset,
        // which is 0 right after the setValue above.
        if (activity.getWindow().getDecorView().findViewById(2131296937) == null) {
            View view = new View(activity.getWindow().getContext());
            view.setId(2131296937);

            Integer bottomInset = bottomInsetsLiveData.getValue();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    bottomInset != null ? bottomInset : 0
            );
            layoutParams.gravity = Gravity.BOTTOM;
            view.setLayoutParams(layoutParams);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view);

            WebDispatchFunction heightUpdater = new WebDispatchFunction(5, view, bottomInsetsLiveData);
            // Each new bottom-inset value is passed to heightUpdater. Observing with the activity
            // as LifecycleOwner ends the subscription when the activity is destroyed. The decor's
            // single hierarchy listener then becomes the status listener, when one was made above,
            // chained with the navigation listener.
            bottomInsetsLiveData.observe(activity, value -> heightUpdater.invoke(value));

            ((ViewGroup) activity.getWindow().getDecorView()).setOnHierarchyChangeListener(bothHierarchyListeners(
                    statusBarHierarchyListener,
                    new NavigationBarHierarchyListener(view, navigationBarLiveData, activity, bottomInsetsLiveData)
            ));
        }

        // On versions below 30 this colors the bottom placeholder that was just added.
        resetNavigationBarColor(activity);
    }

    /**
     * A ViewGroup keeps only one hierarchy listener, so two are merged here. If first is null,
     * second is returned unchanged; otherwise every add or remove event goes to first and then to
     * second. second is not null-checked, so callers must pass one.
     */
    private static ViewGroup.OnHierarchyChangeListener bothHierarchyListeners(
            final ViewGroup.OnHierarchyChangeListener first, final ViewGroup.OnHierarchyChangeListener second) {
        if (first == null) {
            return second;
        }
        return new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                first.onChildViewAdded(parent, child);
                second.onChildViewAdded(parent, child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                first.onChildViewRemoved(parent, child);
                second.onChildViewRemoved(parent, child);
            }
        };
    }

    /**
     * API 30+ clears the window's navigation bar and divider colors. Older versions color the
     * bottom placeholder from setupEdgeToEdge instead: API 26 and below get the fixed color below,
     * 27 to 29 get transparent. If the placeholder was never added, nothing changes.
     */
    public static final void resetNavigationBarColor(OmniBaseActivity activity) {
        if (Build.VERSION.SDK_INT >= 30) {
            activity.getWindow().setNavigationBarColor(0);
            activity.getWindow().setNavigationBarDividerColor(0);
            return;
        }
        int color = 0x7F000000;
        View view;
        if (Build.VERSION.SDK_INT <= 26) {
            view = activity.getWindow().getDecorView().findViewById(2131296937);
            if (view != null) {
                view.setBackgroundColor(color);
            }
        } else {
            view = activity.getWindow().getDecorView().findViewById(2131296937);
            if (view != null) {
                view.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            }
        }
    }
    
    /**
     * Recreates the activity when its night bits differ from what nightModeUiMode requests, but at
     * most once per requested value. The value is written to an intent extra before recreating. If
     * the recreated activity still differs and the extra already holds that value, it only logs.
     * Example: current NIGHT_NO, requested NIGHT_YES, no extra, so NIGHT_YES is stored and the
     * activity recreated. If it is still NIGHT_NO afterwards, the extra matches and the recreate
     * is skipped. A match removes the extra, so a later mode change can recreate again.
     */
    public static final void handleNightModeRecreate(HomeActivity activity) {
        final String NIGHT_MODE_RECREATE_ATTEMPT = "com.zenreno.smart.refactor.extensions.NIGHT_MODE_RECREATE_ATTEMPT";
        final String NIGHT_MODE_RECREATE_LOG_TAG = "NightModeRecreate";
        
        int current = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        int requested = WindowExtensionsKt.nightModeUiMode();
        // getIntExtra needs a default, so Integer.MIN_VALUE stands for a missing extra and is
        // turned into null below.
        int attemptedExtra = activity.getIntent().getIntExtra(NIGHT_MODE_RECREATE_ATTEMPT, Integer.MIN_VALUE);
        Integer lastAttempted = attemptedExtra;
        if (attemptedExtra == Integer.MIN_VALUE) lastAttempted = null;

        Logger2.debug(NIGHT_MODE_RECREATE_LOG_TAG,
            "Check night mode: current=" + current + " expected=" + requested + " attempted=" + lastAttempted);

        if (current == requested) {
            activity.getIntent().removeExtra(NIGHT_MODE_RECREATE_ATTEMPT);
            return;
        }

        if (current != requested && (lastAttempted == null || lastAttempted.intValue() != requested)) {
            activity.getIntent().putExtra(NIGHT_MODE_RECREATE_ATTEMPT, requested);
            // Older versions post a DispatchRunnable through a main-looper Handler, so it runs
            // after the current message instead of inside this call.
            if (Build.VERSION.SDK_INT >= 28) {
                activity.recreate();
            } else {
                Handler handler = new Handler(activity.getMainLooper());
                handler.post(new DispatchRunnable(activity, 18));
            }
        } else {
            Logger2.warn(NIGHT_MODE_RECREATE_LOG_TAG,
                "Skip repeated recreate: current=" + current + " expected=" + requested);
        }
    }
    
    /**
     * On API 30+ after setupEdgeToEdge, this returns the LiveData fed by the insets listener.
     * Otherwise the first call creates one holding the resource-based height and caches it on the
     * decor, and nothing in this class updates it afterwards.
     */
    public static final LiveData<Integer> getStatusBarHeightLiveData(Activity activity) {
        final int statusHeightTag = 2131297160;
        
        Object tag = activity.getWindow().getDecorView().getTag(statusHeightTag);
        LiveData<Integer> liveData = tag instanceof LiveData ? (LiveData<Integer>) tag : null;
        
        if (liveData == null) {
            liveData = new MutableLiveData<>(Integer.valueOf(getStatusBarHeight(activity)));
            activity.getWindow().getDecorView().setTag(statusHeightTag, liveData);
        }
        
        return liveData;
    }
    
    /**
     * getIdentifier returns 0 when the platform has no status_bar_height dimension, so the result
     * is then 0 pixels.
     */
    public static final int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    
    /**
     * Falls back to 0 when the LiveData holds no value yet.
     */
    public static final int getStatusBarHeightValue(Activity activity) {
        Integer value = getStatusBarHeightLiveData(activity).getValue();
        return value != null ? value : 0;
    }

    /**
     * Below API 30 only the bottom placeholder's color is reset; the status bar color is left
     * unchanged.
     */
    public static final void setupTransparentBars(HomeActivity activity) {
        if (Build.VERSION.SDK_INT >= 30) {
            activity.getWindow().setNavigationBarContrastEnforced(false);
            activity.getWindow().setStatusBarContrastEnforced(false);
            activity.getWindow().setStatusBarColor(0);
            activity.getWindow().setNavigationBarColor(0);
            activity.getWindow().setNavigationBarDividerColor(0);
        } else {
            resetNavigationBarColor(activity);
        }
    }
    
    /**
     * The bottom padding becomes value only when it exceeds 20 dp in pixels, and is cleared
     * otherwise; the other three sides are kept. For example, where 20 dp is 60 px, value 48 gives
     * padding 0 and value 126 gives 126.
     */
    public static final void setContentBottomPadding(OmniBaseActivity activity, int value) {
        View contentView = activity.findViewById(android.R.id.content);
        if (value > AppUiUtils.dpToPx(20)) {
            contentView.setPaddingRelative(
                contentView.getPaddingStart(),
                contentView.getPaddingTop(),
                contentView.getPaddingEnd(),
                value
            );
        } else {
            contentView.setPaddingRelative(
                contentView.getPaddingStart(),
                contentView.getPaddingTop(),
                contentView.getPaddingEnd(),
                0
            );
        }
    }
    
    /**
     * When the tag is missing, an empty LiveData (value null) is created and stored. Because that
     * sets the tag, hasBarInsetsTag returns true afterwards even if setupEdgeToEdge never ran, so
     * check hasBarInsetsTag first when that difference matters.
     */
    public static final LiveData<Integer> getBarInsetsLiveData(FragmentActivity activity) {
        int key = 2131296939;
        
        Object tag = activity.getWindow().getDecorView().getTag(key);
        LiveData<Integer> liveData = tag instanceof LiveData ? (LiveData<Integer>) tag : null;
        
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            activity.getWindow().getDecorView().setTag(key, liveData);
        }
        
        return liveData;
    }
    
    /**
     * The value stays null until an insets pass or other code sets it.
     */
    public static final LiveData<RRInsets> getNavigationBarLiveData(Activity activity) {
        int key = 2131297172;
        
        Object tag = activity.getWindow().getDecorView().getTag(key);
        LiveData<RRInsets> liveData = tag instanceof LiveData ? (LiveData<RRInsets>) tag : null;
        
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            activity.getWindow().getDecorView().setTag(key, liveData);
        }
        
        return liveData;
    }

    /**
     * In this class, setupEdgeToEdge and getBarInsetsLiveData are what store this tag.
     */
    public static final boolean hasBarInsetsTag(Activity activity) {
        return activity.getWindow().getDecorView().getTag(2131296939) != null;
    }

    /**
     * Converts AppCompat's default night mode to Configuration night bits, the form
     * handleNightModeRecreate compares with. Follow-system reads the system configuration's bits,
     * mode 2 gives NIGHT_YES, and every other mode gives NIGHT_NO.
     */
    public static final int nightModeUiMode() {
        int mode = AppCompatDelegate.getDefaultNightMode();
        if (mode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            return Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        }
        if (mode == 2) {
            return Configuration.UI_MODE_NIGHT_YES;
        }
        return Configuration.UI_MODE_NIGHT_NO;
    }

    /**
     * On API 30+ the mask argument limits the change to the light-status bit, so passing 0 clears
     * only that bit; a null controller means no change. Older versions set or clear the same flag
     * in the decor's system UI visibility and keep its other bits.
     */
    public static final void setLightStatusBar(OmniBaseActivity activity, boolean b) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 30) {
            if (b) {
                WindowInsetsController windowInsetsController = window.getInsetsController();
                if (windowInsetsController != null) {
                    windowInsetsController.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    );
                }
            } else {
                WindowInsetsController windowInsetsController = window.getInsetsController();
                if (windowInsetsController != null) {
                    windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                }
            }
        } else if (b) {
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * The legacy light-navigation flag exists from API 26, so below that this method changes
     * nothing.
     */
    public static final void setLightNavigationBar(OmniBaseActivity activity, boolean b) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 30) {
            if (b) {
                WindowInsetsController windowInsetsController = window.getInsetsController();
                if (windowInsetsController != null) {
                    windowInsetsController.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                    );
                }
            } else {
                WindowInsetsController windowInsetsController = window.getInsetsController();
                if (windowInsetsController != null) {
                    windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
                }
            }
        } else if (Build.VERSION.SDK_INT >= 26) {
            if (b) {
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }
    }

    /**
     * Only the first occurrence of each placeholder is replaced, by a localized label carrying a
     * link span for the matching URL; a missing placeholder is skipped. The result becomes the
     * ChoiceDialog content.
     */
    public static final void showAgreementUpdateDialog(
        FragmentActivity view,
        Region region,
        String content,
        String userAgreementHtmlUrl,
        String privacyPolicyHtmlUrl,
        boolean agreeRequired,
        Function2 agreementResultCallback
    ) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        
        // Replace the placeholders with clickable agreement links.
        String userAgreementString = "${User Agreement}";
        int userAgreementIndex = kotlin.text.StringsKt.indexOf(content, userAgreementString, 0, false);
        if (userAgreementIndex > -1) {
            SpannableString spannableString = new SpannableString(view.getString(2131821301));
            spannableString.setSpan(new AgreementLinkSpan(userAgreementHtmlUrl, view, region, false, 0), 0, spannableString.length(), 17);
            spannableStringBuilder.replace(userAgreementIndex, userAgreementIndex + userAgreementString.length(), spannableString);
        }
        
        String privacyPolicyString = "${Privacy Policy}";
        // The search runs on the builder's current text, not on content, because the first
        // replacement can shift later positions: swapping the 17-character user placeholder for a
        // 14-character label moves everything after it back by 3.
        int privacyPolicyIndex = kotlin.text.StringsKt.indexOf(spannableStringBuilder.toString(), privacyPolicyString, 0, false);
        if (privacyPolicyIndex > -1) {
            SpannableString spannableString2 = new SpannableString(view.getString(2131821251));
            spannableString2.setSpan(new AgreementLinkSpan(privacyPolicyHtmlUrl, view, region, false, 1), 0, spannableString2.length(), 17);
            spannableStringBuilder.replace(privacyPolicyIndex, privacyPolicyIndex + privacyPolicyString.length(), spannableString2);
        }
        
        com.zenreno.smart.theme.dialog.ChoiceDialog choiceDialog = new com.zenreno.smart.theme.dialog.ChoiceDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("title", 2131821046);
        arguments.putCharSequence("content", spannableStringBuilder);
        arguments.putBoolean("agree_required", agreeRequired);
        choiceDialog.setArguments(arguments);
        choiceDialog.setOnVisibilityChanged(new AgreeDialogResultCallback(agreementResultCallback, agreeRequired, 2));
        choiceDialog.setOnConfirm(new AgreeDialogNegativeCallback(agreementResultCallback, agreeRequired, 1));
        choiceDialog.setOnCancelled(new AgreeDialogResultCallback(agreementResultCallback, agreeRequired, 3));
        // Uses the same fragment tag as showAgreementDialog.
        choiceDialog.show(view.getSupportFragmentManager(), "agreement_update_dialog");
    }
    
    /**
     * Same dialog setup as showAgreementUpdateDialog, but the linked text comes from
     * AgreementNoticeText.linkedText for resource id, and the callbacks get different integer
     * arguments.
     */
    public static final void showAgreementDialog(
        FragmentActivity view,
        Region region,
        int id,
        String userAgreementHtmlUrl,
        String privacyPolicyHtmlUrl,
        boolean agreeRequired,
        Function2 agreementResultCallback
    ) {
        SpannableStringBuilder spannableStringBuilder = androidx.camera.core.AgreementNoticeText.linkedText(view, region, id, userAgreementHtmlUrl, privacyPolicyHtmlUrl, false);
        com.zenreno.smart.theme.dialog.ChoiceDialog choiceDialog = new com.zenreno.smart.theme.dialog.ChoiceDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("title", 2131821046);
        arguments.putCharSequence("content", spannableStringBuilder);
        arguments.putBoolean("agree_required", agreeRequired);
        choiceDialog.setArguments(arguments);
        choiceDialog.setOnVisibilityChanged(new AgreeDialogResultCallback(agreementResultCallback, agreeRequired, 0));
        choiceDialog.setOnConfirm(new AgreeDialogNegativeCallback(agreementResultCallback, agreeRequired, 0));
        choiceDialog.setOnCancelled(new AgreeDialogResultCallback(agreementResultCallback, agreeRequired, 1));
        choiceDialog.show(view.getSupportFragmentManager(), "agreement_update_dialog");
    }
    
    /**
     * A StringResTips with no format arguments passes its resource id straight to the toast; with
     * arguments, the string is formatted by Context.getString first. formatArgs must not be null.
     * A constructor call with only the id yields an empty array and takes the first branch. A
     * StringTips is shown as its text.
     */
    public static final void showTips(Context context, Tips tips) {
        if (tips instanceof StringResTips) {
            StringResTips resTips = (StringResTips) tips;
            int tipRes = resTips.tipRes;
            Object[] formatArgs = Arrays.copyOf(resTips.formatArgs, resTips.formatArgs.length);
            if (formatArgs.length == 0) {
                ToastUtil.showShortToast(context, tipRes);
            } else {
                String tips2 = context.getString(tipRes, Arrays.copyOf(formatArgs, formatArgs.length));
                ToastUtil.showShortToast(context, tips2);
            }
        } else if (tips instanceof StringTips) {
            String tipString = ((StringTips) tips).getTipString();
            ToastUtil.showShortToast(context, tipString);
        } else {
            BridgeExtensions.noWhenBranchMatched();
        }
    }
}
