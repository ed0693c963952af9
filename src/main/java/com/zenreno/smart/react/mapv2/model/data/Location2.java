/*
 * Immutable map position holding an angle and x, y coordinates as floats, serialized by
 * LocationSerializer through Companion. The default instance and any property missing on
 * deserialization both use -1.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class Location2 {
   @NotNull
   public static final LocationCompanion Companion = new LocationCompanion();
   public final float angle;
   public final float x;
   public final float y;
   /**
    * Uses the same -1 sentinel that LocationSerializer omits when writing and that the
    * four-argument constructor fills in when reading.
    */
   @NotNull
   public static final Location2 DEFAULT = new Location2(-1.0F, -1.0F, -1.0F);

   public Location2(float angle, float x, float y) {
      super();
      this.angle = angle;
      this.x = x;
      this.y = y;
   }

   // Used when deserializing: a property whose bit in seenFields is clear gets the default -1.
   public Location2(float angle, float x, float y, int seenFields) {
      if ((seenFields & 1) == 0) {
         this.angle = -1.0F;
      } else {
         this.angle = angle;
      }

      if ((seenFields & 2) == 0) {
         this.x = -1.0F;
      } else {
         this.x = x;
      }

      if ((seenFields & 4) == 0) {
         this.y = -1.0F;
      } else {
         this.y = y;
      }
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Location2)) {
         return false;
      } else {
         Location2 location = (Location2)other;
         // Unlike ==, Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which
         // keeps equals consistent with Float.hashCode.
         if (Float.compare(this.angle, location.angle) != 0) {
            return false;
         } else if (Float.compare(this.x, location.x) != 0) {
            return false;
         } else {
            return Float.compare(this.y, location.y) == 0;
         }
      }
   }

   public int hashCode() {
      int result = Float.hashCode(this.angle);
      // Equal to (hash(angle) * 31 + hash(x)) * 31 + hash(y), which combines the same three fields
      // that equals compares.
      return Float.hashCode(this.y) + (Float.hashCode(this.x) + result * 31) * 31;
   }

   @NotNull
   public String toString() {
      // The text shows the name Location, not the class name Location2.
      return "Location(angle=" + this.angle + ", x=" + this.x + ", y=" + this.y + ')';
   }
}
