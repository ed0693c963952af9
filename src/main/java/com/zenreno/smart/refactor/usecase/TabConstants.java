/*
 * Holds the six tab names, in fixed order, as one list.
 */
package com.zenreno.smart.refactor.usecase;

import java.util.List;

public final class TabConstants {
    public static final List TAB_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]{"Device", "OfficialStore", "Profile", "AddDevice", "Notifications", "Intelligent"});
}
