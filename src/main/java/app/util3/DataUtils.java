/*
 * Gathers static helpers for reading length-prefixed Parcel fields, drawing child shadows,
 * decoding framed binary payloads, LZ4-compressing a file and mapping product records to SDK
 * beans. The Parcel readers share one layout: a field header int whose upper 16 bits hold the
 * size, or 0xFFFF followed by a separate int size. readObjectHeader returns the end offset that a
 * caller later passes to checkParcelEnd, and the variable-length readers leave the cursor at the
 * field's end. For payloads, parseVersionAndId and checkHeaderMagic take the version from a
 * ZENRENO marker or from byte 15, and decodeAndDecompress uses that version to choose plain
 * Base64, raw gzip, or AES decryption followed by gzip.
 */
package app.util3;

import com.zenreno.smart.refactor.data.models.Picture;
import com.zenreno.smart.refactor.data.models.ProductAndCategory;
import com.zenreno.smart.refactor.data.models.ProductTag;
import com.zenreno.smart.sdk.bean.PicUrl;
import com.zenreno.smart.sdk.bean.Product;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import androidx.camera.core.impl.OooO0o_2;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.zenreno.smart.react.RpcManagerBase;
import com.zenreno.smart.utils.FileUtils;
import com.zenreno.smart.widget.ShadowView;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import net.jpountz.lz4.LZ4FrameOutputStream;
import app.logging.Logger2;

public abstract class DataUtils {
    public static final int DEFAULT_INT = 0;

    private static final long M32 = 0xffffffffL;

