/*
 * Puts each resource into the ImageView as a bitmap when kind is 0, and as a drawable for any
 * other kind.
 */
package app.imageview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageViewContentTarget extends AnimatableImageViewTarget {
    /**
     * Fixed at construction, so every resource given to this target must be of the type that kind
     * selects.
     */
    public final int kind;

    public ImageViewContentTarget(ImageView imageView, int imageKind) {
        super(imageView);
        this.kind = imageKind;
    }

    @Override
    public final void setResource(Object resource) {
        ImageView targetImageView;
        // A resource of the wrong type for kind throws ClassCastException. Null passes either cast
        // and clears the image, which is what the clearing calls from the parent class pass in.
        switch (this.kind) {
            case 0: {
                Bitmap bitmap = (Bitmap) resource;
                targetImageView = this.view;
                targetImageView.setImageBitmap(bitmap);
                return;
            }

            default: {
                Drawable drawable = (Drawable) resource;
                targetImageView = super.view;
                targetImageView.setImageDrawable(drawable);
                return;
            }

        }
    }
}
