/*
 * Builds a fresh FileState for a file bubble from a fixed message, two colors and a container's
 * shape and direction. The kind fixed at construction decides how the message is read: kind 0
 * treats it as a FileContent, and any other kind treats it as a FileUploadContent. invoke is
 * called as a Function1 with the current FileState, null-checks it, and returns a new FileState.
 * That result holds the message's text and size, the text color twice, the accent color, and an
 * integer constant chosen from direction and shape. Both branches repeat the same direction and
 * shape table, so a constant changed in one has to change in the other to stay consistent.
 */
package app.messaging.ui;

import androidx.recyclerview.widget.o000O00_2;

import app.callback.FileState;

import kotlin.jvm.functions.Function1;

import app.conversation.serializers.FileContent;
import app.conversation.serializers.FileUploadContent;
import app.conversation.serializers.Message3;

import app.messaging.items.FileMessageContainer;

import zendesk.core.ui.android.internal.model.MessageDirection;
import zendesk.core.ui.android.internal.model.MessageShape;

public final class BubbleItemFactory implements Function1 {

    /**
     * Picks the branch in invoke. The value 0 casts the message to FileContent and every other
     * value casts it to FileUploadContent, so a message of the other type fails with
     * ClassCastException.
     */
    public final int kind;
    public final Message3 message;
    public final int textColor;
    public final int accentColor;
    public final FileMessageContainer container;

    /**
     * The argument order differs from the field order, because the kind comes last, after the
     * container.
     */
    public BubbleItemFactory(Message3 message3, int i2, int i3, FileMessageContainer fileMessageContainer, int i) {
        this.kind = i;
        this.message = message3;
        this.textColor = i2;
        this.accentColor = i3;
        this.container = fileMessageContainer;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        FileMessageContainer fileMessageContainer = this.container;
        Message3 message3 = this.message;
        switch (i) {
            case 0:
                FileContent fileContent = (FileContent) message3;
                FileState state = (FileState) obj;
                // getClass() serves as a null check, so a null state throws NullPointerException
                // before any other work.
                state.getClass();
                String str = fileContent.altText;
                long j = fileContent.mediaSize;
                MessageShape messageShape = fileMessageContainer.shape;
                MessageDirection messageDirection = fileMessageContainer.direction;
                // Shape and direction are null-checked the same way before either is compared or
                // switched on.
                messageShape.getClass();
                messageDirection.getClass();
                int i2;
                // Any direction other than INBOUND uses the second table. For example, INBOUND
                // with GROUP_TOP yields 2131232019, while GROUP_TOP in the other direction yields
                // 2131232023.
                if (messageDirection == MessageDirection.INBOUND) {
                    switch (messageShape) {
                        case STANDALONE:
                            i2 = 2131232018;
                            break;
                        case GROUP_TOP:
                            i2 = 2131232019;
                            break;
                        case GROUP_MIDDLE:
                            i2 = 2131232017;
                            break;
                        case GROUP_BOTTOM:
                            i2 = 2131232016;
                            break;
                        // Reached only for a shape outside the four listed; after the call, invoke
                        // returns null instead of a FileState.
                        default:
                            o000O00_2.OooO0Oo();
                            return null;
                    }
                } else {
                    switch (messageShape) {
                        case STANDALONE:
                            i2 = 2131232022;
                            break;
                        case GROUP_TOP:
                            i2 = 2131232023;
                            break;
                        case GROUP_MIDDLE:
                            i2 = 2131232021;
                            break;
                        case GROUP_BOTTOM:
                            i2 = 2131232020;
                            break;
                        default:
                            o000O00_2.OooO0Oo();
                            return null;
                    }
                }
                Integer num = Integer.valueOf(i2);
                // altText is null-checked only after the constant is picked, but a null value
                // still fails before FileState is built.
                str.getClass();
                // textColor fills two consecutive color slots of FileState and accentColor fills
                // the third, with the chosen constant boxed last.
                return new FileState(str, j, this.textColor, this.textColor, this.accentColor, num);
            default:
                // Same steps as case 0, except the text comes from the upload's name and the size
                // from its size field.
                FileUploadContent fileUploadContent = (FileUploadContent) message3;
                FileState state2 = (FileState) obj;
                state2.getClass();
                String str22 = fileUploadContent.name;
                long j2 = fileUploadContent.size;
                MessageShape messageShape2 = fileMessageContainer.shape;
                MessageDirection messageDirection2 = fileMessageContainer.direction;
                messageShape2.getClass();
                messageDirection2.getClass();
                int i22;
                if (messageDirection2 == MessageDirection.INBOUND) {
                    switch (messageShape2) {
                        case STANDALONE:
                            i22 = 2131232018;
                            break;
                        case GROUP_TOP:
                            i22 = 2131232019;
                            break;
                        case GROUP_MIDDLE:
                            i22 = 2131232017;
                            break;
                        case GROUP_BOTTOM:
                            i22 = 2131232016;
                            break;
                        default:
                            o000O00_2.OooO0Oo();
                            return null;
                    }
                } else {
                    switch (messageShape2) {
                        case STANDALONE:
                            i22 = 2131232022;
                            break;
                        case GROUP_TOP:
                            i22 = 2131232023;
                            break;
                        case GROUP_MIDDLE:
                            i22 = 2131232021;
                            break;
                        case GROUP_BOTTOM:
                            i22 = 2131232020;
                            break;
                        default:
                            o000O00_2.OooO0Oo();
                            return null;
                    }
                }
                Integer num2 = Integer.valueOf(i22);
                str22.getClass();
                return new FileState(str22, j2, this.textColor, this.textColor, this.accentColor, num2);
        }
    }
}
