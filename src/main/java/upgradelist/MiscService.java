/*
 * Orders upgrade rows by device name, ignoring case; a null name sorts as the word "null".
 */
package upgradelist;

import java.util.Comparator;

import upgrade.UpgradeItem;

/** Orders upgrade rows by device name. */
public final class MiscService<T extends UpgradeItem> implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        return String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name));
    }
}
