// Stand-in for the QR/bar-code scanner library's decode modes (renamed into this package; the library is not served by Maven Central).
package com.zenreno.smart.widget.qrcodescan.core;

public enum BarcodeType {
    ALL, ONE_DIMENSION, TWO_DIMENSION, ONLY_QR_CODE, ONLY_CODE_128, ONLY_EAN_13, HIGH_FREQUENCY, CUSTOM
}
