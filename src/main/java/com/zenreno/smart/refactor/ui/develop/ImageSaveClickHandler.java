/*
 * Click callback for ImageSaveActivity that ignores its argument. By kind it saves to the gallery
 * (0), saves to a file (1), or for any other kind opens ProjectorCaptureActivity.
 */
package com.zenreno.smart.refactor.ui.develop;

import android.content.Intent;

import com.zenreno.smart.projector.activity.ProjectorCaptureActivity;
import com.zenreno.smart.utils.AppUiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class ImageSaveClickHandler implements Function1 {
    public final int kind;
    public final ImageSaveActivity activity;

    public ImageSaveClickHandler(ImageSaveActivity imageSaveActivity, int i) {
        this.kind = i;
        this.activity = imageSaveActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        ImageSaveActivity imageSaveActivity = this.activity;
        switch (this.kind) {
            case 0:
                imageSaveActivity.saveToGallery();
                return unit;
            case 1:
                imageSaveActivity.saveToFile();
                return unit;
            default:
                // Both extras are put explicitly as null, and the screen is started with request
                // code 1, so its result comes back tagged with that code. The transition override
                // runs right after the start call.
                Intent intent = new Intent(imageSaveActivity, ProjectorCaptureActivity.class);
                intent.putExtra("secret_key", (String) null);
                intent.putExtra("save_path", (String) null);
                imageSaveActivity.startActivityForResult(intent, 1);
                AppUiUtils.overrideTransition(imageSaveActivity, 0);
                return unit;
        }
    }
}
