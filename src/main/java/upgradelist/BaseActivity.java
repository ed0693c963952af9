package upgradelist;

import java.util.Comparator;

import upgrade.UpgradeItem;

/** Orders upgrade rows with something to do (an update offered, running or failed) before the up-to-date ones. */
public final class BaseActivity<T extends UpgradeItem> implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        return Boolean.compare(upToDate(a), upToDate(b));
    }

    private static boolean upToDate(UpgradeItem item) {
        return item.status == 0 || item.status == 7;
    }
}
