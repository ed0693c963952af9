/*
 * Empty abstract base type extended by message items such as StatusItem.
 */
package app.messaging.items;

public abstract class BaseMessageItem {
}
