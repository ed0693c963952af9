/*
 * A Runnable that passes a target object and two ints to a static method. Selector 0 casts the
 * object to SurfaceTextureHelper, and any other selector casts it to SurfaceViewRenderer.
 */
package org.webrtc;

public final class Oooo0_2 implements Runnable {
   
   public final Object o000OOo;
   public final int o0OO00O;
   public final int oo0o0Oo;
   public final int o0O0O00;

   /**
    * The selector is the last argument, i3. The two value ints are passed on in the order i, then
    * i2.
    */
   public Oooo0_2(int i, Object obj, int i2, int i3) {
      this.o0OO00O = i3;
      this.o000OOo = obj;
      this.oo0o0Oo = i;
      this.o0O0O00 = i2;
   }

   @Override
   public final void run() {
      switch (o0OO00O) {
         case 0:
            SurfaceTextureHelper.OooO0O0((SurfaceTextureHelper) this.o000OOo, this.oo0o0Oo, this.o0O0O00);
            break;
         default:
            SurfaceViewRenderer.OooO00o((SurfaceViewRenderer) this.o000OOo, this.oo0o0Oo, this.o0O0O00);
            break;
      }
   }
}
