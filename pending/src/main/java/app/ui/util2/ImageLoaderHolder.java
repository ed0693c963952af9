/*
 * Lazily creates one Coil image loader for the whole process and hands the same instance to every
 * caller. The check, lock, check on the volatile field makes concurrent first calls build it once,
 * and the volatile write publishes the finished loader to threads that read it without the lock.
 * Only the context passed on the first call configures the loader; later contexts are just
 * null-checked.
 */
package app.ui.util2;

import android.content.Context;
import android.os.Build;

import coil.ImageLoader;
import coil.OooO0O0_2;
import coil.OooO0o_2;
import coil.OooOO0_2;
import coil.decode.o00Oo0_2;
import coil.decode.oo0o0Oo_2;
import coil.util.OooOOO0_2;

import com.zenreno.smart.refactor.data.di.ModuleProvider;

import java.util.ArrayList;

import app.bluetooth.EncryptedMmkvStorage;

import dto.brands.CacheConfig;

public final class ImageLoaderHolder {
    public static final ImageLoaderHolder INSTANCE = new ImageLoaderHolder();
    public static volatile OooOO0_2 imageLoader;

    public final ImageLoader getImageLoader(Context context) {
        context.getClass();
        OooOO0_2 loader = imageLoader;
        if (loader == null) {
            synchronized (this) {
                loader = imageLoader;
                if (loader == null) {
                    OooO0o_2 builder = new OooO0o_2(context);
                    // Three builder slots each get a value wrapped by kotlin.OooOO0_2.OooO0OO,
                    // built from a CacheConfig and two ModuleProvider instances on the context.
                    builder.OooO0o0 = kotlin.OooOO0_2.OooO0OO(new CacheConfig(13));
                    builder.OooO0Oo = kotlin.OooOO0_2.OooO0OO(new ModuleProvider(context, 6));
                    builder.OooO0OO = kotlin.OooOO0_2.OooO0OO(new ModuleProvider(context, 7));
                    ArrayList arrayList = new ArrayList();
                    ArrayList arrayList2 = new ArrayList();
                    ArrayList arrayList3 = new ArrayList();
                    ArrayList arrayList4 = new ArrayList();
                    ArrayList arrayList5 = new ArrayList();
                    // Only the fifth list gets entries: on API 28 and above an o00Oo0_2 goes in
                    // first, followed on every level by o0OoOo0_2 and oo0o0Oo_2; the other four
                    // lists stay empty.
                    if (Build.VERSION.SDK_INT >= 28) {
                        arrayList5.add(new o00Oo0_2());
                    }
                    arrayList5.add(new coil.decode.o0OoOo0_2());
                    arrayList5.add(new oo0o0Oo_2());
                    builder.OooO0o = new OooO0O0_2(OooOOO0_2.OooO0Oo(arrayList), OooOOO0_2.OooO0Oo(arrayList2), OooOOO0_2.OooO0Oo(arrayList3), OooOOO0_2.OooO0Oo(arrayList4), OooOOO0_2.OooO0Oo(arrayList5));
                    builder.OooO0oo = new EncryptedMmkvStorage(25, (byte) 0);
                    OooOO0_2 created = builder.OooO00o();
                    imageLoader = created;
                    loader = created;
                }
            }
        }
        return loader;
    }
}
