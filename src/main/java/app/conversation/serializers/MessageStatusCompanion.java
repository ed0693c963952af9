/*
 * Supplies MessageStatus's lazily built class serializer and turns a Throwable into a failed
 * status.
 */
package app.conversation.serializers;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import retrofit2.HttpException;

import zendesk.lorlavex.android.model.MessageStatus.Failure;

public final class MessageStatusCompanion {

    @NotNull
    public final KSerializer<MessageStatus> serializer() {
        return (KSerializer) ((Lazy) MessageStatus.lazyDescriptor).getValue();
    }

    public static MessageStatusFailed fromThrowable(Throwable th) {
        // Only an HttpException with code 413 maps to CONTENT_TOO_LARGE. A null Throwable, a 500,
        // or any other exception gives GENERAL.
        return ((th instanceof HttpException) && ((HttpException) th).code() == 413) ? new MessageStatusFailed(Failure.CONTENT_TOO_LARGE) : new MessageStatusFailed(Failure.GENERAL);
    }
}
