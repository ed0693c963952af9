/*
 * Handles developer-screen clicks as a Kotlin Function1 that receives the clicked View, with the
 * actionId given at construction picking one action on the held DeveloperActivity. Ids 0 and 1 run
 * crash test runnables, and id 7 starts the QR scanner through the activity's result launcher. Ids
 * 2 to 6, and any id not matched, open a debugging activity. Every branch returns Unit.INSTANCE.
 */
package com.zenreno.smart.activity;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.zenreno.smart.refactor.ui.develop.BlueProxyCheckActivity;
import com.zenreno.smart.refactor.ui.develop.ImageSaveActivity;
import com.zenreno.smart.refactor.ui.develop.InboxCheckActivity;
import com.zenreno.smart.refactor.ui.develop.MarketingCheckActivity;
import com.zenreno.smart.refactor.ui.qrcode.QRCodeScanActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClickListener2 implements Function1 {
    public final int actionId;
    public final DeveloperActivity activity;

    public ClickListener2(DeveloperActivity developerActivity, int i) {
        this.actionId = i;
        this.activity = developerActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        DeveloperActivity developerActivity = this.activity;
        switch (this.actionId) {
            case 0: {
                int defaultValue = DeveloperActivity.DEFAULT_VALUE;
                View view = (View) obj;
                // getClass on the argument throws a NullPointerException for a null View before
                // any action runs, and each of the other branches does the same.
                view.getClass();
                // Case 0 posts CrashTestRunnable id 0 to the view's message queue with a 3000 ms
                // delay, so it runs three seconds after the tap.
                view.postDelayed(new CrashTestRunnable(developerActivity, 0), 3000L);
                return Unit.INSTANCE;
            }
            case 1: {
                int defaultValue = DeveloperActivity.DEFAULT_VALUE;
                ((View) obj).getClass();
                // Case 1 runs CrashTestRunnable id 1 on a new thread instead of the view's queue.
                new Thread(new CrashTestRunnable(developerActivity, 1)).start();
                return Unit.INSTANCE;
            }
            case 2: {
                int defaultValue = DeveloperActivity.DEFAULT_VALUE;
                ((View) obj).getClass();
                developerActivity.startActivity(new Intent(developerActivity, ImageSaveActivity.class));
                return Unit.INSTANCE;
            }
            case 3: {
                int defaultValue = DeveloperActivity.DEFAULT_VALUE;
                ((View) obj).getClass();
                developerActivity.startActivity(new Intent(developerActivity, MarketingCheckActivity.class));
                return Unit.INSTANCE;
            }
            case 4: {
                int defaultValue = DeveloperActivity.DEFAULT_VALUE;
                ((View) obj).getClass();
                developerActivity.startActivity(new Intent(developerActivity, RNTestActivity.class));
                return Unit.INSTANCE;
            }
            case 5: {
                int defaultValue = DeveloperActivity.DEFAULT_VALUE;
                ((View) obj).getClass();
                developerActivity.startActivity(new Intent(developerActivity, InboxCheckActivity.class));
                return Unit.INSTANCE;
            }
            case 6: {
                int defaultValue = DeveloperActivity.DEFAULT_VALUE;
                ((View) obj).getClass();
                developerActivity.startActivity(new Intent(developerActivity, (Class<?>) BlueProxyCheckActivity.class));
                return Unit.INSTANCE;
            }
            case 7: {
                int defaultValue = DeveloperActivity.DEFAULT_VALUE;
                ((View) obj).getClass();
                // The scanner goes through the activity's ActivityResultLauncher, so its result
                // comes back to the callback the activity registered. The scene extra is set to
                // MallMemberCenter.
                ActivityResultLauncher<Intent> launcher = developerActivity.getResultLauncher();
                Intent intent = new Intent(developerActivity, (Class<?>) QRCodeScanActivity.class);
                intent.putExtra("scene", "MallMemberCenter");
                launcher.launch(intent);
                return Unit.INSTANCE;
            }
            // Any id not matched above, including 8 and negative values, opens
            // DevPluginPackageActivity.
            default: {
                int defaultValue = DeveloperActivity.DEFAULT_VALUE;
                ((View) obj).getClass();
                developerActivity.startActivity(new Intent(developerActivity, (Class<?>) DevPluginPackageActivity.class));
                return Unit.INSTANCE;
            }
        }
    }
}
