/*
 * Abstract Parcelable base for the home card types, holding each subtype's immutable string value.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import android.os.Parcelable;

public abstract class HomeCardType implements Parcelable {
   public final String value;

   public HomeCardType(String value) {
      this.value = value;
   }
}
