/*
 * Wraps a parent object through BaseWrapper and carries an int kind tag with an untyped payload,
 * both fixed at construction.
 */
package com.zenreno.smart.bind.ui;

import wrapper.BaseWrapper;

public final class BindingHolder extends BaseWrapper {
  public final int kind;
  public final Object payload;

  public BindingHolder(int kind, Object parent, Object payload) {
    super(parent);
    this.payload = payload;
    this.kind = kind;
  }
}
