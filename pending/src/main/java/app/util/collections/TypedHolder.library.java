/*
 * One class whose behaviour depends on the int type code given to a constructor: the shared fields
 * data (an Object) and count (an int) mean something different in each group of methods. The
 * groups are a Glide bitmap-to-bytes transcoder, a wrapper that truncates a Bouncy Castle digest,
 * a weak-reference bitmap cache keyed by MapOverlay, a ring of recorded base APK paths, a chain of
 * SoLoader recovery strategies, a small set of long values, and a growable char buffer for JSON
 * text. Each method casts data to the type it expects, so calling a method that does not match how
 * the instance was built throws ClassCastException. The char buffer can be handed back to a shared
 * pool, and toString reports according to type.
 */
package app.util.collections;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.OooOO0_2;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.recyclerview.widget.o000OOo0_2;

import bitmapcache.BitmapReference;
import bitmapcache.CachedBitmap;
import bitmapcache.MapOverlay;

import coil.memory.WeakMemoryCache;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.facebook.soloader.SoSource;
import com.facebook.soloader.recovery.RecoveryStrategy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenreno.smart.widget.AlertController;
import com.zenreno.smart.widget.AlertDialog2;
import com.zenreno.smart.widget.AlertParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.json.internal.InternalJsonWriter;
import kotlinx.serialization.json.internal.OooO0O0_2;
import kotlinx.serialization.json.internal.OooO0OO_2;
import kotlinx.serialization.json.internal.o0ooOOo_2;

import com.polidea.rxandroidble2.LogOptions.Logger;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.SavableDigest;

// What data and count hold depends on type.
public final class TypedHolder implements InternalJsonWriter, WeakMemoryCache, ResourceTranscoder, RecoveryStrategy, AccessibilityViewCommand, Digest {

    /**
     * Type 7 builds the empty map used by the bitmap cache methods. Type 8 sets JPEG at quality
     * 100 for transcode. Type 10 sets a five-slot path ring with count 0. Any other code gets an
     * ArrayList with count 128.
     */
    public TypedHolder(int type) {
        this.type = type;
        switch (type) {
            case 7:
                data = new LinkedHashMap();
                break;
            case 8:
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                data = compressFormat;
                count = 100;
                break;
            case 10:
                data = new String[5];
                count = 0;
                break;
            default:
                data = new ArrayList();
                count = 128;
                break;
        }
    }

    /**
     * Only type is set; data stays null and count keeps its default, so methods that read data
     * need another constructor.
     */
    public TypedHolder(int type, boolean bl) {
        this.type = type;
    }

    /**
     * This constructor and the one taking (int, Object, int) assign the same fields and differ
     * only in argument order.
     */
    public TypedHolder(Object owner, int count, int type) {
        this.type = type;
        data = owner;
        this.count = count;
    }

    /**
     * Here count is the index of the next strategy recover will try.
     */
    public TypedHolder(RecoveryStrategy[] strategies) {
        this.type = 11;
        this.data = strategies;
        this.count = 0;
    }

    public TypedHolder(int count, Object data, int type) {
        this.type = type;
        this.count = count;
        this.data = data;
    }


    @Override
    public Resource transcode(Resource resource, Options options) {
        // data must hold a Bitmap.CompressFormat and count a quality that Bitmap.compress accepts
        // (0 to 100). The input resource is recycled once its bytes are written, because the
        // returned byte resource replaces it.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) data, count, stream);
        resource.recycle();
        return new com.bumptech.glide.load.resource.bitmap.oo0o0Oo_2(stream.toByteArray());
    }

    @Override
    public final void update(byte[] array, int i, int i2) {
        ((SavableDigest) data).update(array, i, i2);
    }

    @Override
    public final void reset() {
        ((SavableDigest) data).reset();
    }

    @Override
    public final void update(byte b) {
        ((SavableDigest) data).update(b);
    }

    @Override
    public final String getAlgorithmName() {
        // The suffix is the truncated output size in bits; for example, count 20 gives "name/160".
        return ((SavableDigest) data).getAlgorithmName() + "/" + (count * 8);
    }

    @Override
    public final int getDigestSize() {
        // This reports the truncated length count, not the wrapped digest's own size.
        return count;
    }

    @Override
    public final int OooO0oo(int i, byte[] bArr) {
        // The digest is finished into a buffer of its full size, and only the first count bytes
        // are copied to bArr at offset i. count must not exceed that full size, and bArr must have
        // count bytes free from i, or arraycopy throws.
        SavableDigest digest = (SavableDigest) data;
        byte[] bArr2 = new byte[digest.getDigestSize()];
        digest.OooO0oo(0, bArr2);
        int i2 = count;
        System.arraycopy(bArr2, 0, bArr, i, i2);
        return i2;
    }

