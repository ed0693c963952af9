/*
 * Copies four callbacks and a store out of ActionCallbacks, casting each to its expected Function
 * arity or to ImageCellState. A value of the wrong type throws ClassCastException in the
 * constructor. The final fields keep the references taken at that point.
 */
package app.imagecell;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import app.action.ActionCallbacks;

public final class ImageCellCallbacks {
   public final ImageCellState store;
   public final Function1 onLoad;
   public final Function3 onSave;
   public final Function2 onBind;
   public final Function4 onRemove;

   public ImageCellCallbacks(ActionCallbacks callbacks) {
      this.onLoad = (Function1)callbacks.onLoad;
      this.onSave = (Function3)callbacks.onSave;
      this.onBind = (Function2)callbacks.onBind;
      this.onRemove = (Function4)callbacks.onRemove;
      this.store = (ImageCellState)callbacks.store;
   }
}
