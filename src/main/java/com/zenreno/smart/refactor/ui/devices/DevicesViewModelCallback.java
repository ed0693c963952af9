/*
 * One-argument Kotlin function whose kind routes its argument to the view model. Kind 0 opens the
 * device menu for a duid, and kind 1 reports a selected device page. Any other kind takes a queued
 * dialog task. Every path returns Unit.
 */
package com.zenreno.smart.refactor.ui.devices;

import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.refactor.ui.dialog.StringKeyProperty;
import com.zenreno.smart.refactor.ui.dialog.PriorityDialogAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DevicesViewModelCallback implements Function1 {
   public final int kind;
   public final DevicesViewModelV2 viewModel;

   @Override
   public final Object invoke(Object p1) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      DevicesViewModelV2 viewModel = this.viewModel;
      switch (kind) {
         case 0: {
            String duid = (String)p1;
            int unsetValue = DevicesViewModelV2.UNSET_INT;
            viewModel.showDeviceMenu(duid);
            return unit;
         }
         case 1: {
            String duid = (String)p1;
            int unsetValue = DevicesViewModelV2.UNSET_INT;
            viewModel.onDevicePageSelected(duid);
            return unit;
         }
         default: {
            PriorityDialogAction task = (PriorityDialogAction)p1;
            int unsetValue = DevicesViewModelV2.UNSET_INT;
            StringKeyProperty action = task.getDialogAction();
            // The action key is logged for every task, including those that are not shown.
            GeneralUtils.logMessageWithTwo("dialogQueueTaskPool callback ", action.key, "", "DevicesViewModel");
            // Only device dialogs are shown from the queue here
            if (action instanceof DeviceDialog) {
               // The task's telemetry payload is stored as pending before showDialogAction runs;
               // tasks that are not a DeviceDialog leave the pending value unchanged.
               viewModel.setPendingDialog(task.getTelemetryPayload());
               DeviceDialog dialogAction = (DeviceDialog)action;
               viewModel.showDialogAction(dialogAction);
            }
            return unit;
         }
      }
   }

   public DevicesViewModelCallback(DevicesViewModelV2 viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }
}
