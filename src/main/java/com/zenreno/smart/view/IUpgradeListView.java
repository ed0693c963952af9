/*
 * Standalone contract, not extending IBaseView, for upgrade lists, refresh and enable flags,
 * errors, and upgrade start and finish.
 */
package com.zenreno.smart.view;

import java.util.ArrayList;
import java.util.List;

public interface IUpgradeListView {
    void showUpgradeList(List list);

    void showUpgradeItems(ArrayList upgrades);

    void setRefreshing(boolean b);

    void showUpgradeError();

    void setUpgradeEnabled(boolean b);

    void onUpgradeStarted();

    void onUpgradeFinished();
}
