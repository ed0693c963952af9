package span;

import android.content.Context;
import android.text.style.ImageSpan;

/** An icon drawn in place of the text it spans, aligned to the text's baseline. */
public final class StyledSpan extends ImageSpan {
    public StyledSpan(Context context, int drawableRes) {
        super(context, drawableRes, ImageSpan.ALIGN_BASELINE);
    }
}
