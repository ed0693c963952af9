package com.zenreno.smart.widget.wheelview.adapter;

/** The items a WheelView turns through: how many, and what each one shows. */
public interface WheelAdapter {

    int getItemCount();

    Object getItem(int index);
}
