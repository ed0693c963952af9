/*
 * Casts the controller's handler to FormHandler once and keeps that reference.
 */
package app.form;

import app.scroll.ScrollController;

public final class FormHandlerHolder {
   public final FormHandler handler;

   public FormHandlerHolder(ScrollController controller) {
      this.handler = (FormHandler)controller.handler;
   }
}
