/*
 * Parcelable card type for the small home card, with the shared instance HOME_SMALL_CARD. Equality
 * compares only the class, so every HomeSmallCardType equals every other regardless of value,
 * consistent with its constant hash code.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import android.os.Parcel;
import android.os.Parcelable;

import app.maps.model.ParcelCreator;

import org.jetbrains.annotations.NotNull;

public final class HomeSmallCardType extends HomeCardType {
   @NotNull
   public static final HomeSmallCardType HOME_SMALL_CARD = new HomeSmallCardType("HomeSmallCard");
   @NotNull
   public static final Parcelable.Creator<HomeSmallCardType> CREATOR = new ParcelCreator(24);

   public HomeSmallCardType(String value) {
      super(value);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof HomeSmallCardType) ? false : true;
      }
   }

   public int hashCode() {
      return 1711335522;
   }

   @NotNull
   public String toString() {
      return "HomeSmallCard";
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      // Writes just the int 1; the value field and flags are not written or consulted.
      parcel.writeInt(1);
   }
}
