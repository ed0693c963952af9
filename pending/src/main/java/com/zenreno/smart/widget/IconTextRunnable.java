/*
 * Builds one spannable label for a TextView from up to four parts: an optional leading icon, an
 * optional tag text, the main text and an optional trailing icon. When run, it measures the main
 * text against the width taken by the other parts. If everything would need more than two lines,
 * it cuts the main text to fit and adds an ellipsis. The label is then assembled in that order and
 * set on the view.
 */
package com.zenreno.smart.widget;

import ui.ResourceDrawables;
import ui.MapEntitySerializer;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.widget.TextView;

import com.zenreno.smart.refactor.data.repo.SettingCallback;
import com.zenreno.smart.utils.AppUiUtils;

public final class IconTextRunnable implements Runnable {
    public final boolean showTrailingIcon;
    public final SettingCallback repo;
    public final String tagText;
    public final TextView textView;
    public final int iconResId;
    public final int iconSize;
    public final String text;
    public final int gap;
    public final int spacing;

    public IconTextRunnable(TextView v, SettingCallback s, String t, String c, int i1, int i2, int i3, int i4, boolean b00) {
        textView = v;
        repo = s;
        text = t;
        tagText = c;
        iconResId = i1;
        iconSize = i2;
        gap = i3;
        spacing = i4;
        showTrailingIcon = b00;
    }

    @Override
    public void run() {
        int maxWidth = textView.getWidth();
        // A width of zero or less means the view has not been laid out yet, so repo.value is used
        // as the line width instead.
        if (maxWidth <= 0) {
            maxWidth = repo.value;
        }
        Paint p = textView.getPaint();
        String ellipsized = text;
        float ta = p.measureText(ellipsized);
        float tb = p.measureText(tagText);
        int tail = AppUiUtils.dpToPx(14);
        // total collects the width of every part except the main text. For example, an icon of 40,
        // a gap of 8, a tag of 60 and a spacing of 10 with non-empty text give 40 + 8 + 60 + 10 =
        // 118.
        float total = (iconResId == 0 ? 0 : gap + iconSize) + 0.0F;
        if (tagText.length() > 0) {
            total = total + (ellipsized.length() > 0 ? tb + spacing : tb);
        }
        // The trailing icon adds the spacing plus a fixed 14dp, not iconSize.
        if (showTrailingIcon) total = total + (float) (spacing + tail);

        // The whole content may take up to two lines; shorten the text with an ellipsis otherwise.
        float maxT = (float) (maxWidth * 2);
        if (ta + total > maxT) {
            // wi is the room left for the main text. StaticLayout laid out at that width reports,
            // through getLineEnd(0), how many characters fit in it.
            float wi = maxT - total;
            if (ellipsized.length() > 0 && wi > 0.0F) {
                int lineEnd = new StaticLayout(ellipsized, textView.getPaint(),
                        (int) wi,
                        Layout.Alignment.ALIGN_NORMAL,
                        1.0F, 0.0F, false).getLineEnd(0);
                if (lineEnd > 1) {
                    // Two characters are dropped to make room for the ellipsis. With lineEnd 2 the
                    // text becomes the ellipsis alone. With lineEnd 1 or 0 the text is left uncut.
                    ellipsized = ellipsized.substring(0, lineEnd - 2).concat("\u2026");
                }
            }
        }
        Resources r = repo.context.getResources();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (iconResId != 0) {
            ThreadLocal<?> local = ResourceDrawables.THREAD_LOCAL;
            Drawable d0 = MapEntitySerializer.getDrawable(r, iconResId, null);
            d0.setBounds(0, 0, iconSize, iconSize);
            // The object replacement character carries an ImageCenterSpan, so the drawable, sized
            // iconSize by iconSize, is drawn in its place. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            ssb.append("\uFFFC", new ImageCenterSpan(d0, 2), 33);
            ssb.append(" ");
        }
        if (tagText.length() > 0) ssb.append(tagText);
        if (ellipsized.length() > 0) {
            // The three-space separator appears only when both a tag and text are present.
            if (tagText.length() > 0) ssb.append("   ");
            ssb.append(ellipsized);
        }
        if (showTrailingIcon) {
            ssb.append("   ");
            ThreadLocal<?> local = ResourceDrawables.THREAD_LOCAL;
            // The trailing icon comes from a fixed resource id and is sized the same as the
            // leading icon.
            Drawable d00 = MapEntitySerializer.getDrawable(r, 2131231600, null);
            d00.setBounds(0, 0, iconSize, iconSize);
            ssb.append("\uFFFC", new ImageCenterSpan(d00, 2), 33);
        }
        textView.setText(ssb);
    }
}
