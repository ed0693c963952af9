/*
 * Static helpers for camera surface-config collections: storing an item in a list and handing back
 * a new instance, adding a new entry built from a config type, size and value to a target, and
 * making a call only for non-null input.
 */
package androidx.camera.camera2.internal;

import android.net.Uri;
import android.util.Log;

import androidx.camera.core.impl.SurfaceConfig;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.zenreno.smart.utils.DimensionUtils;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class OooOO0O_2 implements CallbackToFutureAdapter.Resolver {
   /**
    * Returns a newly constructed instance rather than item, so the caller goes on with a new
    * object after the old one is stored in list.
    */
   public static androidx.camera.core.impl.oOO00O_2 OooO0OO(ArrayList list, androidx.camera.core.impl.oOO00O_2 item) {
      list.add(item);
      return new androidx.camera.core.impl.oOO00O_2();
   }

   public static void OooOoOO(SurfaceConfig.ConfigType configType, SurfaceConfig.ConfigSize configSize, long value, androidx.camera.core.impl.oOO00O_2 target) {
      target.OooO00o(new androidx.camera.core.impl.Oooo000_2(configType, configSize, value));
   }

   /**
    * Null input returns at once; any non-null value makes the call, whatever the value is.
    */
   public static void OooOoo0(Object value) {
      if (value == null) {
         return;
      }

      com.horcrux.svg.o000OOo_2.OooO00o();
   }
}
