package databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenreno.smart.widget.ShadowableConstraintLayout;

/** View binding of the add-device confirm screens (layout add_device_confirm.xml): the device's picture, its text, the check box and Next. */
public final class AddDeviceConfirmBinding implements ViewBinding {
    @NonNull
    private final ShadowableConstraintLayout rootView;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final CheckBox cbAgree;
    @NonNull
    public final SimpleDraweeView image;
    @NonNull
    public final TextView text;

    public AddDeviceConfirmBinding(@NonNull ShadowableConstraintLayout rootView, @NonNull Button btnNext, @NonNull CheckBox cbAgree,
            @NonNull SimpleDraweeView image, @NonNull TextView text) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.cbAgree = cbAgree;
        this.image = image;
        this.text = text;
    }

    /** As the retry screen makes it; its last argument is unused. */
    public AddDeviceConfirmBinding(@NonNull ShadowableConstraintLayout rootView, @NonNull Button btnNext, @NonNull CheckBox cbAgree,
            @NonNull SimpleDraweeView image, @NonNull TextView text, int unused) {
        this(rootView, btnNext, cbAgree, image, text);
    }

    @Override
    @NonNull
    public ShadowableConstraintLayout getRoot() {
        return rootView;
    }
}
