/*
 * Holds two untyped objects whose meaning depends on which callback is invoked. As an item-select
 * listener they are a widget device-selection activity and its toolbar binding. As a Play tasks
 * completion listener they are a callback handler and the home activity. The constructor arguments
 * must match the callback the instance is attached to, because each method casts them without
 * checking.
 */
package com.zenreno.smart.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.zenreno.smart.adapter.inter.OnItemSelectListener;
import com.zenreno.smart.react.MultiRoleCallbackHandler;

import app.ui.binding.ToolbarListBinding;
import app.review.ReviewInfoBase;
import review.ReviewInfoImpl;
import app.review.TaskResultReceiver;
import app.util2.AppUtils;

public final class ConversationsListConfig implements OnItemSelectListener, OnCompleteListener {
    public final Object first;
    public final Object second;

    public ConversationsListConfig(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override // com.zenreno.smart.adapter.inter.OnItemSelectListener
    public void onItemSelect(View view, int position, boolean isSelect) {
        AppWidgetSelectDeviceActivity selectActivity = (AppWidgetSelectDeviceActivity) this.first;
        ToolbarListBinding holder = (ToolbarListBinding) this.second;
        int zero = AppWidgetSelectDeviceActivity.ZERO;
        view.getClass();
        // Deselecting stores -1 and selecting stores the tapped position. The title text is
        // enabled only while an item is selected.
        selectActivity.selectedPosition = !isSelect ? -1 : position;
        holder.titleText.setEnabled(isSelect);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        MultiRoleCallbackHandler callbackHandler = (MultiRoleCallbackHandler) this.first;
        HomeActivity homeActivity = (HomeActivity) this.second;
        task.getClass();
        // Nothing happens unless the OooO0oO check on the task passes. A review info flagged
        // isNoOp gets an already completed task, so no dialog is launched.
        if (task.OooO0oO()) {
            ReviewInfoImpl review = (ReviewInfoImpl) (ReviewInfoBase) task.OooO0o0();
            com.google.android.gms.tasks.OooOo_2 flowTask;
            if (review.isNoOp) {
                flowTask = AppUtils.completedTask(null);
            } else {
                // Launch the review dialog and complete the task from its result receiver
                Intent intent = new Intent(homeActivity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", review.pendingIntent);
                intent.putExtra("window_flags", homeActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
                // TaskResultReceiver completes this source on the callback handler's Handler, so
                // flowTask finishes only after the dialog activity reports back.
                com.google.android.gms.tasks.OooO0O0_2 completionSource = new com.google.android.gms.tasks.OooO0O0_2();
                intent.putExtra("result_receiver", new TaskResultReceiver((Handler) callbackHandler.handler, completionSource));
                homeActivity.startActivity(intent);
                flowTask = completionSource.OooO00o;
            }
            // Both paths pass the same ActivityResultAdapter, which wraps HomeActivityAction id 2,
            // to flowTask, so the no-op path and the dialog path share one follow-up.
            HomeActivityAction onSuccess = new HomeActivityAction(homeActivity, 2);
            ActivityResultAdapter resultConverter = new ActivityResultAdapter(onSuccess);
            flowTask.getClass();
            flowTask.OooO0O0(com.google.android.gms.tasks.OooO0OO_2.OooO00o, resultConverter);
        }
    }
}
