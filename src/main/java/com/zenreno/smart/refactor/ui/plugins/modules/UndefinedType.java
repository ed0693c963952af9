/*
 * Fallback HomeCardType with the shared instance UNDEFINED, whose toString returns Undefined. Like
 * the other card types, equality ignores value so any UndefinedType equals any other, the hash
 * code is constant, writeToParcel emits only the int 1, and CREATOR is a ParcelCreator built with
 * 25.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import android.os.Parcel;
import android.os.Parcelable;

import app.maps.model.ParcelCreator;

import org.jetbrains.annotations.NotNull;

public final class UndefinedType extends HomeCardType {
   @NotNull
   public static final UndefinedType UNDEFINED = new UndefinedType("");
   @NotNull
   public static final Parcelable.Creator<UndefinedType> CREATOR = new ParcelCreator(25);

   public UndefinedType(String value) {
      super(value);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof UndefinedType) ? false : true;
      }
   }

   public int hashCode() {
      return 2066472986;
   }

   @NotNull
   public String toString() {
      return "Undefined";
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(1);
   }
}
