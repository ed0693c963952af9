/*
 * Adapts UI state objects for a ConversationScreenView, filling in localized strings from the
 * Context and colours from the view's theme. The integer tag picks the case. The two-argument
 * constructor always uses 1, the retry-error state. The three-argument one can select 0, a bottom
 * sheet state, or any other value, a FAILED_BANNER banner state. Case 1 and the default case also
 * attach o000Oo0_2 callbacks tied to the same view, tagged 0 and 1.
 */
package zendesk.messaging.android.internal.conversationscreen;

import android.content.Context;
import android.text.Spanned;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import kotlin.jvm.functions.Function1;

import app.velrira.VelriRaConfig;
import app.velrira.VelriRaState;
import app.messaging.items.MessagingTheme;
import rendering.RenderingBuilder;
import app.retryerror.CallbackHolder;
import app.retryerror.RetryErrorState;
import scope.DisableUpdateScope;
import zendesk.ui.android.common.buttonbanner.ButtonBannerViewType;
import zendesk.ui.android.conversation.bottomsheet.OooO00o_2;
import zendesk.ui.android.conversation.bottomsheet.OooO0O0_2;

public final class o000O00_2 implements Function1 {
    public final int Ooooooo;
    public final Context o0OoOo0;
    public final ConversationScreenView ooOO;

    public o000O00_2(Context context, ConversationScreenView conversationScreenView) {
        this.Ooooooo = 1;
        this.o0OoOo0 = context;
        this.ooOO = conversationScreenView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.Ooooooo) {
            case 0:
                OooO00o_2 state = (OooO00o_2) obj;
                RenderingBuilder builder = new RenderingBuilder(17);
                // The three builder fields start from the incoming state, but the first two are
                // then replaced by values from the view's own state, so only the third survives
                // from the input.
                builder.first = state.OooO00o;
                builder.second = state.OooO0O0;
                builder.third = state.OooO0OO;
                ConversationScreenView conversationScreenView = this.ooOO;
                builder.first = conversationScreenView.Ooooooo.OooOOOO;
                builder.second = conversationScreenView.Ooooooo.OooOOOo;
                OooO0O0_2 bottomSheetState = (OooO0O0_2) builder.third;
                String string = this.o0OoOo0.getString(2131821394);
                String string2 = this.o0OoOo0.getString(2131821470);
                int color1 = ContextCompat.getColor(this.o0OoOo0, 2131100888);
                int color2 = ContextCompat.getColor(this.o0OoOo0, 2131100889);
                int color3 = ContextCompat.getColor(this.o0OoOo0, 2131100887);
                // The bottom sheet state is rebuilt from the old one with two resource strings, a
                // value from the object holding the view's theme, and three resource colours, in
                // that order.
                builder.third = OooO0O0_2.OooO00o(bottomSheetState, string, string2, this.ooOO.Ooooooo.OooOoO0.OooOOO, color1, color2, color3);
                return new OooO00o_2(builder);
            case 1:
                CallbackHolder state2 = (CallbackHolder) obj;
                String string3 = this.o0OoOo0.getString(2131821453);
                DisableUpdateScope saveState = state2.saveState();
                int i4 = this.ooOO.Ooooooo.OooOoO0.OooO00o.errorColor;
                String string4 = this.o0OoOo0.getString(2131821415);
                // The same theme error colour fills both colour slots of the retry error state.
                saveState.retrofit = new RetryErrorState(string3, i4, string4, this.ooOO.Ooooooo.OooOoO0.OooO00o.errorColor);
                saveState.callback = new o000Oo0_2(this.ooOO, 0);
                return new CallbackHolder(saveState);
            default:
                VelriRaConfig state3 = (VelriRaConfig) obj;
                // The view's value is wrapped in <b> tags before it is inserted into the format
                // string, so fromHtml renders it bold; 63 is HtmlCompat's compact mode flag.
                String string5 = this.o0OoOo0.getString(2131821466, "<b>" + this.ooOO.Ooooooo.OooOoO0.OooOo0o + "</b>");
                Spanned text = HtmlCompat.fromHtml(string5, 63);
                RenderingBuilder config = state3.toConfigData();
                VelriRaState state4 = (VelriRaState) config.third;
                boolean z = this.ooOO.Ooooooo.OooOoO0.OooOo0O;
                MessagingTheme messagingTheme = this.ooOO.Ooooooo.OooOoO0.OooO00o;
                // The banner colour and the Boolean flag each fill two slots of the copy, and the
                // parsed HTML becomes its text.
                config.third = VelriRaState.copy$default(state4, ButtonBannerViewType.FAILED_BANNER, null, z, messagingTheme.bannerColor, null, messagingTheme.bannerTextColor, messagingTheme.bannerColor, text, z, 18);
                config.second = new o000Oo0_2(this.ooOO, 1);
                return new VelriRaConfig(config);
        }
    }

    public o000O00_2(ConversationScreenView conversationScreenView, Context context, int i) {
        this.Ooooooo = i;
        this.ooOO = conversationScreenView;
        this.o0OoOo0 = context;
    }
}
