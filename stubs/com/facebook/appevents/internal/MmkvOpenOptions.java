// Stand-in: the open options that the app hands to the MMKV stand-in (com.tencent.mmkv.MMKV): encrypted or not, and the crypt key.
package com.facebook.appevents.internal;

public class MmkvOpenOptions {
    public boolean encrypted;
    public String cryptKey;
}
