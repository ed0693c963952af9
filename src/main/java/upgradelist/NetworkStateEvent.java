package upgradelist;

import java.util.Comparator;

import upgrade.UpgradeItem;

/** Orders upgrade rows online devices first. */
public final class NetworkStateEvent<T extends UpgradeItem> implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        return Boolean.compare(b.online, a.online);
    }
}
