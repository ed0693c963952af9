/*
 * Base for analytics events; each carries category, action and scope strings plus an
 * AnalyticsValueType metadata value. Every subclass here calls the three-argument constructor,
 * which supplies the default metadata. The getters are not final, and ConversationEvent replaces
 * them with getters reading its own fields.
 */
package zendesk.messaging.android.internal.analytics;

import analytics.model.DefaultValueType;
import analytics.model.AnalyticsValueType;

public abstract class AnalyticsEvent {

    public final String category;

    public final String action;

    public final String scope;

    public final AnalyticsValueType metadata$delegate;

    /**
     * @param metadata defaults to {@link DefaultValueType}
     */
    public AnalyticsEvent(String category, String action, String scope, AnalyticsValueType metadata) {
        super();
        this.category = category;
        this.action = action;
        this.scope = scope;
        this.metadata$delegate = metadata;
    }

    public String getAction() {
        return this.action;
    }

    public String getCategory() {
        return this.category;
    }

    public String getScope() {
        return this.scope;
    }

    public AnalyticsValueType getMetadata() {
        return this.metadata$delegate;
    }

    /**
     * Delegates to the four-argument constructor, so metadata$delegate is never left null when
     * callers use this form.
     */
    public AnalyticsEvent(String category, String action, String scope) {
        this(category, action, scope, DefaultValueType.INSTANCE);
    }
}
