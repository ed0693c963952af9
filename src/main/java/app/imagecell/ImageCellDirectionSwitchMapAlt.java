/*
 * Builds, once at class load, a table indexed by ImageCellDirection ordinal with labels 1 to 8,
 * ordered single, bottom, top, middle for inbound and then for outbound.
 */
package app.imagecell;

import zendesk.ui.android.conversation.imagecell.ImageCellDirection;

// Maps ImageCellDirection ordinals to switch case labels.
public abstract class ImageCellDirectionSwitchMapAlt {
   public static final int[] $SwitchMap$zendesk$ui$android$conversation$imagecell$ImageCellDirection;

   static {
      int[] is = new int[ImageCellDirection.values().length];
      // The order differs from ImageCellDirectionSwitchMap: INBOUND_TOP maps to 3 here but to 2
      // there, so a switch must use the labels of the table it reads.
      try {
         is[ImageCellDirection.INBOUND_SINGLE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         is[ImageCellDirection.INBOUND_BOTTOM.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         is[ImageCellDirection.INBOUND_TOP.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         is[ImageCellDirection.INBOUND_MIDDLE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         is[ImageCellDirection.OUTBOUND_SINGLE.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         is[ImageCellDirection.OUTBOUND_BOTTOM.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         is[ImageCellDirection.OUTBOUND_TOP.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         is[ImageCellDirection.OUTBOUND_MIDDLE.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      // Unset slots, including any direction missing at run time, read 0.
      $SwitchMap$zendesk$ui$android$conversation$imagecell$ImageCellDirection = is;
   }
}
