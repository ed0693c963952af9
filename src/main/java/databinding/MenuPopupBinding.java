/*
 * Keeps the add menu's root LinearLayout, its divider and five item rows exactly as the
 * constructor receives them, and getRoot returns that root. No field carries a null annotation,
 * and nothing is looked up or checked here, so whoever builds it decides which views fill each
 * slot.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/** Binding of the older device page's add menu (layout devices_menu_popup): scan, add by hand, messages, shop, card layout. */
public final class MenuPopupBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View divider;
    public final RelativeLayout itemScan;
    public final RelativeLayout itemManual;
    public final RelativeLayout itemInbox;
    public final RelativeLayout itemBuy;
    public final RelativeLayout itemGroup;

    public MenuPopupBinding(LinearLayout rootView, View divider, RelativeLayout itemScan, RelativeLayout itemManual,
            RelativeLayout itemInbox, RelativeLayout itemBuy, RelativeLayout itemGroup) {
        this.rootView = rootView;
        this.divider = divider;
        this.itemScan = itemScan;
        this.itemManual = itemManual;
        this.itemInbox = itemInbox;
        this.itemBuy = itemBuy;
        this.itemGroup = itemGroup;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
