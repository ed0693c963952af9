/*
 * Parcelable card type for the big home card, shared through HOME_BIG_CARD. equals checks only the
 * class, so any two HomeBigCardType instances are equal whatever their value, matching the
 * constant hash code; CREATOR is a ParcelCreator built with 23.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import android.os.Parcel;
import android.os.Parcelable;

import app.maps.model.ParcelCreator;

import org.jetbrains.annotations.NotNull;

public final class HomeBigCardType extends HomeCardType {
   @NotNull
   public static final HomeBigCardType HOME_BIG_CARD = new HomeBigCardType("HomeBigCard");
   @NotNull
   public static final Parcelable.Creator<HomeBigCardType> CREATOR = new ParcelCreator(23);

   public HomeBigCardType(String value) {
      super(value);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof HomeBigCardType) ? false : true;
      }
   }

   public int hashCode() {
      return -1980360037;
   }

   @NotNull
   public String toString() {
      return "HomeBigCard";
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      // Only the int 1 is written; flags and the value field are not used.
      parcel.writeInt(1);
   }
}
