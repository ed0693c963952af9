/*
 * Serves HomeActivity in two roles. It answers OpenCV loader status callbacks with log lines and
 * dialogs, and it routes activity results to the callback of the most recent launch. The public
 * homeActivity field is not set in this class. It must be assigned before any callback arrives, or
 * every path that uses it throws NullPointerException. Results are taken from the end of
 * homeActivity.launchedInfos, so launches are matched last in, first out.
 */
package com.zenreno.smart.activity;

import android.app.AlertDialog;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import com.zenreno.smart.react.LaunchedInfo;

import org.opencv.android.InstallCallbackInterface;
import org.opencv.android.LoaderCallbackInterface;

import cvloader.InstallDialogListener;
import cvloader.LoaderDialogListener;
import logging.AppLogger;

public final class OpenCvLoaderCallback implements ActivityResultCallback, LoaderCallbackInterface {
    public HomeActivity homeActivity;

    @Override
    public void onManagerConnected(int i) {
        // Status codes as the messages show: 0 is success with no dialog, 2 is failed
        // installation, 3 is user cancellation, 4 is an incompatible manager, and any other
        // nonzero value is a general load failure.
        if (i != 0) {
            HomeActivity homeActivity2 = homeActivity;
            if (i == 2) {
                Log.e("OCV/BaseLoaderCallback", "Package installation failed!");
                AlertDialog create = new AlertDialog.Builder(homeActivity2).create();
                create.setTitle("OpenCV Manager");
                create.setMessage("Package installation failed!");
                create.setCancelable(false);
                // Each dialog is non-cancelable, so the user leaves it only through OK. The three
                // failure dialogs give LoaderDialogListener distinct codes 0, 2 and 1, which tell
                // it which failure it belongs to.
                create.setButton(-1, "OK", new LoaderDialogListener(this, 0));
                create.show();
            } else if (i == 3) {
                Log.d("OCV/BaseLoaderCallback", "OpenCV library installation was canceled by user");
                // Cancellation closes the activity directly, with no dialog.
                homeActivity.finish();
            } else if (i != 4) {
                Log.e("OCV/BaseLoaderCallback", "OpenCV loading failed!");
                AlertDialog create2 = new AlertDialog.Builder(homeActivity2).create();
                create2.setTitle("OpenCV error");
                create2.setMessage("OpenCV was not initialised correctly. Application will be shut down");
                create2.setCancelable(false);
                create2.setButton(-1, "OK", new LoaderDialogListener(this, 2));
                create2.show();
            } else {
                Log.d("OCV/BaseLoaderCallback", "OpenCV Manager Service is uncompatible with this app!");
                AlertDialog create3 = new AlertDialog.Builder(homeActivity2).create();
                create3.setTitle("OpenCV Manager");
                create3.setMessage("OpenCV Manager service is incompatible with this app. Try to update it via Google Play.");
                create3.setCancelable(false);
                create3.setButton(-1, "OK", new LoaderDialogListener(this, 1));
                create3.show();
            }
        }
        // This runs for every status, including failures whose dialog has just been shown.
        Log.i("OpenCV", "onManagerConnected:" + i);
        if (i == 0) {
            Log.i("OpenCV", "OpenCV loaded successfully");
        }
    }

    @Override
    public void onPackageInstall(int i, InstallCallbackInterface installCallbackInterface) {
        HomeActivity homeActivity2 = homeActivity;
        // Status 0 asks whether to install the missing package, and status 1 asks whether to wait
        // for an installation already running. Any other value shows nothing.
        if (i == 0) {
            AlertDialog create = new AlertDialog.Builder(homeActivity2).create();
            create.setTitle("Package not found");
            create.setMessage(installCallbackInterface.getPackageName().concat(" package was not found! Try to install it?"));
            create.setCancelable(false);
            // The positive (-1) and negative (-2) buttons each pass a different code to
            // InstallDialogListener, together with the same install callback.
            create.setButton(-1, "Yes", new InstallDialogListener(0, installCallbackInterface));
            create.setButton(-2, "No", new InstallDialogListener(1, installCallbackInterface));
            create.show();
        } else if (i == 1) {
            AlertDialog create2 = new AlertDialog.Builder(homeActivity2).create();
            create2.setTitle("OpenCV is not ready");
            create2.setMessage("Installation is in progress. Wait or exit?");
            create2.setCancelable(false);
            create2.setButton(-1, "Wait", new InstallDialogListener(2, installCallbackInterface));
            create2.setButton(-2, "Exit", new InstallDialogListener(3, installCallbackInterface));
            create2.show();
        }
    }

    @Override
    public void onActivityResult(Object input) {
        androidx.activity.result.OooO00o_2 result = (androidx.activity.result.OooO00o_2) input;
        // pollLast removes the newest entry. If A is launched and then B, the first result goes to
        // B's callback and the next to A's.
        LaunchedInfo lastLaunchInfo = (LaunchedInfo) homeActivity.launchedInfos.pollLast();
        // If the deque is empty, the result is only logged and then dropped.
        if (lastLaunchInfo == null) {
            AppLogger.log("HomeActivity", "No Activities were started for result for " + this);
            return;
        }
        // The stored request code is passed first, followed by the result's ooOO and o00O0O
        // fields.
        lastLaunchInfo.callback.onActivityResult(lastLaunchInfo.requestCode, result.ooOO, result.o00O0O);
    }
}
