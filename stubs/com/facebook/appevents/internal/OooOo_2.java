// Stand-in: the open options that the app hands to the MMKV stand-in (com.tencent.mmkv.MMKV): encrypted or not, and the crypt key.
package com.facebook.appevents.internal;

public class OooOo_2 {
    public boolean OooO0OO;
    public String OooO0O0;
}
