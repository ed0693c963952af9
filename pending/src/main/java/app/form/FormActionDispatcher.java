/*
 * Routes a selected item into a form's callbacks, choosing one of three entry shapes by kind.
 * invoke casts $callback and the item to the pair that matches kind. It runs the entry's
 * valueMapper on the item, hands the result to $onResult, then calls the entry's onItemSelected
 * with the item. Last it builds a ClickListener2 from $terminal$inlined and a text, and passes it
 * with $whatToShow$inlined to $source$inlined. Every branch keeps this order and returns Unit.
 */
package app.form;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormActionDispatcher implements Function1 {
   // Selects which kind of entry this instance handles.
   public final int kind;
   public final FormEntry $callback;
   public final FormListUpdater $onResult;
   public final Function2 $source$inlined;
   public final int $terminal$inlined;
   public final String $whatToShow$inlined;

   public FormActionDispatcher(FormListUpdater onResult, FormEntry callback, Function2 source, int terminal, String whatToShow, int kind) {
      this.kind = kind;
      this.$onResult = onResult;
      this.$callback = callback;
      this.$source$inlined = source;
      this.$terminal$inlined = terminal;
      this.$whatToShow$inlined = whatToShow;
   }

   @Override
   public final Object invoke(Object item) {
      // Kinds 0 and 1 have their own branches; any other value, negatives included, takes the
      // default branch.
      switch(this.kind) {
      case 0: {
         MapPayload payload = (MapPayload)this.$callback;
         ArgsDialogFragment args = (ArgsDialogFragment)item;
         // getClass() throws NullPointerException on a null item, so no callback runs for a null
         // item.
         args.getClass();
         Object value = payload.valueMapper.invoke(args);
         this.$onResult.invoke(value);
         payload.onItemSelected.invoke(args);
         String text = args.text;
         int index = this.$terminal$inlined;
         ClickListener2 listener = new ClickListener2(index, text);
         this.$source$inlined.invoke(listener, this.$whatToShow$inlined);
         break;
      }
      case 1: {
         AgreementInfo info = (AgreementInfo)this.$callback;
         BluetoothConfigParams params = (BluetoothConfigParams)item;
         params.getClass();
         Object value = info.valueMapper.invoke(params);
         this.$onResult.invoke(value);
         info.onItemSelected.invoke(params);
         String text = params.text;
         int index = this.$terminal$inlined;
         ClickListener2 listener = new ClickListener2(index, text);
         this.$source$inlined.invoke(listener, this.$whatToShow$inlined);
         break;
      }
      default: {
         BrandsDto brands = (BrandsDto)this.$callback;
         MapClearAction action = (MapClearAction)item;
         action.getClass();
         Object value = brands.valueMapper.invoke(action);
         this.$onResult.invoke(value);
         brands.onItemSelected.invoke(action);
         // Here the text comes from the FormOption that o00Ooo_2.OooooO0 returns for
         // action.options, not from the item itself.
         String text = ((FormOption)kotlin.collections.o00Ooo_2.OooooO0(action.options)).text;
         int index = this.$terminal$inlined;
         ClickListener2 listener = new ClickListener2(index, text);
         this.$source$inlined.invoke(listener, this.$whatToShow$inlined);
         break;
      }
      }

      return kotlin.Unit.INSTANCE;
   }
}
