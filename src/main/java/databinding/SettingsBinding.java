/*
 * Holds the root LinearLayout of the settings list and its seven setting rows. The class declares
 * no factory method, so whoever builds it passes every row to the public constructor. The order is
 * cache, language, network, notify, upgrade, room, theme. All seven rows share one type, so the
 * compiler cannot catch two of them swapped.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.widget.SimpleSettingItem;

/** View binding of the older settings list (layout settings.xml): its rows. */
public final class SettingsBinding implements ViewBinding {
    /**
     * The same view that getRoot returns; being public, it can also be read directly.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final SimpleSettingItem cacheItem;
    @NonNull
    public final SimpleSettingItem languageItem;
    @NonNull
    public final SimpleSettingItem networkItem;
    @NonNull
    public final SimpleSettingItem notifyItem;
    @NonNull
    public final SimpleSettingItem upgradeItem;
    @NonNull
    public final SimpleSettingItem roomItem;
    @NonNull
    public final SimpleSettingItem themeItem;

    /**
     * Parameters of the same type are assigned purely by position; for example, the fifth argument
     * becomes upgradeItem and the seventh becomes roomItem.
     */
    public SettingsBinding(@NonNull LinearLayout rootView, @NonNull SimpleSettingItem cacheItem,
            @NonNull SimpleSettingItem languageItem, @NonNull SimpleSettingItem networkItem,
            @NonNull SimpleSettingItem notifyItem, @NonNull SimpleSettingItem upgradeItem,
            @NonNull SimpleSettingItem roomItem, @NonNull SimpleSettingItem themeItem) {
        this.rootView = rootView;
        this.cacheItem = cacheItem;
        this.languageItem = languageItem;
        this.networkItem = networkItem;
        this.notifyItem = notifyItem;
        this.upgradeItem = upgradeItem;
        this.roomItem = roomItem;
        this.themeItem = themeItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