    /**
     * The value in count is passed to the behaviour held in data; returning true reports the
     * command as handled.
     */
    @Override
    public final boolean OooOO0o(View view) {
        ((BottomSheetBehavior) data).Oooo0O0(count);
        return true;
    }

    @Override
    public final synchronized void trimMemory(int level) {
        // Levels from 10 upward trigger a sweep, except exactly 20: 15 sweeps, while 5 and 20 do
        // not.
        if (level >= 10 && level != 20) {
            trimToSize();
        }
    }

    @Override
    public final synchronized CachedBitmap get(MapOverlay targetMatcher) {
        // Lists are kept in descending priority, so the first entry whose bitmap has not been
        // collected is the best live match.
        ArrayList<BitmapReference> arrayList = (ArrayList<BitmapReference>) ((LinkedHashMap) data).get(targetMatcher);
        if (arrayList == null) {
            return null;
        }
        int size = arrayList.size();
        CachedBitmap data = null;
        for (int i = 0; i < size; i++) {
            CachedBitmap cached;
            BitmapReference bitmapReference = arrayList.get(i);
            Bitmap result = (Bitmap) bitmapReference.bitmapRef.get();
            if (result != null) {
                cached = new CachedBitmap(result, bitmapReference.params);
            } else {
                cached = null;
            }
            if (cached != null) {
                data = cached;
                break;
            }
        }
        // count counts cache operations since the last sweep. It is tested before increment, so a
        // stored 10 becomes 11 and then trimToSize resets it to 0, giving one sweep every eleven
        // operations.
        int i2 = count;
        count = i2 + 1;
        if (i2 >= 10) {
            trimToSize();
        }
        return data;
    }

    @Override
    public final synchronized void set(MapOverlay key, Bitmap bitmapRef, Map params, int priority) {
        LinkedHashMap<MapOverlay, ArrayList<BitmapReference>> bitmapReferences = (LinkedHashMap<MapOverlay, ArrayList<BitmapReference>>) data;
        ArrayList<BitmapReference> arrayList = bitmapReferences.get(key);
        if (arrayList == null) {
            arrayList = new ArrayList<BitmapReference>();
            bitmapReferences.put(key, arrayList);
        }
        ArrayList<BitmapReference> arrayList2 = arrayList;
        // The identity hash together with the reference check in the loop matches the exact same
        // Bitmap object, not an equal one.
        int hash = System.identityHashCode(bitmapRef);
        BitmapReference bitmapReference = new BitmapReference(hash, new WeakReference<Bitmap>(bitmapRef), params, priority);
        int i = arrayList2.size();
        int j = 0;
        // Entries stay sorted by descending priority; the same bitmap is replaced in place.
        while (true) {
            if (j >= i) {
                arrayList2.add(bitmapReference);
                break;
            }
            BitmapReference bitmapReference2 = arrayList2.get(j);
            // Entries with higher priority are skipped. For priorities [5,3,1], a new bitmap with
            // priority 3 stops at index 1 and is inserted there, giving [5,3(new),3,1]. If index 1
            // already held that same bitmap, it is replaced instead.
            if (priority < bitmapReference2.priority) {
                j++;
                continue;
            }
            if (bitmapReference2.hash == hash && bitmapReference2.bitmapRef.get() == bitmapRef) {
                arrayList2.set(j, bitmapReference);
            } else {
                arrayList2.add(j, bitmapReference);
            }
            break;
        }
        int i2 = count;
        count = i2 + 1;
        if (i2 >= 10) {
            trimToSize();
        }
    }

    // Drops entries whose bitmaps have been garbage collected.
    public final void trimToSize() {
        // The operation counter restarts here. A list of zero or one entry is dropped when it is
        // empty or its only bitmap is gone. In longer lists, n3 counts removals so that i - n3
        // stays on the right element: for [live, dead, live], index 1 is removed and the third
        // entry is then read at index 1. A key whose list ends up empty is removed.
        count = 0;
        Iterator<ArrayList<BitmapReference>> it = ((LinkedHashMap<MapOverlay, ArrayList<BitmapReference>>)data).values().iterator();
        while (it.hasNext()) {
            List<BitmapReference> arrayList = it.next();
            int n2 = arrayList.size();
            int n3 = 0;
            if (n2 <= 1) {
                BitmapReference bitmapReference = (BitmapReference) kotlin.collections.CollectionsKt.firstOrNull(arrayList);
                Bitmap bitmap = null;
                if (bitmapReference != null) {
                    bitmap = (Bitmap)bitmapReference.bitmapRef.get();
                }
                boolean bl2 = bitmap == null;
                if (!bl2) continue;
                it.remove();
                continue;
            }
            int n4 = arrayList.size();
            for (int i = 0; i < n4; ++i) {
                int n5;
                if (((BitmapReference)arrayList.get(n5 = i - n3)).bitmapRef.get() != null) continue;
                arrayList.remove(n5);
                ++n3;
            }
            if (!arrayList.isEmpty()) continue;
            it.remove();
        }
    }

