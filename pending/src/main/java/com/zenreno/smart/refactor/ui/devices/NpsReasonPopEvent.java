/*
 * Value event carrying an NPS id, a score and a device picture, with equality, hashing and text
 * built from all three fields.
 */
package com.zenreno.smart.refactor.ui.devices;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.impl.OooO0o_2;

public final class NpsReasonPopEvent implements DevicesViewModelV2.UiEvent {
   public final int npsId;
   public final int score;
   public final String devicePicture;

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof NpsReasonPopEvent) {
            NpsReasonPopEvent event = (NpsReasonPopEvent)other;
            // devicePicture must be non-null, since equals and hashCode both dereference it.
            if (this.npsId == event.npsId && this.score == event.score && this.devicePicture.equals(event.devicePicture)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // npsId and score are combined through OooO0o_2.OooO0OO and the picture hash is added; only
      // fields that equals compares are used, so equal events hash alike.
      int result = Integer.hashCode(this.npsId) * 31;
      int combined = OooO0o_2.OooO0OO(this.score, result, 31);
      return this.devicePicture.hashCode() + combined;
   }

   @Override
   public final String toString() {
      return OooOO0O_2.OooOOo0(OooOO0O_2.OooOo00(this.npsId, this.score, "NpsReasonPop(npsId=", ", score=", ", devicePicture="),
            this.devicePicture, ")");
   }

   public NpsReasonPopEvent(int npsId, int score, String devicePicture) {
      this.npsId = npsId;
      this.score = score;
      this.devicePicture = devicePicture;
   }
}
