// Stand-in for OpenCV's WeChatQRCode detector (opencv-contrib): its native library can't load here. The home screen
// builds it from the model files it copied out of the assets; nothing in the build decodes through it.
package org.opencv.wechat_qrcode;

public class WeChatQRCode {
    public WeChatQRCode(String detectorPrototxtPath, String detectorCaffeModelPath, String superResolutionPrototxtPath,
                        String superResolutionCaffeModelPath) {
    }
}
