/*
 * Holds four untyped arguments and a kind number, and casts them by kind when invoked as a
 * Function1. Kind 0 handles a tap on a scan-result row. It shows a toast with the row's adapter
 * position and the device name, then hands the ScanResult to the adapter's click listener when one
 * is set. Any other kind returns Unit without doing anything.
 */
package com.zenreno.smart.refactor.ui.develop;

import android.bluetooth.le.ScanResult;
import android.widget.LinearLayout;

import com.zenreno.smart.utils.ToastUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class ActionHandler implements Function1 {
    /**
     * Selects the branch of invoke and so the types that the four arguments must have.
     */
    public final int action;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * The kind comes last; for kind 0 the order must be holder, name, adapter, scan result, or
     * invoke throws ClassCastException.
     */
    public ActionHandler(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.action = i;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
        this.fourthArg = obj4;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (action) {
            case 0: {
                DeviceViewHolder holder = (DeviceViewHolder) this.firstArg;
                String deviceName = (String) this.secondArg;
                DeviceScanAdapter adapter = (DeviceScanAdapter) this.thirdArg;
                ScanResult result = (ScanResult) this.fourthArg;
                // This can be -1 (RecyclerView.NO_POSITION) when the holder is not bound; it only
                // feeds the toast and is never used as an index.
                int position = holder.getBindingAdapterPosition();
                ToastUtil.showToast(((LinearLayout) holder.itemBinding.root).getContext(),
                        "开始连接设备[" + position + "]" + deviceName);
                ScanActionHandler clickListener = adapter.clickListener;
                // With no listener the toast still shows but nothing is connected.
                if (clickListener != null) {
                    clickListener.invoke(result);
                }
                return Unit.INSTANCE;
            }
            default:
                // Kinds 1 and 2, the chat SDK's message clicks that R8 merged into this class, are in
                // ActionHandler.library.java.
                return Unit.INSTANCE;
        }
    }
}
