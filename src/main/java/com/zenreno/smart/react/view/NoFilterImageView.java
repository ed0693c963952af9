/*
 * Extends React Native's image view so that drawing tolerates faults: any exception thrown while
 * the parent draws is logged as a warning and onDraw returns normally, so the error does not
 * propagate up the draw pass.
 */
package com.zenreno.smart.react.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.views.image.GlobalImageLoadListener;
import com.facebook.react.views.image.ReactImageView;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

public final class NoFilterImageView
    extends ReactImageView {
    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        try {
            super.onDraw(canvas);
            return;
        } catch (Exception e) {
            Log.w("NoFilterImageView", e);
        }
    }

    public NoFilterImageView(@NonNull Context context, @NonNull AbstractDraweeControllerBuilder manager, @Nullable GlobalImageLoadListener globalImageLoadListener, @Nullable Object callerContext) {
        super(context, manager, globalImageLoadListener, callerContext);
    }
}
