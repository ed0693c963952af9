/*
 * Adapts a camera capture session to a version-specific implementation and forwards capture calls
 * to it. The session constructor picks the implementation by SDK level; the three methods cast the
 * stored object to CameraCaptureSessionCompat$CameraCaptureSessionCompatImpl and delegate,
 * returning its results unchanged.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.os.Handler;

import androidx.camera.camera2.internal.o000Oo0_2;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class Oooo000 implements StreamConfigurationMapCompat$StreamConfigurationMapCompatImpl, CameraCharacteristicsCompat$CameraCharacteristicsCompatImpl {
    public final Object OooO00o;

    /**
     * Wraps an already built implementation; the forwarding methods only work if it implements
     * CameraCaptureSessionCompat$CameraCaptureSessionCompatImpl, otherwise their cast throws
     * ClassCastException.
     */
    public Oooo000(Object impl1){
        this.OooO00o = impl1;
    }

    public Oooo000(CameraCaptureSession session, Handler handler){
        // API 28 and later get Oooo0_2 with no handler; older levels get o0OoOo0_2 with the
        // handler wrapped in o000oOoO_2.
        if (Build.VERSION.SDK_INT >= 28) {
            OooO00o = new Oooo0_2(session, null);
        } else {
            OooO00o = new o0OoOo0_2(session, new o000oOoO_2(handler));
        }
    }

    public final int OooO00o(ArrayList requests, Executor executor, o000Oo0_2 listener) throws CameraAccessException{
        return ((CameraCaptureSessionCompat$CameraCaptureSessionCompatImpl)OooO00o).OooO0OO(requests,executor,listener);
    }

    public final int OooO0O0(CaptureRequest request, Executor executor, CameraCaptureSession.CaptureCallback callback){
        return ((CameraCaptureSessionCompat$CameraCaptureSessionCompatImpl)OooO00o).OooO0o(request,executor,callback);
    }

    public final CameraCaptureSession OooO0OO() {
        return ((CameraCaptureSessionCompat$CameraCaptureSessionCompatImpl)OooO00o).OooO00o();
    }
}
