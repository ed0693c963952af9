package com.google.firebase.messaging;

/**
 * The views of a list item, by kind: 16 a scene command (root, content, icon, name), 15 a scanned
 * device (root, the row, its address and its name).
 */
public final class ItemViewBinding {
    public final Object root;
    public final Object content;
    public final Object detail;
    public final Object name;
    public final int kind;

    public ItemViewBinding(Object root, Object content, Object detail, Object name, int kind) {
        this.root = root;
        this.content = content;
        this.detail = detail;
        this.name = name;
        this.kind = kind;
    }
}
