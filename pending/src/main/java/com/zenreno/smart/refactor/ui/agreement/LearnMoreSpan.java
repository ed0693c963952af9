/*
 * Clickable text span that logs a tracking event and opens PersonalCenterReactActivity on a screen
 * chosen by the variant. The screen name is passed inside a Bundle under the option_bundle extra.
 * The two branches differ only in the event name and the name value, and updateDrawState styles
 * the span from the host's theme and resources.
 */
package com.zenreno.smart.refactor.ui.agreement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zenreno.smart.sdk.track.TrackHelper;
import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactActivity;
import com.zenreno.smart.sdk.track.TrackSession;
import com.zenreno.smart.utils.ContextUtils;

public final class LearnMoreSpan extends ClickableSpan {
    // 0 opens the user experience page, any other value the message settings page
    public final int variant;
    /**
     * Serves as the Context that builds and starts the Intent, and as the source of the theme
     * color and dimension used in updateDrawState.
     */
    public final FragmentActivity host;

    public LearnMoreSpan(FragmentActivity host, int variant) {
        this.variant = variant;
        this.host = host;
    }

    @Override
    public void onClick(View widget) {
        switch (this.variant) {
            case 0: {
                String str = TrackSession.sessionId;
                TrackHelper.trackEvent("user_experience_learn_more_click", "user_experience_learn_more_click", true);
                Intent intent = new Intent(this.host, (Class<?>) PersonalCenterReactActivity.class);
                Bundle bundle = new Bundle();
                // The name goes inside the nested Bundle rather than onto the Intent, so a reader
                // must fetch option_bundle first.
                bundle.putString("name", "RRUEImprovement");
                intent.putExtra("option_bundle", bundle);
                ContextUtils.startActivity((Context) this.host, intent);
                return;
            }
            default: {
                String str = TrackSession.sessionId;
                TrackHelper.trackEvent("product_promotion_learn_more_click", "product_promotion_learn_more_click", true);
                Intent intent = new Intent(this.host, (Class<?>) PersonalCenterReactActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", "RRMessageSet");
                intent.putExtra("option_bundle", bundle);
                ContextUtils.startActivity((Context) this.host, intent);
                return;
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The color comes from a theme attribute of the host, with 0 as getAttrColor's third
        // argument; the underline is forced on and the text size is set in pixels from a dimension
        // resource.
        ds.setColor(ContextUtils.getAttrColor(this.host, 2130970229, 0));
        ds.setUnderlineText(true);
        ds.setTextSize(this.host.getResources().getDimensionPixelSize(2131166164));
    }
}
