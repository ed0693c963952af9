/*
 * Handles handler messages for two screens, with the branch fixed by which constructor ran. Mode 0
 * serves the change-password view: it compiles a password pattern, shows a mapped error on message
 * 15, and on 14 shows a toast, calls Oooo0oo with false and schedules a PresenterTask, then defers
 * to the base handler. Mode 1 serves the about view with a UserModel built on the inherited
 * mHandler; it detaches the login listener, clears session state on logout, reports errors and
 * saves fetched user info.
 */
package com.zenreno.smart.presenter;

import android.app.Activity;
import android.os.Message;

import com.zenreno.smart.AppComponent;
import com.zenreno.smart.model.UserModel;
import com.zenreno.smart.sdk.SdkClient;
import com.zenreno.smart.sdk.bean.UserInfo;
import com.zenreno.smart.utils.UserInfoUtils;
import com.zenreno.smart.view.IAboutView;
import com.zenreno.smart.view.IChangePasswordView;
import com.zenreno.smart.view.IPersonalInfoView;
import com.tuya.smart.android.mvp.presenter.BasePresenter;

import java.util.regex.Pattern;

import login.LoginManager;

import task.TaskScheduler;

import util.ToastUtils;

public final class AccountPresenter extends BasePresenter {

    // 0: change password view, 1: about view
    public final int mode;
    public final Activity mActivity;
    public final Object view;
    // Password pattern in mode 0, user model in mode 1
    public final Object helper;

    @Override
    public final boolean handleMessage(Message msg) {
        // Mode 0 passes every message on to super.handleMessage after its own work; mode 1 returns
        // true for every value of what, known or not, without calling super.
        switch (mode) {
            case 0:
                switch (msg.what) {
                    case 15:

                        // arg1 carries an error code, turned into display text by OooOo0 before
                        // the toast.
                        int errorCode = msg.arg1;
                        ToastUtils.show(androidx.camera.core.impl.utils.executor.OooOOO0_2.OooOo0(errorCode), mActivity);

                        break;
                    case 14:
                        ToastUtils.show(2131820907, mActivity);
                        androidx.camera.core.impl.utils.OooOOOO_2.Oooo0oo(mActivity, false);
                        // The follow-up task is queued on the shared scheduler only after the
                        // toast and the Oooo0oo call.
                        TaskScheduler.getInstance().execute(new PresenterTask(this, 1));
                        break;
                    default:
                }
                return super.handleMessage(msg);
            default:
                switch (msg.what) {
                    case 3:
                    case 4: {
                        LoginManager loginManager = LoginManager.getInstance();
                        // The listener is detached only when one is set, and enabled is cleared
                        // first; with no listener nothing changes here.
                        if (loginManager.listener != null) {
                            loginManager.enabled = false;
                            loginManager.setListener(null);
                        }
                        break;
                    }

                    case 5:
                    case 6: {
                        LoginManager loginManager = LoginManager.getInstance();
                        if (loginManager.listener != null) {
                            loginManager.enabled = false;
                            loginManager.setListener(null);
                        }
                        // Beyond detaching, logout resets the SDK timestamp to zero and clears the
                        // app store before telling the view, so the view is notified after that
                        // state is gone.
                        SdkClient.timestamp = 0L;
                        AppComponent.getInstance().getStore().clear();
                        ((IPersonalInfoView) view).onLoggedOut();
                        break;
                    }

                    case 7:
                        ((IPersonalInfoView) view).hideLoading();
                        int errorCode1 = msg.arg1;
                        ToastUtils.showMessage(androidx.camera.core.impl.utils.executor.OooOOO0_2.OooOo0(errorCode1), mActivity);
                        break;

                    case 8:
                        ((IPersonalInfoView) view).hideLoading();
                        UserInfo userInfo = (UserInfo) msg.obj;
                        userInfo.getNickname();
                        userInfo.getMobile();
                        userInfo.getEmail();
                        userInfo.adjustAvatarUrl();
                        // The info is stored under the Rruid of the SDK's current user, so a
                        // current user must be set when message 8 arrives.
                        UserInfoUtils.saveUserInfo(mActivity, SdkClient.getInstance().getCurrentUser().getRruid(), userInfo);
                        break;

                    default:
                        break;
                }
                return true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public AccountPresenter(Activity activity, IChangePasswordView view) {
        super(activity);
        this.mode = 0;
        // Accepts 6 to 12 characters that are not all digits, not all in A-Za-z and not all outside
        // A-Za-z0-9. For example, "abc123" passes, but "123456" and "abcdefg" fail.
        String regex = "^(?!^[0-9]+$)(?!^[A-Za-z]+$)(?!^[^A-Za-z0-9]+$)^.{6,12}$";
        helper = Pattern.compile(regex);
        this.view = view;
        mActivity = activity;
    }

    public AccountPresenter(Activity activity, IAboutView aboutView) {
        super(activity);
        this.mode = 1;
        mActivity = activity;
        this.view = aboutView;
        // In mode 1 helper holds this model, which is given the inherited mHandler.
        helper = new UserModel(activity, mHandler);
    }
}