    /**
     * The method returns false without change if the path is already in any slot. Otherwise it
     * logs, writes into slot count modulo the array length, and increments count. Once the ring is
     * full the oldest slot is overwritten: with count 7 and five slots, slot 2 is written. The log
     * is built before storing, so it lists only earlier paths.
     */
    public final boolean recordBaseApkPath(String newApk) {
        boolean z2;
        synchronized (this) {
            String[] strArr = (String[]) this.data;
            int i = strArr.length;
            int i2 = 0;
            while (true) {
                if (i2 >= i) {
                    z2 = false;
                    break;
                }
                if (newApk.equals(strArr[i2])) {
                    z2 = true;
                    break;
                }
                i2++;
            }
            if (z2) {
                return false;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("Recording new base apk path: ");
            sb.append(newApk);
            sb.append("\n");
            describePaths(sb);
            Log.w("SoLoader", sb.toString());
            String[] strArr2 = (String[]) this.data;
            int i3 = this.count;
            strArr2[i3 % strArr2.length] = newApk;
            this.count = i3 + 1;
            return true;
        }
    }

    /**
     * count is the total ever recorded, which can exceed the number of slots. The loop walks back
     * from the newest entry; with count 7 and five slots it visits slots 1, 0, 4, 3, 2. With count
     * 2 it prints two lines, because indices below zero are skipped. Existence is checked at call
     * time.
     */
    public final synchronized void describePaths(StringBuilder sb) {
        sb.append("Previously recorded ");
        sb.append(this.count);
        sb.append(" base apk paths.");
        if (this.count > 0) {
            sb.append(" Most recent ones:");
        }
        int i = 0;
        while (true) {
            String[] strArr = (String[]) this.data;
            if (i < strArr.length) {
                int i2 = this.count - i;
                int i3 = i2 + -1;
                if (i3 >= 0) {
                    int index = i3 % strArr.length;
                    String str = strArr[index];
                    sb.append("\n");
                    sb.append(str);
                    sb.append(" (");
                    sb.append(new File(str).exists() ? "exists" : "does not exist");
                    sb.append(")");
                }
                i++;
            } else {
                return;
            }
        }
    }

    // Tries the strategies in turn, at most six, until one recovers.
    @Override
    public boolean recover(UnsatisfiedLinkError error, SoSource[] soSources) {
        // count persists across calls, so each strategy is tried at most once over the instance's
        // life. A later call resumes after the strategy that last succeeded, and after six
        // attempts every call returns false. The array needs at least six entries, or indexing
        // past its end throws.
        while (true) {
            int i = this.count;
            RecoveryStrategy[] arrayOfRecoveryStrategy = (RecoveryStrategy[])this.data;
            if (i < 6) {
                this.count = i + 1;
                if (!arrayOfRecoveryStrategy[i].recover(error, soSources))
                    continue;
                break;
            }
            return false;
        }
        return true;
    }

    /**
     * Duplicates are ignored through the linear contains scan. When full, the array grows to the
     * larger of sz + 1 and twice its length: length 4 grows to 8, and an empty array grows to 1.
     */
    public final void add(long value) {
        if (!contains(value)) {
            int sz = this.count;
            long[] es = (long[])this.data;
            if (sz >= es.length) {
                long[] newArray = Arrays.copyOf(es, Math.max(sz + 1, es.length * 2));
                this.data = newArray;
                es = newArray;
            }
            es[sz] = value;
            if (sz >= this.count)
                this.count = sz + 1;
        }
    }

    public final boolean contains(long value) {
        for (int i = 0, n = this.count; i < n; ++i) {
            if (((long[])this.data)[i] == value)
                return true;
        }
        return false;
    }

    /**
     * Later values shift left by one, and only count shrinks, so the last old slot keeps a stale
     * copy beyond count. Because add rejects duplicates, there is at most one match.
     */
    public final void remove(long value) {
        for (int i = 0, n = this.count; i < n; ++i) {
            if (value == ((long[])this.data)[i]) {
                for (int j = i, n2 = this.count - 1; j < n2; ++j)
                    ((long[])this.data)[j] = ((long[])this.data)[j + 1];
                --this.count;
                return;
            }
        }
    }
    /**
     * The sum adds the OooO0O0 field of every element in the array held in data.
     */
    public final int totalSize() {
        o000OOo0_2[] lineEndingWithCRs = (o000OOo0_2[])this.data;
        int sz = 0;
        for (o000OOo0_2 lineEndingWithCR : lineEndingWithCRs) {
            sz += lineEndingWithCR.OooO0O0;
        }
        return sz;
    }

    /**
     * capacity is the number of chars already used and minCapacity is the room needed. The buffer
     * grows when its length is at or below the sum, to the larger of that sum and twice the used
     * size. For example, used 10, needed 4 and length 14 grows to 20.
     */
    public final void ensureCapacity(int capacity, int minCapacity) {
        int newC = minCapacity + capacity;
        if (((char[])this.data).length <= newC)
            this.data = Arrays.copyOf((char[])this.data, (newC < capacity * 2) ? (capacity * 2) : newC);
    }

    /**
     * getClass throws NullPointerException for a null string before anything is written.
     */
    public final void appendString(String string) {
        string.getClass();
        int length = string.length();
        if (length == 0) return;
        ensureCapacity(this.count, length);
        string.getChars(0, string.length(), (char[])this.data, this.count);
        this.count += length;
    }

    public final void appendLong(long value) {
        appendString(String.valueOf(value));
    }

    /**
     * Room for the text plus both quotes is reserved first, and the raw characters are copied
     * after the opening quote. If the scan finds nothing to escape, only the closing quote is
     * added.
     */
    public final void appendEscapedString(String string) {
        string.getClass();
        int length = string.length() + 2;
        ensureCapacity(this.count, length);
        char[] array = (char[])this.data;
        int offset = this.count;
        array[offset++] = '"';
        int strLength = string.length();
        int endOffset = strLength + offset;
        string.getChars(0, strLength, array, offset);
        for (int i = offset; i < endOffset; i++) {
            char c = array[i];
            byte[] escape = o0ooOOo_2.OooO0O0;
            if (c < escape.length && escape[c] != 0) {
                // From the first character that needs escaping on, the rest is rewritten one character at a time.
                int j = i - offset;
                while (j < strLength) {
                    ensureCapacity(i, 2);
                    char d = string.charAt(j);
                    byte[] flags = o0ooOOo_2.OooO0O0;
                    if (d < flags.length) {
                        byte i2 = flags[d];
                        if (i2 != 0) {
                            if (i2 != 1) {
                                char c2 = (char)i2;
                                array = (char[])this.data;
                                array[i] = '\\';
                                array[i + 1] = c2;
                                i += 2;
                                this.count = i;
                            } else {
                                String replacement = o0ooOOo_2.OooO00o[d];
                                replacement.getClass();
                                ensureCapacity(i, replacement.length());
                                char[] replacementChars = (char[])this.data;
                                replacement.getChars(0, replacement.length(), replacementChars, i);
                                i += replacement.length();
                                this.count = i;
                            }
                        } else {
                            array = (char[])this.data;
                            array[i] = (char)d;
                            i++;
                        }
                    } else {
                        array = (char[])this.data;
                        array[i] = (char)d;
                        i++;
                    }
                    j++;
                }
                // One more slot is ensured, because the escaped text may have filled the buffer
                // exactly.
                ensureCapacity(i, 1);
                ((char[])data)[i] = '\"';
                count = i + 1;
                return;
            }
        }
        // This cannot overflow, because the first ensureCapacity reserved length + 2.
        array[endOffset] = '\"';
        this.count = endOffset + 1;
    }

    /**
     * The buffer rejoins the shared pool only while the pooled total stays below the
     * OooO0O0_2.OooO00o limit; otherwise it is dropped. The pool is shared, so it is locked during
     * the update.
     */
    public final void recycle() {
        OooO0OO_2 instance = OooO0OO_2.OooO0OO;
        char[] array = (char[])this.data;
        array.getClass();
        synchronized (instance) {
            int bufferPosition = instance.OooO0O0;
            if (!(array.length + bufferPosition >= OooO0O0_2.OooO00o)) {
                instance.OooO0O0 = bufferPosition + array.length;
                instance.OooO00o.addLast(array);
            }
        }
    }

    @Override
    public final String toString() {
        // Type 6 returns the first count chars of the buffer, and type 14 describes a logger setup
        // with count as the log level. Any other type falls back to Object.toString.
        switch (this.type) {
            case 6:
                return new String((char[])this.data, 0, this.count);
            case 14:
                int logLevel = this.count;
                return "LoggerSetup{logLevel=" + logLevel + ", macAddressLogSetting=" + 2147483647 + ", uuidLogSetting=" + 2147483647 + ", shouldLogAttributeValues=" + false + ", shouldLogScannedPeripherals=" + true + ", logger=" + ((Logger) this.data) + "}";
            default:
                return super.toString();
        }
    }
}
