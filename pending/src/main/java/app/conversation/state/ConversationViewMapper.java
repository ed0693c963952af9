/*
 * Bundles thirty Function1 bodies, cases 0 to 28 plus a default, and classId picks one at
 * construction. Most bodies check the argument for null with getClass() and return it unchanged.
 * Some return Unit after that check, and several also read Bootstrap.logReceiver and the VERBOSE
 * priority into locals. Case 2 always answers false, and case 15 replaces its input with a fresh
 * NpsArgInitializer. A wrong argument type throws ClassCastException at the cast, and a null
 * argument throws NullPointerException at getClass() in every case except 2.
 */
package app.conversation.state;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.extension.ExtensionData;

import app.bootstrap.Bootstrap;

import app.conversation.carousel.LogTargetEvent;

import app.avatar.AvatarMaskHolder;

import app.form.ItemBuilder;
import app.form.ConversationItem;
import app.form.ConversationEvent;

import app.form.FormStateHolder;

import app.form.state.ActionBinding;

import app.imagecell.ImageCellCallbacks;

import app.receipt.NpsArgInitializer;

import app.divider.DividerItem;

import app.imageviewer.ActionHolder;

import app.quickreply.PluginContextRegistry;
import app.quickreply.PluginFileResultHandler;
import app.quickreply.ConversationEventTarget;

import app.ui.state.DataHolder;

import zendesk.logger.Logger;
import zendesk.logger.Logger;
import zendesk.ui.android.conversation.actionbutton.ActionButtonView;
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState;
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderState;
import zendesk.ui.android.conversation.avatar.AvatarImageView;
import zendesk.ui.android.conversation.form.FieldView;
import zendesk.ui.android.conversation.form.FormResponseView;
import zendesk.ui.android.conversation.header.ConversationHeaderView;
import zendesk.ui.android.conversation.imagecell.ImageCellView;
import zendesk.ui.android.conversation.imagerviewer.ImageViewerView;
import zendesk.ui.android.conversation.messagesdivider.MessagesDividerView;
import zendesk.ui.android.conversation.quickreply.QuickReplyOptionView;
import zendesk.ui.android.conversation.quickreply.QuickReplyView;
import zendesk.ui.android.conversation.receipt.MessageReceiptView;
import zendesk.ui.android.conversation.typingindicatorcell.TypingIndicatorCellView;

public final class ConversationViewMapper implements Function1 {
    // selects which of the lambda bodies below this instance runs
    public final int classId;