    /**
     * Any version of 2 or more is accepted without checking the magic. Only versions below 2,
     * including negative bytes such as 0x80, must match str in their first 8 bytes. When the
     * marker is absent, the array needs at least 16 bytes so that byte 15 can be read.
     */
    public static boolean checkHeaderMagic(String str, byte[] bArr){
        byte version = 0;
        if("ZENRENO".equals(new String(bArr, 0, 8))) {
            version = 2;
        }else {
            version = bArr[15];
        }
        if(version < 2){
            String headerMagic  = new String(bArr, 0, 8);
            if(headerMagic.equals(str)){
                return true;
            }else {
                return false;
            }
        }else {
            return true;
        }

    }
    /**
     * Streams the source in 1024-byte chunks into an LZ4 frame. try-with-resources closes the LZ4
     * stream, which completes the frame. Any exception is only logged, so callers cannot tell
     * whether the target was written.
     */
    public static void compressLz4File(File sourceFile, File targetFile){
        try {
            Log.d("RRDataTrack", "LZ4 压缩开始");
            byte[] buffer = new byte[1024];
            try (FileInputStream in = new FileInputStream(sourceFile);
                 LZ4FrameOutputStream lz4Out = new LZ4FrameOutputStream(new FileOutputStream(targetFile))) {
                int len;
                while ((len = in.read(buffer)) != -1) {
                    lz4Out.write(buffer, 0, len);
                }
            }
            Log.d("RRDataTrack", "LZ4 压缩结束");
        } catch (Exception e) {
            Log.d("RRDataTrack", "LZ4 压缩失败 " + e);
        }
    }
    /**
     * The variable-length readers all follow one pattern: the size is read, the start position is
     * noted, the payload is read, and the cursor is set to start plus size. A size of 0 means the
     * field is absent, so they return null.
     */
    public static ArrayList readStringList(Parcel parcel, int offset) {
        int readFieldSize = readFieldSize(parcel, offset);
        int dataPosition = parcel.dataPosition();
        if (readFieldSize == 0) {
            return null;
        }
        ArrayList<String> createStringArrayList = parcel.createStringArrayList();
        // Jumping to start plus size, instead of trusting how far the read went, keeps the cursor
        // aligned with the next field header even if the declared size includes padding.
        parcel.setDataPosition(readFieldSize + dataPosition);
        return createStringArrayList;
    }
    public static byte[] readByteArray(Parcel parcel, int i) {
        int readFieldSize = readFieldSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readFieldSize == 0) {
            return null;
        }
        byte[] createByteArray = parcel.createByteArray();
        parcel.setDataPosition(dataPosition + readFieldSize);
        return createByteArray;
    }
    public static Bundle readBundle(Parcel parcel, int i) {
        int readFieldSize = readFieldSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readFieldSize == 0) {
            return null;
        }
        Bundle readBundle = parcel.readBundle();
        parcel.setDataPosition(readFieldSize + dataPosition);
        return readBundle;
    }
    /**
     * The creator reads the payload itself. The position reset afterwards keeps later fields
     * readable even if the creator consumes fewer bytes than the header declared.
     */
    public static Parcelable readParcelable(Parcel parcel, int i, Parcelable.Creator creator) {
        int readFieldSize = readFieldSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readFieldSize == 0) {
            return null;
        }
        Parcelable parcelable = (Parcelable) creator.createFromParcel(parcel);
        parcel.setDataPosition(readFieldSize + dataPosition);
        return parcelable;
    }
    public static String readString(Parcel parcel, int i) {
        int readFieldSize = readFieldSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readFieldSize == 0) {
            return null;
        }
        String readString = parcel.readString();
        parcel.setDataPosition(readFieldSize + dataPosition);
        return readString;
    }
    public static ArrayList readTypedList(Parcel parcel, int i, Parcelable.Creator creator) {
        int readFieldSize = readFieldSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readFieldSize == 0) {
            return null;
        }
        ArrayList<Parcelable> createTypedArrayList = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(readFieldSize + dataPosition);
        return createTypedArrayList;
    }
    public static Object[] readTypedArray(Parcel parcel, int i, Parcelable.Creator creator) {
        int readFieldSize = readFieldSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readFieldSize == 0) {
            return null;
        }
        Object[] array = (Object[]) parcel.createTypedArray(creator);
        parcel.setDataPosition(readFieldSize + dataPosition);
        return array;
    }
    /**
     * Any mismatch throws, whether the reader stopped short of end or went past it. Pass the value
     * returned by readObjectHeader.
     */
    public static void checkParcelEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException(new StringBuilder(String.valueOf(end).length() + 26).append("Overread allowed size end=").append(end).toString(), parcel);
        }
    }
    /**
     * Draws shadows for ShadowView children that are visible and want a shadow, each clipped to
     * its own shadow rectangle inside this group.
     */
    public static final void drawShadows(Canvas canvas, ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        int i = 0;
        while (i < childCount) {
            View childAt = viewGroup.getChildAt(i);
            if ((childAt instanceof ShadowView) && ((ShadowView) childAt).shouldDrawShadow() && childAt.getVisibility() == 0) {
                // Switches the group to a software layer (type 1) the first time a shadow is
                // needed, and leaves it that way for later children.
                if (!(viewGroup.getLayerType() == 1)) {
                    viewGroup.setLayerType(1, null);
                }
                // Example: child left 10, shadow offset X 4, right 110, right padding 4, group
                // width 200 gives a rectangle from 6 to 114. Each edge is clamped to the group
                // bounds.
                int max = Math.max(0, childAt.getLeft() - ((ShadowView) childAt).getShadowOffsetX());
                int max2 = Math.max(0, childAt.getTop() - ((ShadowView) childAt).getShadowOffsetY());
                int min = Math.min(viewGroup.getWidth(), ((ShadowView) childAt).getShadowPaddingRight() + childAt.getRight());
                int min2 = Math.min(viewGroup.getHeight(), ((ShadowView) childAt).getShadowPaddingBottom() + childAt.getBottom());
                // When the clamped rectangle is exactly the child's own size in both dimensions,
                // there is no room for a shadow and the child is skipped. With the numbers above,
                // 100 + 6 = 106 differs from 114, so the shadow is drawn.
                if (!(childAt.getWidth() + max == min) || !(childAt.getHeight() + max2 == min2)) {
                    int save = canvas.save();
                    if (!(max == 0 && max2 == 0)) {
                        canvas.translate(max, max2);
                    }
                    canvas.clipRect(0, 0, min - max, min2 - max2);
                    ((ShadowView) childAt).drawShadow(canvas);
                    canvas.restoreToCount(save);
                }
            }
            i++;
        }
    }
    public static byte[] aesKey;
    /**
     * The first call generates a 128-bit key and stores it in the public static field, and later
     * calls return that same array. If AES is unavailable, a 16-byte array is stored instead.
     */
    public static byte[] getOrCreateAesKey() {
        if (aesKey == null) {
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(128);
                aesKey = generator.generateKey().getEncoded();
            } catch (NoSuchAlgorithmException e) {
                Logger2.log("RpcMapUtil", "no aes found");
                aesKey = new byte[16];
            }
        }
        return aesKey;
    }
    /**
     * Returns (true, Base64 text) on success and (false, null) on any failure. For version 2 the
     * whole input is Base64-encoded unchanged, with no header stripped and no decompression.
     */
    public static Pair<Boolean, Object> decodeAndDecompress(byte version, String rkey, byte[] data) {
        if (version == 2) {
            // 直接按 BASE64 编码返回给上层
            String base64 = Base64.encodeToString(data, 0, data.length, Base64.NO_WRAP);
            return new Pair(true, base64);
        }

        // 头长 24
        if (data.length < 24) {
            return new Pair(false, null);
        }
        // For versions other than 2, the first 24 bytes are a header and are dropped. An input of
        // exactly 24 bytes leaves an empty body, and the gzip constructor then fails with an
        // IOException, so the result is (false, null).
        byte[] tmp = new byte[data.length - 24];
        System.arraycopy(data, 24, tmp, 0, tmp.length);
        byte[] decrypted ;
        InputStream inputStream = null;
        if (version == 0) {

            inputStream = new ByteArrayInputStream(tmp, 0, tmp.length);
        } else {
            // Every version except 0 and 2 is treated as AES/CBC with PKCS5 padding, using a key
            // derived from rkey through FileUtils.toKeyBytes. A bad key or padding error is logged
            // and ends as (false, null).
            SecretKeySpec spec = new SecretKeySpec(FileUtils.toKeyBytes(rkey), "AES");
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                byte[] iv = new byte[cipher.getBlockSize()];
                IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
                cipher.init(Cipher.DECRYPT_MODE, spec, ivParameterSpec);
                decrypted = cipher.doFinal(tmp, 0, tmp.length);
            } catch (Exception e) {
                Logger2.log("RpcMapUtil", "decrypt fail: " + e.getMessage());
                decrypted = null;
            }

            if (decrypted == null) {
                return new Pair(false, null);
            }
            inputStream = new ByteArrayInputStream(decrypted);
        }

        // Decompressed bytes go straight into a Base64 encoder, so the full plain payload is never
        // held in memory, only its Base64 form.
        try (GZIPInputStream gis = new GZIPInputStream(inputStream, 2048)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream(2048);
            Base64OutputStream base64er = new Base64OutputStream(out, Base64.NO_WRAP);
            int n;
            byte[] b2 = new byte[1024];
            try {
                while ((n = gis.read(b2)) != -1) {
                    base64er.write(b2, 0, n);
                }
            } catch (Exception e) {
                androidx.camera.core.impl.utils.AndroidLog.warn("RpcMapUtil", "parseMap read fail: " + e.getMessage());
                return new Pair(false, null);
            }
            // Closing the Base64 stream writes the last partial group and its padding. Reading out
            // before this would lose up to the final three input bytes.
            base64er.close();
            String base64 = out.toString();
            return new Pair(true, base64);
        } catch (IOException e) {
            return new Pair(false, null);
        }
    }
    //return version (byte) and msgId (Integer) if any
    public static Pair<Byte, Integer> parseVersionAndId(byte[] data) {
        Byte version = null;
        Integer id = null;
        if ("ZENRENO".equals(new String(data, 0, 8))){
            version = 2;
        } else {
            version = data[15];
        }
        // Versions 0 and 1 carry the message id at offset 16, while version 2 carries it at offset
        // 8, right after the marker. Any other version is logged and returned with a null id.
        switch (version) {
            case 0: case 1:
                id = RpcManagerBase.readLittleEndianInt(16, data);
                break;
            case 2:
                id = RpcManagerBase.readLittleEndianInt(8, data);
                break;
            default:
                androidx.camera.core.impl.utils.AndroidLog.warn("RpcMapUtil", "parseVersionAndMsgId: unsupported version: " + version);
        }
        return new Pair(version, id);
    }
    /**
     * Returns null when the field size is 0. Otherwise the size must be exactly 4, or
     * checkExpectedSize throws.
     */
    public static Float readFloatObject(Parcel parcel, int i){
        Float f = null;
        int readFieldSize = readFieldSize(parcel, i);
        if (readFieldSize == 0) {
            return f;
        }
        checkExpectedSize(parcel, readFieldSize, 4);
        return Float.valueOf(parcel.readFloat());
    }
    public static IBinder readBinder(Parcel parcel, int i) {
        int readFieldSize = readFieldSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readFieldSize == 0) {
            return null;
        }
        IBinder readStrongBinder = parcel.readStrongBinder();
        parcel.setDataPosition(readFieldSize + dataPosition);
        return readStrongBinder;
    }
    /**
     * The fixed-size readers require the declared size to match exactly (4 bytes for int, boolean,
     * float and byte, 8 for long) and throw ParseException otherwise.
     */
    public static int readInt(Parcel parcel, int i) {
        readAndCheckSize(parcel, i, 4);
        return parcel.readInt();
    }
    public static long readLong(Parcel parcel, int i) {
        readAndCheckSize(parcel, i, 8);
        return parcel.readLong();
    }
    /**
     * Moves past a field of any type using only its declared size, with the same header rules as
     * readFieldSize.
     */
    public static void skipField(Parcel parcel, int i) {
        int readFieldSize = readFieldSize(parcel, i);
        parcel.setDataPosition(readFieldSize + parcel.dataPosition());
    }
    // Sizes below 0xffff are packed into the header's upper 16 bits; otherwise an int follows.
    public static int readFieldSize(Parcel parcel, int i) {
        // Example: header 0x00080003 has upper bits 0x0008, so the size is 8. A header 0xFFFF0003
        // causes the next int to be read as the size. The char cast makes the packed size
        // unsigned, from 0 to 65534.
        if ((i & -65536) != -65536) {
            return (char) (i >> 16);
        }
        return parcel.readInt();
    }
    /**
     * Returns the absolute end offset of the object, which is the start position after the size
     * plus the declared size.
     */
    public static int readObjectHeader(Parcel parcel) {
        int readInt = parcel.readInt();
        int readFieldSize = readFieldSize(parcel, readInt);
        int dataPosition = parcel.dataPosition();
        // Only the low 16 bits of the header are compared with 20293. The upper bits carry the
        // size.
        if ((char) readInt != 20293) {
            StringBuilder sb = new StringBuilder("Expected object header. Got 0x");
            sb.append(Integer.toHexString(readInt));
            throw new SafeParcelReader.ParseException(sb.toString(), parcel);
        }
        int i = readFieldSize + dataPosition;
        // A negative size read from the separate size int makes the end fall before the start.
        // That case, and an end past dataSize, are both rejected here.
        if (i < dataPosition || i > parcel.dataSize()) {
            StringBuilder sb2 = new StringBuilder("Size read is invalid start=");
            sb2.append(dataPosition);
            sb2.append(" end=");
            sb2.append(i);
            throw new SafeParcelReader.ParseException(sb2.toString(), parcel);
        }
        return i;
    }
    /**
     * A byte is stored as a full 4-byte int, and the cast keeps only its low 8 bits.
     */
    public static byte readByte(Parcel parcel, int i){
        readAndCheckSize(parcel, i, 4);
        return (byte) parcel.readInt();
    }
    /**
     * Throws with a message such as "Expected size 4 got 8 (0x8)". The computed capacity is only a
     * buffer-size hint.
     */
    public static void checkExpectedSize(Parcel parcel, int size, int expected) {
        if (size == expected) {
            return;
        }
        String hexString = Integer.toHexString(size);
        int expectedLength = String.valueOf(expected).length();
        int sizeLength = String.valueOf(size).length();
        // With expected 4 and size 8: hex length 1, plus (1 + 19 + 1 + 4), plus 1 gives 27, which
        // is the exact length of the message above.
        int capacity = String.valueOf(hexString).length() + (expectedLength + 19 + sizeLength + 4) + 1;
        String message = androidx.camera.camera2.internal.OooOO0O_2.OooOOo(new StringBuilder(capacity).append("Expected size ")
                .append(expected).append(" got ").append(size), " (0x", hexString, ")");
        throw new SafeParcelReader.ParseException(message, parcel);
    }
    /**
     * Same check as checkExpectedSize, except that the size is first read from the field header i.
     */
    public static void readAndCheckSize(Parcel parcel, int i, int i2) {
        int readFieldSize = readFieldSize(parcel, i);
        if (readFieldSize == i2) {
            return;
        }
        String hexString = Integer.toHexString(readFieldSize);
        int expectedLength = String.valueOf(i2).length();
        int sizeLength = String.valueOf(readFieldSize).length();
        int capacity = String.valueOf(hexString).length() + (expectedLength + 19 + sizeLength + 4) + 1;
        String message = androidx.camera.camera2.internal.OooOO0O_2.OooOOo(new StringBuilder(capacity).append("Expected size ")
                .append(i2).append(" got ").append(readFieldSize), " (0x", hexString, ")");
        throw new SafeParcelReader.ParseException(message, parcel);
    }
    /**
     * Any nonzero int reads as true, not just 1.
     */
    public static boolean readBoolean(Parcel parcel, int i){
        readAndCheckSize(parcel, i, 4);
        return parcel.readInt() != 0;
    }
    public static float readFloat(Parcel parcel, int i) {
        readAndCheckSize(parcel, i, 4);
        return parcel.readFloat();
    }

    /**
     * Copies fields from the stored product and its category into a new SDK Product. The code
     * comes from the category and tuyaPid is always null. Pictures and tags are mapped one-to-one
     * into new SDK bean objects in their original order.
     */
    public static final Product toProductBean(ProductAndCategory productAndCategory) {
        Product product = new Product();
        product.setId(productAndCategory.getProduct().getId());
        product.setCode(productAndCategory.getCategory().getCode());
        product.setPackageName(productAndCategory.getProduct().getPackagename());
        product.setModel(productAndCategory.getProduct().getModel());
        product.setName(productAndCategory.getProduct().getName());
        product.setTuyaPid(null);
        product.setRrPid(productAndCategory.getProduct().getProductId());
        product.setSsid(productAndCategory.getProduct().getSsid());
        product.setPicUrl(productAndCategory.getProduct().getPicurl());
        product.setCardPicUrl(productAndCategory.getProduct().getCardpicurl());
        product.setResetWiFiPicUrl(productAndCategory.getProduct().getResetwifipicurl());
        Iterable<Picture> pictures = (Iterable) productAndCategory.getProduct().getPictures();
        // collectionSizeOrDefault presizes the list to the collection's size, or to 10 when the
        // iterable is not a Collection.
        ArrayList<PicUrl> arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pictures, 10));
        for (Picture picture : pictures) {
            PicUrl picUrl = new PicUrl();
            picUrl.setPicUrl(picture.getPicUrl());
            picUrl.setCardPicUrl(picture.getCardPicUrl());
            picUrl.setWifiPicUrl(picture.getWifiPicUrl());
            picUrl.setColors(picture.getColors());
            arrayList.add(picUrl);
        }
        product.setPictures(arrayList);
        product.setMinVersion(productAndCategory.getProduct().getMinVersionRaw());
        product.setScope(productAndCategory.getProduct().getScope());
        product.setNcMode(productAndCategory.getProduct().getNcMode());
        Iterable<ProductTag> productTags = (Iterable) productAndCategory.getProduct().getProductTags();
        ArrayList<com.zenreno.smart.sdk.bean.ProductTag> arrayList2 = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(productTags, 10));
        for (ProductTag productTag : productTags) {
            com.zenreno.smart.sdk.bean.ProductTag productTag2 = new com.zenreno.smart.sdk.bean.ProductTag();
            productTag2.setName(productTag.getName());
            productTag2.setForceShow(productTag.getForceShow());
            productTag2.setPluginLevel(productTag.getPluginLevel());
            productTag2.setRequirePlugin(productTag.getRequirePlugin());
            arrayList2.add(productTag2);
        }
        product.setProductTags(arrayList2);
        return product;
    }
}
