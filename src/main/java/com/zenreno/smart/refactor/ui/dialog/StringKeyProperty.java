package com.zenreno.smart.refactor.ui.dialog;

import kotlin.properties.ReadWriteProperty;

public abstract class StringKeyProperty implements ReadWriteProperty {
    public final String key;

    public StringKeyProperty(String key) {
        this.key = key;
    }

    /**
     * The boolean is ignored. Both constructors only store the key.
     */
    public StringKeyProperty(String key, boolean ignored) {
        this.key = key;
    }
}
