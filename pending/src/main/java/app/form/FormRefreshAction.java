/*
 * Re-runs FormView.OooO0O0 for one field index and position, and passes that field to
 * FormView.OooO0o0 if the lookup finds it. Then, only when no pending ClickListener2 was given, it
 * reports a new ClickListener2 for the index, with the form's formId, through
 * onFormDisplayedFieldsChanged.
 */
package app.form;

import kotlin.jvm.functions.Function0;

import zendesk.ui.android.conversation.form.FieldView;
import zendesk.ui.android.conversation.form.FormView;

public final class FormRefreshAction implements Function0 {
   public final FormView form;
   public final int index;
   public final ClickListener2 pending;
   public final int position;

   public FormRefreshAction(FormView form, int index, ClickListener2 pending, int position) {
      this.form = form;
      this.index = index;
      this.pending = pending;
      this.position = position;
   }

   @Override
   public final Object invoke() {
      int unused = FormView.oo000o;
      FormView form = this.form;
      int index = this.index;
      FormView.OooO0O0(form, index, this.position);
      FieldView field = (FieldView)kotlin.collections.o00Ooo_2.Oooooo0(index, form.o00Ooo);
      if (field != null) {
         FormView.OooO0o0(field);
      }

      MapDataCallback callback = form.Ooooooo;
      String formId = callback.formId;
      // A non-null pending listener means nothing is reported here.
      if (this.pending == null) {
         callback.onFormDisplayedFieldsChanged.invoke(new ClickListener2(index, ""), formId);
      }

      return kotlin.Unit.INSTANCE;
   }
}
