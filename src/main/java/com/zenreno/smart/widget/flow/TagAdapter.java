package com.zenreno.smart.widget.flow;

/**
 * Declares no methods, so implementing it takes no callbacks.
 */
public abstract class TagAdapter<T> {

    public interface OnDataChangedListener {
    }


}
