// Stand-in for the slide-captcha view, whose slider and verification come from the vendor's
// captcha service (not reachable here): a plain slider that reports a slide result once dragged
// to the end. The session id is random; the token is the one the server handed out; there is no
// vendor signature, so sig stays empty.
package com.zenreno.smart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import java.util.UUID;

public class CaptchaView extends FrameLayout {
    private String token = "";
    private Callback slideCallback;
    private final SeekBar slider;

    public CaptchaView(Context context) {
        this(context, null);
    }

    public CaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slider = new SeekBar(context);
        slider.setMax(100);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() >= seekBar.getMax()) {
                    seekBar.setEnabled(false);
                    deliver();
                } else {
                    seekBar.setProgress(0);
                }
            }
        });
        addView(slider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
        slider.setProgress(0);
        slider.setEnabled(true);
    }

    public void setSlideCallback(Callback callback) {
        this.slideCallback = callback;
    }

    private void deliver() {
        Callback callback = slideCallback;
        if (callback == null) {
            return;
        }
        SlideData data = new SlideData();
        data.setSid(UUID.randomUUID().toString());
        data.setSig("");
        data.setToken(token);
        data.setScene("");
        callback.onSlideData(data);
    }
}
