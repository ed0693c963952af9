/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.zenreno.smart.refactor.ui.settings;

public final class SettingsHolder {
}
