/*
 * Base for events whose category and scope are both "conversation". It hands action to
 * AnalyticsEvent and also keeps its own copies of category, action, scope and metadata. Its final
 * getters return those copies rather than the base fields. It adds a label that each subclass
 * fixes.
 */
package zendesk.messaging.android.internal.analytics;

import analytics.model.DefaultValueType;
import analytics.model.AnalyticsValueType;

public abstract class ConversationEvent extends AnalyticsEvent {

    public final String category;

    public final String action;

    public final String scope;

    public final AnalyticsValueType metadata;

    public final String label;

    /**
     * super receives the same strings, so the base fields and these copies hold matching values.
     * Metadata is always DefaultValueType.INSTANCE for these events.
     */
    public ConversationEvent(String action, String label) {
        super(
            "conversation",
            action,
            "conversation"
        );

        this.category = "conversation";
        this.action = action;
        this.scope = "conversation";
        this.metadata = DefaultValueType.INSTANCE;

        // label has no getter here and is read through the public field.
        this.label = label;
    }

    @Override
    public final String getAction() {
        return this.action;
    }

    @Override
    public final String getCategory() {
        return this.category;
    }

    @Override
    public final String getScope() {
        return this.scope;
    }

    @Override
    public final AnalyticsValueType getMetadata() {
        return this.metadata;
    }
}
