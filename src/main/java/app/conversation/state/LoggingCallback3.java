/*
 * Groups three Function3 bodies, chosen by classId, that each check two Strings and a
 * MessageSourceType for null and then return Unit. Case 0 and the default also read
 * Bootstrap.logReceiver and the VERBOSE priority into locals; case 1 stops after the checks.
 */
package app.conversation.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import app.bootstrap.Bootstrap;

import zendesk.core.ui.android.internal.model.MessageSourceType;
import zendesk.logger.Logger;
import zendesk.logger.Logger;
public final class LoggingCallback3 implements Function3 {
    // selects which of the lambda bodies below this instance runs
    public final int classId;

    /**
     * Any id other than 0 or 1 selects the default body, which matches case 0 step for step.
     */
    public LoggingCallback3(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            // The checks run p1, p2, p3 in order, so a null p1 throws before the type of p3 is
            // ever examined.
            case 0: {
                ((String) p1).getClass();
                ((String) p2).getClass();
                ((MessageSourceType) p3).getClass();
                // logger lookups only; nothing is logged
                Logger.LogReceiver receiver = Bootstrap.logReceiver;
                Logger.Priority priority = Logger.Priority.VERBOSE;
                return unit;
            }
            case 1: {
                ((String) p1).getClass();
                ((String) p2).getClass();
                ((MessageSourceType) p3).getClass();
                return unit;
            }
            default: {
                ((String) p1).getClass();
                ((String) p2).getClass();
                ((MessageSourceType) p3).getClass();
                Logger.LogReceiver receiver = Bootstrap.logReceiver;
                Logger.Priority priority = Logger.Priority.VERBOSE;
                return unit;
            }
        }
    }
}
