/*
 * Wraps an array of FontFileEntry values as a FamilyResourceEntry, keeping the given array
 * reference as is.
 */
package app.ui;

import androidx.core.content.res.FontResourcesParserCompat.FamilyResourceEntry;

public final class FontFamilyResource implements FamilyResourceEntry {
   public final FontFileEntry[] entries;

   public FontFamilyResource(FontFileEntry[] entries) {
      this.entries = entries;
   }
}
