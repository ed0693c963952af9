/*
 * Holds the GIF and WebP decoders, each created once when the class loads, and wraps an already
 * decoded animated image in a holder. decodeAnimatedImage names a ResultBuilder after the uri,
 * builds an AnimatedImageResult from it, releases the builder's buffers whether or not that
 * succeeds, and returns the result inside an AnimatedImageHolder flagged as animated.
 */
package app.animated;

import app.image.AnimatedImageHolder;
import app.remote.BlueRemoteDevice;

import com.facebook.animated.gif.GifImage;
import com.facebook.animated.webp.WebPImage;
import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.animated.factory.AnimatedImageDecoder;
import com.facebook.imagepipeline.animated.factory.AnimatedImageFactory;
import com.facebook.imagepipeline.common.OooO0O0_2;

import org.bouncycastle.jcajce.util.OooO00o_2;

public final class AnimatedImageFactoryImpl implements AnimatedImageFactory {
    public static final AnimatedImageDecoder gifDecoder;
    public static final AnimatedImageDecoder webPDecoder;

    // The decoders are optional; each stays null when it cannot be created.
    static {
        AnimatedImageDecoder webPDecoderInstance = null;
        AnimatedImageDecoder gifDecoderInstance = null;

        try {
            // Catching Throwable absorbs errors as well as exceptions, so class loading never
            // fails when a decoder cannot be built.
            gifDecoderInstance = (AnimatedImageDecoder) GifImage.class.newInstance();
        } catch (Throwable unused) {
        }
        gifDecoder = gifDecoderInstance;
        try {
            webPDecoderInstance = (AnimatedImageDecoder) WebPImage.class.newInstance();
        } catch (Throwable unused2) {
        }
        webPDecoder = webPDecoderInstance;
    }

    public AnimatedImageFactoryImpl(OooO00o_2 stateHolder, BlueRemoteDevice blueRemoteDevice, boolean enabled) {
    }

    public static AnimatedImageHolder decodeAnimatedImage(String uri, OooO0O0_2 options, AnimatedImage image) {
        // Throws NullPointerException when options is null, before any builder is made.
        options.getClass();
        app.result.ResultBuilder builder =
                new app.result.ResultBuilder(image);
        builder.firstBuffer = null;
        builder.secondBuffer = null;
        builder.name = uri;
        app.result.AnimatedImageResult animatedImageResult;
        try {
            animatedImageResult =
                    new app.result.AnimatedImageResult(builder);
        } finally {
            // The builder's buffers are released even when building the result fails.
            app.reference.BufferReference.release(builder.firstBuffer);
            builder.firstBuffer = null;
            // The second buffer goes through closeSafely rather than release, unlike the first.
            app.reference.BufferReference.closeSafely(builder.secondBuffer);
            builder.secondBuffer = null;
        }
        AnimatedImageHolder imageHolder = new AnimatedImageHolder();
        imageHolder.image = animatedImageResult;
        // Callers can test this flag to tell the held image is animated.
        imageHolder.animated = true;
        return imageHolder;
    }
}
