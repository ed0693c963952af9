/*
 * Stateless marker item whose shared instance is TYPING_INDICATOR.
 */
package app.messaging.items;

import app.common.converters.ListToArrayConverter;

public final class TypingIndicatorItem extends ListToArrayConverter {
    public static final TypingIndicatorItem TYPING_INDICATOR = new TypingIndicatorItem();
}