    /**
     * Any int is accepted; values outside 0 to 28, negatives included, run the default DataHolder
     * body.
     */
    public ConversationViewMapper(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Shared return value for the bodies whose result carries no data.
        Unit unit = Unit.INSTANCE;
        // Cases fall into three groups: pass-through (0, 6, 7, 14, 18 to 26 and the default), Unit
        // after a null check (8 to 13, 16, 17), and Unit after reading logger state (1, 3, 4, 5,
        // 27, 28).
        switch (this.classId) {
            case 0: {
                // Returns the same ConversationCallbacks object it received, so the caller's value
                // flows through unchanged once it passes the null check.
                ConversationCallbacks onEvent = (ConversationCallbacks) obj;
                int i = ActionButtonView.o000000o;
                onEvent.getClass();
                return onEvent;
            }
            case 1: {
                ((ArticleHeaderState.ButtonName) obj).getClass();
                // logger lookups only; nothing is logged
                Logger.LogReceiver receiver = Bootstrap.logReceiver;
                Logger.Priority priority = Logger.Priority.VERBOSE;
                return unit;
            }
            case 2: {
                // This is the only body without getClass(), so a null url is accepted here, and
                // every input gives false.
                String url = (String) obj;
                Logger.LogReceiver receiver = Bootstrap.logReceiver;
                Logger.Priority priority = Logger.Priority.VERBOSE;
                return Boolean.FALSE;
            }
            case 3: {
                ((ArticleContentState.ArticleLoadingStatus) obj).getClass();
                Logger.LogReceiver receiver = Bootstrap.logReceiver;
                Logger.Priority priority = Logger.Priority.VERBOSE;
                return unit;
            }
            case 4: {
                ((LogTargetEvent) obj).getClass();
                Logger.LogReceiver receiver = Bootstrap.logReceiver;
                Logger.Priority priority = Logger.Priority.VERBOSE;
                return unit;
            }
            case 5: {
                ((PluginContextRegistry) obj).getClass();
                Logger.LogReceiver receiver = Bootstrap.logReceiver;
                Logger.Priority priority = Logger.Priority.VERBOSE;
                return unit;
            }
            case 6: {
                AvatarMaskHolder rendering = (AvatarMaskHolder) obj;
                int i = AvatarImageView.o00Ooo;
                rendering.getClass();
                return rendering;
            }
            case 7: {
                ActionHolder rendering = (ActionHolder) obj;
                int i = ImageViewerView.o00Ooo;
                rendering.getClass();
                return rendering;
            }
            // Cases 8 to 13 take the argument only to reject null or a wrong type; the result is
            // Unit whatever the content.
            case 8: {
                ((ConversationItem) obj).getClass();
                return unit;
            }
            case 9: {
                ((String) obj).getClass();
                return unit;
            }
            case 10: {
                ((ConversationEvent) obj).getClass();
                return unit;
            }
            case 11: {
                ((List) obj).getClass();
                return unit;
            }
            case 12: {
                ((ItemBuilder) obj).getClass();
                return unit;
            }
            case 13: {
                ((String) obj).getClass();
                return unit;
            }
            case 14: {
                ItemBuilder rendering = (ItemBuilder) obj;
                int i = FieldView.o00o0O;
                rendering.getClass();
                return rendering;
            }
            // The incoming NpsArgInitializer is checked for null and then dropped. A new one
            // wrapping ExtensionData(12, (byte) 0) is returned, so repeated calls yield distinct
            // instances.
            case 15: {
                NpsArgInitializer rendering = (NpsArgInitializer) obj;
                int i = FieldView.o00o0O;
                rendering.getClass();
                ExtensionData extensionData = new ExtensionData(12, (byte) 0);
                return new NpsArgInitializer(extensionData);
            }
            case 16: {
                ((List) obj).getClass();
                return unit;
            }
            case 17: {
                ((List) obj).getClass();
                return unit;
            }
            case 18: {
                FormStateHolder rendering = (FormStateHolder) obj;
                int i = FormResponseView.o00O0O;
                rendering.getClass();
                return rendering;
            }
            case 19: {
                ActionBinding rendering = (ActionBinding) obj;
                int i = ConversationHeaderView.o00O0O;
                rendering.getClass();
                return rendering;
            }
            case 20: {
                ImageCellCallbacks rendering = (ImageCellCallbacks) obj;
                int i = ImageCellView.o00000o0;
                rendering.getClass();
                return rendering;
            }
            case 21: {
                PluginFileResultHandler rendering = (PluginFileResultHandler) obj;
                int i = QuickReplyOptionView.o00O0O;
                rendering.getClass();
                return rendering;
            }
            // Cases 21, 22 and 23 have identical bodies; each returns the PluginFileResultHandler
            // it was given.
            case 22: {
                PluginFileResultHandler rendering = (PluginFileResultHandler) obj;
                int i = QuickReplyOptionView.o00O0O;
                rendering.getClass();
                return rendering;
            }
            case 23: {
                PluginFileResultHandler rendering = (PluginFileResultHandler) obj;
                int i = QuickReplyOptionView.o00O0O;
                rendering.getClass();
                return rendering;
            }
            case 24: {
                ConversationEventTarget rendering = (ConversationEventTarget) obj;
                int i = QuickReplyView.o00O0O;
                rendering.getClass();
                return rendering;
            }
            case 25: {
                DividerItem rendering = (DividerItem) obj;
                int i = MessagesDividerView.o000000;
                rendering.getClass();
                return rendering;
            }
            case 26: {
                NpsArgInitializer rendering = (NpsArgInitializer) obj;
                int i = MessageReceiptView.o00Oo0;
                rendering.getClass();
                return rendering;
            }
            // Cases 27 and 28 follow the logger-reading pattern of case 1 but take a String.
            case 27: {
                ((String) obj).getClass();
                Logger.LogReceiver receiver = Bootstrap.logReceiver;
                Logger.Priority priority = Logger.Priority.VERBOSE;
                return unit;
            }
            case 28: {
                ((String) obj).getClass();
                Logger.LogReceiver receiver = Bootstrap.logReceiver;
                Logger.Priority priority = Logger.Priority.VERBOSE;
                return unit;
            }
            // Reached by classId 29 and above and by negative ids; an argument that is not a
            // DataHolder throws ClassCastException here.
            default: {
                DataHolder rendering = (DataHolder) obj;
                int i = TypingIndicatorCellView.ooOO;
                rendering.getClass();
                return rendering;
            }
        }
    }
}
