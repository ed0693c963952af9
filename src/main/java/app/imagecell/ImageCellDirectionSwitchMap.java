/*
 * Builds, once at class load, a table indexed by ImageCellDirection ordinal. It gives labels 1 to
 * 8 to the eight named directions, inbound before outbound, and single, top, middle, bottom within
 * each.
 */
package app.imagecell;

import zendesk.ui.android.conversation.imagecell.ImageCellDirection;

// Maps ImageCellDirection ordinals to switch case labels.
public abstract class ImageCellDirectionSwitchMap {
   public static final int[] $SwitchMap$zendesk$ui$android$conversation$imagecell$ImageCellDirection;

   static {
      int[] is = new int[ImageCellDirection.values().length];
      // Each store sits in its own try, so a constant absent at run time leaves its slot 0 instead
      // of failing class initialization.
      try {
         is[ImageCellDirection.INBOUND_SINGLE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         is[ImageCellDirection.INBOUND_TOP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         is[ImageCellDirection.INBOUND_MIDDLE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         is[ImageCellDirection.INBOUND_BOTTOM.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         is[ImageCellDirection.OUTBOUND_SINGLE.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         is[ImageCellDirection.OUTBOUND_TOP.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         is[ImageCellDirection.OUTBOUND_MIDDLE.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         is[ImageCellDirection.OUTBOUND_BOTTOM.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      // Slots left unset read 0; INBOUND_TOP, for example, reads 2.
      $SwitchMap$zendesk$ui$android$conversation$imagecell$ImageCellDirection = is;
   }
}
