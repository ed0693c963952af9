/*
 * Builds the flat list of settings menu item IDs for a set of device items. Categories are taken
 * from the devices and de-duplicated by category code in first-seen order. Each category then
 * appends its own ID block: vacuum cleaners get a prefix of VACUUM_ITEM_IDS sized by the device
 * models present, while wet dryers and washing machines get their full lists.
 */
package com.zenreno.smart.refactor.usecase;

import com.zenreno.smart.refactor.data.models.CategoryEntity;
import com.zenreno.smart.refactor.data.models.ProductEntityKtKt;
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2;
import com.zenreno.smart.refactor.ui.devices.DeviceItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class DeviceSettingMenus {
    /**
     * Fifteen IDs in menu order; buildMenuItems takes a prefix of 7, 13 or all 15 of them.
     */
    public static final ArrayList VACUUM_ITEM_IDS = kotlin.collections.CollectionsKt.arrayListOf(new Integer[]{2131821055, 2131821062, 2131821063, 2131821064, 2131821065, 2131821066, 2131821067, 2131821056, 2131821057, 2131821058, 2131821059, 2131821060, 2131821061, 2131821068, 2131821069});
    public static final ArrayList WET_DRYER_ITEM_IDS = kotlin.collections.CollectionsKt.arrayListOf(new Integer[]{2131821073, 2131821074, 2131821075, 2131821076, 2131821077, 2131821078, 2131821079, 2131821080});
    public static final ArrayList WASH_MACHINE_ITEM_IDS = kotlin.collections.CollectionsKt.arrayListOf(new Integer[]{2131821081, 2131821082, 2131821083, 2131821084, 2131821085, 2131821086, 2131821087, 2131821088, 2131821089});
    public static final ArrayList OTHER_ITEM_IDS = kotlin.collections.CollectionsKt.arrayListOf(new Integer[]{2131821070, 2131821071, 2131821072});

    /**
     * Expects DeviceItem elements; a null list throws on getClass, and an empty list returns an
     * empty result.
     */
    public static ArrayList buildMenuItems(List list) {
        List list2 = list;
        list2.getClass();
        ArrayList arrayList = new ArrayList();
        if (!list.isEmpty()) {
            List<DeviceItem> list3 = list2;
            ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list3, 10));
            for (DeviceItem deviceItem : list3) {
                arrayList2.add(deviceItem.getProductCategory().getCategory());
            }
            HashSet hashSet = new HashSet();
            ArrayList arrayList3 = new ArrayList();
            for (Object obj : arrayList2) {
                CategoryEntity categoryEntity = (CategoryEntity) obj;
                // HashSet.add returns false for a repeated code, so only the first category object
                // per code is kept.
                if (hashSet.add(categoryEntity.getCode())) {
                    arrayList3.add(obj);
                }
            }
            for (CategoryEntity category2 : (List<CategoryEntity>) arrayList3) {
                if (ProductEntityKtKt.isVacuumCleaner(category2)) {
                    ArrayList arrayList4 = new ArrayList();
                    ArrayList arrayList5 = new ArrayList();
                    for (Object next : list2) {
                        if (ProductEntityKtKt.isVacuumCleaner(((DeviceItem) next).getProductCategory().getCategory())) {
                            arrayList5.add(next);
                        }
                    }
                    HashSet hashSet2 = new HashSet();
                    ArrayList arrayList6 = new ArrayList();
                    for (Object next2 : arrayList5) {
                        // De-duplicates the vacuum devices by model string so that each model is
                        // inspected once.
                        if (hashSet2.add(((DeviceItem) next2).getDevice().getModel())) {
                            arrayList6.add(next2);
                        }
                    }
                    if (!arrayList6.isEmpty()) {
                        Iterator it = arrayList6.iterator();
                        // i is the last index to include; it only grows, so the model needing the
                        // longest menu decides the size.
                        int i = 6;
                        while (it.hasNext()) {
                            RRDeviceBeanV2 device = ((DeviceItem) it.next()).getDevice();
                            // Case-sensitive substring match; a model containing both "a29" and
                            // "a26" takes this first branch and lifts i only to 12.
                            if (kotlin.text.StringsKt.contains(device.getModel(), "a29", false) || kotlin.text.StringsKt.contains(device.getModel(), "a66", false)) {
                                if (i < 12) {
                                    i = 12;
                                }
                            } else if (kotlin.text.StringsKt.contains(device.getModel(), "a26", false) || kotlin.text.StringsKt.contains(device.getModel(), "a46", false)) {
                                if (i < 14) {
                                    i = 14;
                                }
                            }
                        }
                        // Example: models "x1" and "a29x" give i = 12, so subList(0, 13) adds the
                        // first 13 IDs; any "a26" or "a46" model gives 15, the whole list.
                        int i2 = i + 1;
                        ArrayList arrayList7 = VACUUM_ITEM_IDS;
                        arrayList4.addAll(arrayList7.subList(0, i2));
                    }
                    arrayList.addAll(arrayList4);
                }
                // These checks are independent ifs, so a category matching more than one type
                // appends each matching block.
                if (ProductEntityKtKt.isWetDryer(category2)) {
                    arrayList.addAll(WET_DRYER_ITEM_IDS);
                }
                if (ProductEntityKtKt.isWashMachine(category2)) {
                    arrayList.addAll(WASH_MACHINE_ITEM_IDS);
                }
            }
        }
        return arrayList;
    }
}
