/*
 * Updates a FormView for one field index, with kind choosing the action. Kind 0 writes the value
 * into form.o00Oo0 at index and reports the whole list through onFormChanged. Any other kind
 * passes the field at index to FormView.OooO0o0 when it is present.
 */
package app.form;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import zendesk.ui.android.conversation.form.FieldView;
import zendesk.ui.android.conversation.form.FormView;

public final class FormListUpdater implements Function1 {
   // 0: store the new value in the form; otherwise refocus the field.
   public final int kind;
   public final int $index;
   public final FormView $this_onFormChanged;

   public FormListUpdater(FormView form, int index, int kind) {
      this.kind = kind;
      this.$this_onFormChanged = form;
      this.$index = index;
   }

   @Override
   public final Object invoke(Object value) {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      FormView form = this.$this_onFormChanged;
      int index = this.$index;
      switch(this.kind) {
      case 0:
         ArrayList values = form.o00Oo0;
         // set replaces and never appends: with values [a, b, c] and index 1, the list becomes [a,
         // value, c]; an index outside the list throws.
         values.set(index, value);
         form.Ooooooo.onFormChanged.invoke(values);
         break;
      default:
         List list = (List)value;
         int unused = FormView.oo000o;
         list.getClass();
         FieldView field = (FieldView)kotlin.collections.o00Ooo_2.Oooooo0(index, form.o00Ooo);
         if (field != null) {
            FormView.OooO0o0(field);
         }
      }

      return unit;
   }
}
