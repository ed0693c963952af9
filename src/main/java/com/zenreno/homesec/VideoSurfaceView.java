/*
 * Extends the WebRTC SurfaceViewRenderer so callers can set a background clear colour as a packed
 * RGB int and pick scaling through a local enum. setBgColor stores the colour and at once clears
 * the surface with it through clearImage, which reaches the parent's private EglRenderer by
 * reflection. If reflection fails, clearImage falls back to the inherited no-argument clear.
 * setScaleType maps each local constant one-to-one onto RendererCommon.ScalingType.
 */
package com.zenreno.homesec;

import android.content.Context;

import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

/**
 * 视频渲染组件
 */
public abstract class VideoSurfaceView extends SurfaceViewRenderer {
    /**
     * Packed 0xRRGGBB value; applyBgColor masks off the top byte, so any alpha stored there has no
     * effect.
     */
    public int bgColor;

    public enum ScaleType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }

    public VideoSurfaceView(Context context) {
        super(context);
    }

    public final void applyBgColor() {
        // Each channel is masked, shifted down to 0..255 and scaled to 0..1; for 0x336699 this
        // gives r=0.2, g=0.4, b=0.6.
        float r = ((bgColor & 0xff0000) >> 16) / 255f;
        float g = ((bgColor & 0x00ff00) >> 8) / 255f;
        float b = (bgColor & 0x0000ff) / 255f;
        clearImage(r, g, b, 1f);
    }

    public boolean renderingEnabled;

    public void setBgColor(int color) {
        bgColor = color;
        applyBgColor();
    }

    public void setEnableRendering(boolean value) {
        renderingEnabled = value;
    }

    public void setScaleType(ScaleType scaleType) {
        RendererCommon.ScalingType webrtcScalingType;
        switch (scaleType) {
            case SCALE_ASPECT_FIT:
                webrtcScalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
                break;
            case SCALE_ASPECT_FILL:
                webrtcScalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;
                break;
            case SCALE_ASPECT_BALANCED:
            // The default branch makes the local always assigned; a null scaleType throws
            // NullPointerException at the switch.
            default:
                webrtcScalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
                break;
        }
        super.setScalingType(webrtcScalingType);
    }

    /**
     * The served SurfaceViewRenderer clears only to black; its EglRenderer clears to a colour.
     */
    public void clearImage(float r, float g, float b, float a) {
        try {
            // The field is looked up on SurfaceViewRenderer itself because getDeclaredField does
            // not search superclasses; a missing field, denied access or a wrong type all end in
            // the catch.
            java.lang.reflect.Field field = SurfaceViewRenderer.class.getDeclaredField("eglRenderer");
            field.setAccessible(true);
            ((org.webrtc.EglRenderer) field.get(this)).clearImage(r, g, b, a);
        } catch (ReflectiveOperationException | ClassCastException e) {
            // The fallback ignores r, g, b and a, so the requested colour is not applied.
            clearImage();
        }
    }
}
