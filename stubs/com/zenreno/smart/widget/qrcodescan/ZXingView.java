// Stand-in for the scanner library's ZXing-backed view (renamed into this package; the library is not served by Maven Central).
package com.zenreno.smart.widget.qrcodescan;

import android.content.Context;
import android.util.AttributeSet;

import com.zenreno.smart.widget.qrcodescan.core.QRCodeView;

public class ZXingView extends QRCodeView {
    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXingView(Context context) {
        super(context, null);
    }
}
