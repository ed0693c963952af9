/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.zenreno.smart.widget;

public abstract class WidgetBase {

}
