// Stand-in for OpenCV's WeChatQRCode detector (opencv-contrib): its native library can't load here. The home screen
// builds it from the model files it copied out of the assets; the scan view's frames are decoded with ZXing's QR
// reader instead of the CNN models.
package org.opencv.wechat_qrcode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.opencv.core.Mat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class WeChatQRCode {
    public WeChatQRCode(String detectorPrototxtPath, String detectorCaffeModelPath, String superResolutionPrototxtPath,
                        String superResolutionCaffeModelPath) {
    }

    public List<String> detectAndDecode(Mat img) {
        List<String> texts = new ArrayList<>();
        if (img.width <= 0 || img.height <= 0) {
            return texts;
        }
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(img.width, img.height, img.pixels)));
        Map<DecodeHintType, Object> hints = Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new QRCodeReader().decode(bitmap, hints);
            texts.add(result.getText());
        } catch (ReaderException notFound) {
            // no QR code in this frame
        }
        return texts;
    }
}
