/*
 * Four-argument function whose caseIndex picks how the arguments are cast. Case 0 casts them to a
 * dialog action, two numbers unboxed to ints and a list. Every other value casts them to a string,
 * a message action size, a string and a message source type. Both target overloads have empty
 * bodies, so a call only performs the casts and returns Unit.
 */
package com.zenreno.smart.refactor.ui.devices;

import java.util.List;

import com.zenreno.smart.refactor.ui.dialog.PriorityDialogAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import zendesk.core.ui.android.internal.model.MessageActionSize;
import zendesk.core.ui.android.internal.model.MessageSourceType;

public final class MultiCaseFunction4 implements Function4 {
  public MultiCaseFunction4(int caseIndex) {
    this.caseIndex = caseIndex;
  }

  public final int caseIndex;

  @Override
  public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
    switch (caseIndex) {
      case 0:
        // The arguments must match the chosen case. A wrong type throws ClassCastException, and a
        // null second or third argument throws NullPointerException when unboxed.
        invoke((PriorityDialogAction)p1, ((Number)p2).intValue(), ((Number)p3).intValue(), (List)p4);
        return Unit.INSTANCE;
      case 1:
        invoke((String)p1, (MessageActionSize)p2, (String)p3, (MessageSourceType)p4);
        return Unit.INSTANCE;
      case 2:
        invoke((String)p1, (MessageActionSize)p2, (String)p3, (MessageSourceType)p4);
        return Unit.INSTANCE;
      default: {
        invoke((String)p1, (MessageActionSize)p2, (String)p3, (MessageSourceType)p4);
        return Unit.INSTANCE;
      }
    }
  }

  // No-op callback.
  private void invoke(PriorityDialogAction action, int first, int second,
      List list) {
  }

  // No-op callback.
  private void invoke(String message, MessageActionSize buttonSize, String messageTextColor,
      MessageSourceType messageSourceType) {
  }
}
