package com.google.android.gms.internal.measurement;

import android.os.Binder;
import android.os.UserManager;

public abstract class o0O0OOOo {
  public static UserManager OooO00o;
  public static volatile boolean OooO0O0;
  public static final int[] OooO0OO;
  
    static {
        OooO0OO = new int[] { 1, 2, 3, 4, 5, 6, 7 };
    }
    
    // True when the byte is not a UTF-8 continuation byte
    public static boolean OooO0O0(final byte b) {
        return b > -65;
    }
    
    // Runs the call; on a SecurityException retries it with the caller's identity cleared
    public static Object OooO00o(final o0OOOO00_2 registry) {
        try {
            return registry.Oooo0o();
        }
        catch (SecurityException ex) {
            final long clearCallingIdentity = Binder.clearCallingIdentity();
            try {
                return registry.Oooo0o();
            }
            finally {
                Binder.restoreCallingIdentity(clearCallingIdentity);
            }
        }
    }
}
