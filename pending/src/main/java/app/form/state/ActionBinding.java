/*
 * Copies two fields from an OooO0o_2, as a Function0 callback and a StateLoader; a value of
 * another type throws ClassCastException.
 */
package app.form.state;

import io.reactivex.internal.operators.single.OooO0o_2;

import kotlin.jvm.functions.Function0;

public final class ActionBinding {
   public final Function0 callback;
   public final StateLoader loader;

   public ActionBinding(OooO0o_2 source) {
      this.callback = (Function0)source.o0OoOo0_3;
      this.loader = (StateLoader)source.ooOO;
   }
}
