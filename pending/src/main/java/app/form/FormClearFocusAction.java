/*
 * Clears focus from one form field when asked, then calls FormView.OooO0O0 with the target index
 * and page offset, and passes the target field, if one is found, to FormView.OooO0o0. Field
 * lookups go through o00Ooo_2.Oooooo0 on form.o00Ooo and are null-checked, so a missing index
 * skips that step.
 */
package app.form;

import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import zendesk.ui.android.conversation.form.FieldView;
import zendesk.ui.android.conversation.form.FormView;

public final class FormClearFocusAction implements Function0 {
   public final boolean clearFocusFlag;
   public final int focusIndex;
   public final FormView form;
   public final int pageOffset;
   public final int targetIndex;

   public FormClearFocusAction(boolean clearFocusFlag, FormView form, int focusIndex, int targetIndex, int pageOffset) {
      this.clearFocusFlag = clearFocusFlag;
      this.form = form;
      this.focusIndex = focusIndex;
      this.targetIndex = targetIndex;
      this.pageOffset = pageOffset;
   }

   @Override
   public final Object invoke() {
      // Read once, so the target lookup after OooO0O0 uses this same list object.
      ArrayList fields = this.form.o00Ooo;
      if (this.clearFocusFlag) {
         View focused = (FieldView)kotlin.collections.o00Ooo_2.Oooooo0(this.focusIndex, fields);
         if (focused != null) {
            focused.clearFocus();
         }
      } else {
         int unused = FormView.oo000o;
      }

      FormView form = this.form;
      int targetIndex = this.targetIndex;
      // Runs whether or not focus was cleared.
      FormView.OooO0O0(form, targetIndex, this.pageOffset);
      FieldView target = (FieldView)kotlin.collections.o00Ooo_2.Oooooo0(targetIndex, fields);
      if (target != null) {
         FormView.OooO0o0(target);
      }

      return kotlin.Unit.INSTANCE;
   }
}
