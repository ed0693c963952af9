/*
 * Builds seven shared ZXing decode-hint maps once, in the static initializer, each limiting
 * POSSIBLE_FORMATS to a different set of barcode formats. Every map also sets TRY_HARDER to true
 * and CHARACTER_SET to utf-8, so the maps differ only in which formats the reader looks for. The
 * maps are public and mutable, so a change made through one reference is seen by every caller.
 */
package app.barcode.hints;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;

public abstract class ScanHints {
    public static final EnumMap defaultHints;
    public static final EnumMap code128Hints;
    public static final EnumMap ean13Hints;
    public static final EnumMap matrixHints;
    public static final EnumMap productHints;
    public static final EnumMap qrHints;
    public static final EnumMap linearHints;

    static {
        // The widest set: all 17 formats listed below.
        EnumMap defaultEnumMap = defaultHints = new EnumMap(DecodeHintType.class);
        ArrayList defaultNames = new ArrayList();
        defaultNames.add(BarcodeFormat.AZTEC);
        defaultNames.add(BarcodeFormat.CODABAR);
        defaultNames.add(BarcodeFormat.CODE_39);
        defaultNames.add(BarcodeFormat.CODE_93);
        defaultNames.add(BarcodeFormat.CODE_128);
        defaultNames.add(BarcodeFormat.DATA_MATRIX);
        defaultNames.add(BarcodeFormat.EAN_8);
        defaultNames.add(BarcodeFormat.EAN_13);
        defaultNames.add(BarcodeFormat.ITF);
        defaultNames.add(BarcodeFormat.MAXICODE);
        defaultNames.add(BarcodeFormat.PDF_417);
        defaultNames.add(BarcodeFormat.QR_CODE);
        defaultNames.add(BarcodeFormat.RSS_14);
        defaultNames.add(BarcodeFormat.RSS_EXPANDED);
        defaultNames.add(BarcodeFormat.UPC_A);
        defaultNames.add(BarcodeFormat.UPC_E);
        defaultNames.add(BarcodeFormat.UPC_EAN_EXTENSION);
        defaultEnumMap.put(DecodeHintType.POSSIBLE_FORMATS, defaultNames);
        defaultHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        defaultHints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // The 13 formats of the default list, without AZTEC, DATA_MATRIX, MAXICODE and QR_CODE.
        linearHints = new EnumMap(DecodeHintType.class);
        ArrayList names = new ArrayList();
        names.add(BarcodeFormat.CODABAR);
        names.add(BarcodeFormat.CODE_39);
        names.add(BarcodeFormat.CODE_93);
        names.add(BarcodeFormat.CODE_128);
        names.add(BarcodeFormat.EAN_8);
        names.add(BarcodeFormat.EAN_13);
        names.add(BarcodeFormat.ITF);
        names.add(BarcodeFormat.PDF_417);
        names.add(BarcodeFormat.RSS_14);
        names.add(BarcodeFormat.RSS_EXPANDED);
        names.add(BarcodeFormat.UPC_A);
        names.add(BarcodeFormat.UPC_E);
        names.add(BarcodeFormat.UPC_EAN_EXTENSION);
        linearHints.put(DecodeHintType.POSSIBLE_FORMATS, names);
        linearHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        linearHints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // Only the four formats that the linear list leaves out.
        matrixHints = new EnumMap(DecodeHintType.class);
        ArrayList matrixNames = new ArrayList();
        matrixNames.add(BarcodeFormat.AZTEC);
        matrixNames.add(BarcodeFormat.DATA_MATRIX);
        matrixNames.add(BarcodeFormat.MAXICODE);
        matrixNames.add(BarcodeFormat.QR_CODE);
        matrixHints.put(DecodeHintType.POSSIBLE_FORMATS, matrixNames);
        matrixHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        matrixHints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // singletonList fixes this format list at one entry; adding to it throws
        // UnsupportedOperationException. The same holds for the CODE_128 and EAN_13 maps.
        EnumMap enumMap3 = qrHints = new EnumMap(DecodeHintType.class);
        enumMap3.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        qrHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        qrHints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        EnumMap enumMap4 = code128Hints = new EnumMap(DecodeHintType.class);
        enumMap4.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.CODE_128));
        code128Hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        code128Hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        EnumMap enumMap5 = ean13Hints = new EnumMap(DecodeHintType.class);
        enumMap5.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.EAN_13));
        ean13Hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        ean13Hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // A mixed set of four formats: QR_CODE, UPC_A, EAN_13 and CODE_128.
        productHints = new EnumMap(DecodeHintType.class);
        ArrayList productNames = new ArrayList();
        productNames.add(BarcodeFormat.QR_CODE);
        productNames.add(BarcodeFormat.UPC_A);
        productNames.add(BarcodeFormat.EAN_13);
        productNames.add(BarcodeFormat.CODE_128);
        productHints.put(DecodeHintType.POSSIBLE_FORMATS, productNames);
        productHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        productHints.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }
}
