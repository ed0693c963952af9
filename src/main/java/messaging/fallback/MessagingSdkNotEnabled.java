/*
 * Messaging implementation that mirrors MessagingNotInitialized but reads the SdkNotEnabled error
 * message instead. Its locals are never used after they are assigned.
 */
package messaging.fallback;

import android.content.Context;

import app.bootstrap.Bootstrap;

import zendesk.android.internal.ZendeskError;
import zendesk.android.messaging.Messaging;
import zendesk.logger.Logger;
import zendesk.logger.Logger;

public final class MessagingSdkNotEnabled implements Messaging {

    /**
     * The class has no fields, so one static instance is enough.
     */
    public static final MessagingSdkNotEnabled instance = new MessagingSdkNotEnabled();

    @Override
    public final void OooO00o(Context context) {
        ZendeskError.SdkNotEnabled.INSTANCE.getMessage();
        Logger.LogReceiver receiver = Bootstrap.logReceiver;
        Logger.Priority priority = Logger.Priority.VERBOSE;
    }
}
