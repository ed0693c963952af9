package com.zenreno.smart.refactor.ui.devices;

import com.alibaba.fastjson.parser.OooO00o_2;
import com.zenreno.smart.refactor.ui.dialog.DialogQueueTask;
import com.zenreno.smart.refactor.ui.dialog.PriorityDialogAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One callback type with behaviour picked by kind. Kinds 0 and 1 take a device id and start
 * different deviceItemUIState tasks. Any other kind takes a dialog queue task.
 */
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
            kotlinx.coroutines.o000000_2.OooOo00(androidx.lifecycle.o00Oo0_2.OooOOO0(viewModel), null, null,
                  new DevicesViewModelV2$deviceItemUIState$2$1(viewModel, duid, null), 3);
            return unit;
         }
         case 1: {
            String duid = (String)p1;
            int unsetValue = DevicesViewModelV2.UNSET_INT;
            kotlinx.coroutines.o000000_2.OooOo00(androidx.lifecycle.o00Oo0_2.OooOOO0(viewModel), null, null,
                  new DevicesViewModelV2$deviceItemUIState$3$1(viewModel, duid, null), 3);
            return unit;
         }
         default: {
            DialogQueueTask task = (DialogQueueTask)p1;
            int unsetValue = DevicesViewModelV2.UNSET_INT;
            PriorityDialogAction action = task.action;
            // Every queue task is logged by its action key, whatever its action type.
            OooO00o_2.OooOooO("dialogQueueTaskPool callback ", action.key, "DevicesViewModel");
            // Only device dialogs are shown from the queue here
            if (action instanceof DeviceDialogAction) {
               // The dialog id is recorded before the show task starts, so it names the dialog now
               // being shown.
               viewModel.currentDialogId = task.dialogId;
               DeviceDialogAction dialogAction = (DeviceDialogAction)action;
               kotlinx.coroutines.o000000_2.OooOo00(androidx.lifecycle.o00Oo0_2.OooOOO0(viewModel), null, null,
                     new DevicesViewModelV2$showDialogAction$1(viewModel, dialogAction, null), 3);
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
