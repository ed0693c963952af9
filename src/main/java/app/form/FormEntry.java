/*
 * Abstract base keeping one final value; subclasses report a size and an AbstractDecoder.
 */
package app.form;

import app.decode.AbstractDecoder;

public abstract class FormEntry {
   public final Object value;

   public FormEntry(Object value) {
      this.value = value;
   }

   public abstract int getSize();

   public abstract AbstractDecoder getDescriptor();
}
