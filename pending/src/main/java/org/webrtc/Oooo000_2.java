/*
 * A Runnable that holds a SurfaceTextureHelper and an int that picks which of four static
 * SurfaceTextureHelper methods to call with it. Any value other than 0, 1 or 2 falls to the
 * default case.
 */
package org.webrtc;

public final class Oooo000_2 implements Runnable {
   
   public final SurfaceTextureHelper oo0o0Oo;
   public final int o0OO00O;

   public Oooo000_2(SurfaceTextureHelper surfaceTextureHelper, int i) {
      this.o0OO00O = i;
      this.oo0o0Oo = surfaceTextureHelper;
   }

   @Override
   public final void run() {
      switch (o0OO00O) {
         case 0:
            SurfaceTextureHelper.OooO0OO(this.oo0o0Oo);
            break;
         case 1:
            SurfaceTextureHelper.OooO0oO(this.oo0o0Oo);
            break;
         case 2:
            SurfaceTextureHelper.OooO0Oo(this.oo0o0Oo);
            break;
         default:
            SurfaceTextureHelper.OooO0o0(this.oo0o0Oo);
            break;
      }
   }
}
