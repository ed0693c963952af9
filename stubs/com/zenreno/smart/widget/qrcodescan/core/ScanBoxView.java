// Stand-in for the scanner library's scan-box overlay (renamed into this package; the library is not served by Maven Central).
package com.zenreno.smart.widget.qrcodescan.core;

import android.content.Context;
import android.view.View;

public class ScanBoxView extends View {
    private boolean barcode;
    private boolean onlyDecodeScanBoxArea;

    public ScanBoxView(Context context) {
        super(context);
    }

    public boolean isBarcode() {
        return barcode;
    }

    public void setBarcode(boolean barcode) {
        this.barcode = barcode;
        invalidate();
    }

    public boolean isOnlyDecodeScanBoxArea() {
        return onlyDecodeScanBoxArea;
    }

    public void setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
        this.onlyDecodeScanBoxArea = onlyDecodeScanBoxArea;
    }
}
