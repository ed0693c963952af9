/*
 * Restyles a button banner config in the message log. invoke unpacks a VelriRaConfig into config
 * data and replaces the VelriRaState in its third slot with a copy carrying the chosen view type,
 * Boolean.FALSE, the theme's banner colour twice and its content colour. It then wraps the data in
 * a new VelriRaConfig. MessageLogScrollListener passes an instance with kind 4 to the banner
 * view's OooO0OO.
 */
package app.messagelog;

import kotlin.jvm.functions.Function1;

import app.velrira.VelriRaConfig;
import app.velrira.VelriRaState;
import app.messaging.items.MessagingTheme;

import app.crypto2.DilithiumPolyCodec;

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;
import zendesk.ui.android.common.buttonbanner.ButtonBannerViewType;

/**
 * Rewrites the banner state of a VelriRaConfig using the theme of messageLogView. Kinds 0 and
 * 3 set SEE_LATEST. Kinds 1, 2 and every other value set NEW_MESSAGES.
 */
public final class BannerButtonUpdater implements Function1 {
    /**
     * All five branches run the same steps and differ only in the view type; kind 4 from
     * MessageLogScrollListener lands in the default branch.
     */
    public final int kind;
    /**
     * Its state's messagingTheme is read on every invoke, so colours follow the theme current at
     * that moment, not at construction.
     */
    public final MessageLogView messageLogView;

    public BannerButtonUpdater(MessageLogView messageLogView, int i) {
        this.kind = i;
        this.messageLogView = messageLogView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object buttonConfig) {
        // The last argument of copy$default is the mask of arguments left at their defaults.
        switch (this.kind) {
            case 0:
                // The argument is cast without a check; anything but a VelriRaConfig throws
                // ClassCastException.
                VelriRaConfig it = (VelriRaConfig) buttonConfig;
                int i = MessageLogView.o00000OO;
                // The edits go into configData, and the return value is a new VelriRaConfig
                // built from it.
                DilithiumPolyCodec configData = it.toConfigData();
                // The third slot is cast to VelriRaState; the first and second slots are left as
                // they were.
                VelriRaState velriRaState = (VelriRaState) configData.third;
                MessagingTheme messagingTheme = this.messageLogView.o000000.state.messagingTheme;
                int i2 = messagingTheme.bannerColor;
                // Worked mask: 450 = 2 + 64 + 128 + 256. Counting from 0 at the view type, the
                // arguments at positions 1, 6, 7 and 8 (the null text, the two later nulls and
                // false) therefore keep the state's own values, while the type, flag and colours
                // are applied.
                configData.third = VelriRaState.copy$default(velriRaState, ButtonBannerViewType.SEE_LATEST, null, Boolean.FALSE, i2, i2, messagingTheme.bannerContentColor, null, null, false, 450);
                return new VelriRaConfig(configData);
            case 1:
                VelriRaConfig it2 = (VelriRaConfig) buttonConfig;
                int i3 = MessageLogView.o00000OO;
                DilithiumPolyCodec configData2 = it2.toConfigData();
                VelriRaState velriRaState2 = (VelriRaState) configData2.third;
                MessagingTheme messagingTheme2 = this.messageLogView.o000000.state.messagingTheme;
                int i4 = messagingTheme2.bannerColor;
                configData2.third = VelriRaState.copy$default(velriRaState2, ButtonBannerViewType.NEW_MESSAGES, null, Boolean.FALSE, i4, i4, messagingTheme2.bannerContentColor, null, null, false, 450);
                return new VelriRaConfig(configData2);
            // Case 2 matches case 1 step for step.
            case 2:
                VelriRaConfig it3 = (VelriRaConfig) buttonConfig;
                int i5 = MessageLogView.o00000OO;
                DilithiumPolyCodec configData3 = it3.toConfigData();
                VelriRaState velriRaState3 = (VelriRaState) configData3.third;
                MessagingTheme messagingTheme3 = this.messageLogView.o000000.state.messagingTheme;
                int i6 = messagingTheme3.bannerColor;
                configData3.third = VelriRaState.copy$default(velriRaState3, ButtonBannerViewType.NEW_MESSAGES, null, Boolean.FALSE, i6, i6, messagingTheme3.bannerContentColor, null, null, false, 450);
                return new VelriRaConfig(configData3);
            // Case 3 repeats case 0 exactly.
            case 3:
                VelriRaConfig it4 = (VelriRaConfig) buttonConfig;
                int i7 = MessageLogView.o00000OO;
                DilithiumPolyCodec configData4 = it4.toConfigData();
                VelriRaState velriRaState4 = (VelriRaState) configData4.third;
                MessagingTheme messagingTheme4 = this.messageLogView.o000000.state.messagingTheme;
                int i8 = messagingTheme4.bannerColor;
                configData4.third = VelriRaState.copy$default(velriRaState4, ButtonBannerViewType.SEE_LATEST, null, Boolean.FALSE, i8, i8, messagingTheme4.bannerContentColor, null, null, false, 450);
                return new VelriRaConfig(configData4);
            default:
                VelriRaConfig it5 = (VelriRaConfig) buttonConfig;
                DilithiumPolyCodec configData5 = it5.toConfigData();
                VelriRaState velriRaState5 = (VelriRaState) configData5.third;
                MessagingTheme messagingTheme5 = this.messageLogView.o000000.state.messagingTheme;
                int i9 = messagingTheme5.bannerColor;
                configData5.third = VelriRaState.copy$default(velriRaState5, ButtonBannerViewType.NEW_MESSAGES, null, Boolean.FALSE, i9, i9, messagingTheme5.bannerContentColor, null, null, false, 450);
                return new VelriRaConfig(configData5);
        }
    }
}
