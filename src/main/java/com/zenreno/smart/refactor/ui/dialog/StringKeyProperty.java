/*
 * Abstract base that stores a string key; the two-argument constructor ignores its boolean and
 * acts like the first.
 */
package com.zenreno.smart.refactor.ui.dialog;


public abstract class StringKeyProperty {
    public final String key;

    public StringKeyProperty(String key) {
        this.key = key;
    }

    public StringKeyProperty(String key, boolean ignored) {
        this.key = key;
    }
}
