/*
 * Replaces React Native's DialogManagerAndroid module so that alerts are built as
 * AlertFragmentProxy. showAlert copies the JavaScript options into a Bundle under snake_case keys.
 * On the UI thread, a FragmentManagerHelper for the current activity then either shows the
 * fragment at once or stores it in mFragmentToShow. onHostResume shows any stored fragment. The
 * foreground flag and the pending fragment live in the module and are shared by each short-lived
 * helper. Because mIsInForeground starts false, any alert requested before the first onHostResume
 * is held until that resume.
 */
package com.facebook.react.modules.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = "DialogManagerAndroid", canOverrideExistingModule = true)
public class DialogModuleProxy extends DialogModule {
    public DialogModuleProxy(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }

    /**
     * Set only by the host lifecycle callbacks. It is read on the UI thread inside showAlert's
     * runnable, so it reflects the state when the runnable runs, not when showAlert was called.
     */
    private boolean mIsInForeground;

    /** An alert made in the background; kept here, as each call makes a new FragmentManagerHelper. */
    @Nullable
    private DialogFragment mFragmentToShow;

    @Override
    public void onHostPause() {
        mIsInForeground = false;
    }

    @Override
    public void onHostResume() {
        mIsInForeground = true;
        // Check if a dialog has been created while we were paused
        FragmentManagerHelper fragmentManagerHelper = getFragmentManagerHelper();
        if(fragmentManagerHelper!=null) {
            fragmentManagerHelper.showPendingAlert();
        }
        else{
            Log.w("DialogManagerAndroid","onHostResume called but no FragmentManager found");
        }
    }

    @Nullable
    private FragmentManagerHelper getFragmentManagerHelper() {
        // A null activity propagates as a null helper. showAlert turns that into an error
        // callback, and onHostResume logs a warning.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return null;
        }
        // The cast requires the current activity to be a FragmentActivity, because only that type
        // provides the support FragmentManager.
        return new FragmentManagerHelper(((FragmentActivity) activity).getSupportFragmentManager());
    }

    public class FragmentManagerHelper {
        @Nullable
        private final FragmentManager mSupportFragmentManager;

        public FragmentManagerHelper(@Nullable FragmentManager supportFragmentManager) {
            mSupportFragmentManager = supportFragmentManager;
        }

        /**
         * Hide the existing dialog if it is being shown.
         */
        private void dismissExisting() {
            // Old dialogs are only looked up in the foreground. A fragment stashed while in the
            // background replaces the previous pending one instead.
            if (mIsInForeground) {
                // The lookup uses the same tag that both show calls use, so it finds whichever
                // alert fragment was shown last.
                DialogFragment oldFragment = (DialogFragment) mSupportFragmentManager
                        .findFragmentByTag("com.facebook.catalyst.react.dialog.DialogModule");

                if (oldFragment != null) {
                    oldFragment.dismiss();
                }
            }
        }

        /**
         * Display a dialog if one was created while we were in the background.
         */
        private void showPendingAlert() {
            // Fragment transactions must run on the UI thread, and onHostResume is expected to be
            // called there.
            UiThreadUtil.assertOnUiThread();

            if (mFragmentToShow == null) {
                // Nothing to do
                return;
            }

            mFragmentToShow.show(mSupportFragmentManager, "com.facebook.catalyst.react.dialog.DialogModule");
            // Clearing the field after showing it keeps a second resume from showing the same
            // fragment twice.
            mFragmentToShow = null;
        }

        public void showNewAlert(boolean isInForeground, Bundle args, Callback actionCallback) {
            UiThreadUtil.assertOnUiThread();

            // If another dialog is already being shown, dismiss it
            dismissExisting();

            // Create the fragment
            AlertFragmentListener listener = null;
            // Without an action callback, the fragment gets a null listener, so button presses
            // report nothing back to JavaScript.
            if (actionCallback != null) {
                listener = new AlertFragmentListener(actionCallback);
            }
            DialogFragment fragment = new AlertFragmentProxy(listener, args);

            // In the background the fragment is kept in the module for showPendingAlert.
            // Cancelable is only applied on the foreground path.
            if (isInForeground) {
                if(args.containsKey("cancelable")) {
                    fragment.setCancelable(args.getBoolean("cancelable"));
                }
                fragment.show(mSupportFragmentManager, "com.facebook.catalyst.react.dialog.DialogModule");
            } else {
                mFragmentToShow = fragment;
            }
        }
    }

    @Override
    @ReactMethod
    public void showAlert(
            ReadableMap options,
            final Callback errorCallback,
            final Callback actionCallback) {
        // The activity check happens before any parsing. With no activity, the error callback
        // fires and no Bundle is built.
        final FragmentManagerHelper fragmentManagerHelper = getFragmentManagerHelper();

        if (fragmentManagerHelper == null) {
            errorCallback.invoke("Tried to show an alert while not attached to an Activity");
            return;
        }

        // Keys are renamed to the ones AlertFragmentProxy reads. For example, {title:"Hi",
        // buttonPositive:"OK"} becomes {title:"Hi", button_positive:"OK"}, and absent options stay
        // absent.
        Bundle args = new Bundle();

        if (options.hasKey("title")) {
            args.putString("title", options.getString("title"));
        }

        if (options.hasKey("message")) {
            args.putString("message", options.getString("message"));
        }

        if (options.hasKey("buttonPositive")) {
            args.putString("button_positive", options.getString("buttonPositive"));
        }

        if (options.hasKey("buttonNegative")) {
            args.putString("button_negative", options.getString("buttonNegative"));
        }

        if (options.hasKey("buttonNeutral")) {
            args.putString("button_neutral", options.getString("buttonNeutral"));
        }

        if (options.hasKey("items")) {
            ReadableArray itemsArray = options.getArray("items");
            // The array is sized from the ReadableArray, and each entry is read as a String. An
            // empty JavaScript array gives an empty CharSequence array.
            CharSequence[] items = new CharSequence[itemsArray.size()];
            for (int i = 0; i < itemsArray.size(); i++) {
                items[i] = itemsArray.getString(i);
            }
            args.putCharSequenceArray("items", items);
        }

        if (options.hasKey("cancelable")) {
            args.putBoolean("cancelable", options.getBoolean("cancelable"));
        }

        // Showing is deferred to the UI thread because showNewAlert asserts it is on that thread.
        UiThreadUtil.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        fragmentManagerHelper.showNewAlert(mIsInForeground, args, actionCallback);
                    }
                });
    }
}
