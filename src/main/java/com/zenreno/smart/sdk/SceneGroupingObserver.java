/*
 * LiveData of scene lists that, on every set or post, also regroups the scenes in RRHomeViewModel
 * by the entity that each one acts on. Scenes are bucketed in first-seen order by the entity id of
 * their action's first item, and the buckets are stored with setSceneOrdersByDuid. When the view
 * model holds saved SceneOrder entries and the scenes carry server ids, a bucket with exactly one
 * saved order is rearranged: scenes missing from the order come first, sorted, and the ordered
 * ones follow. The list passed in keeps its own order.
 */
package com.zenreno.smart.sdk;

import androidx.lifecycle.MutableLiveData;

import com.zenreno.sdk.bean.Action;
import com.zenreno.sdk.bean.ActionItem;
import com.zenreno.sdk.bean.Scene;
import com.zenreno.sdk.bean.SceneOrder;
import com.zenreno.sdk.bean.SceneParam;
import com.zenreno.smart.refactor.usecase.FieldComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


public final class SceneGroupingObserver extends MutableLiveData {
    public final RRHomeViewModel viewModel;

    public SceneGroupingObserver(RRHomeViewModel rRHomeViewModel) {
        super();
        this.viewModel = rRHomeViewModel;
    }

    @Override // androidx.lifecycle.MutableLiveData
    public final void postValue(Object obj) {
        // Grouping runs synchronously on the posting thread, before the value is queued for the
        // main thread, so the view model's groups change before observers see the new list.
        List list = (List) obj;
        groupScenesByEntity(list);
        super.postValue(list);
    }

    @Override // androidx.lifecycle.MutableLiveData
    public final void setValue(Object obj) {
        List list = (List) obj;
        groupScenesByEntity(list);
        super.setValue(list);
    }

    // Groups scenes by the entity id of their first action item, then applies the saved scene order per entity.
    public final void groupScenesByEntity(List list) {
        // Stays null for a null list, and that null is what the view model receives as its
        // grouping.
        LinkedHashMap map = null;
        if (list != null) {
            Iterable iterable = (Iterable) list;
            LinkedHashMap linkedHashMap = new LinkedHashMap<>();
            for (Object obj : iterable) {
                Scene scene = (Scene) obj;
                SceneParam param = scene.getParam();
                Action action;
                List<ActionItem> items;
                // A scene with no param, no action or an empty item list falls into the null-key
                // bucket.
                if (param != null && (action = param.getAction()) != null) {
                    items = action.getItems();
                } else {
                    items = null;
                }
                Collection<ActionItem> collection = items;
                String entityId;
                if (collection != null && !collection.isEmpty()) {
                    SceneParam param2 = scene.getParam();
                    if (param2 != null) {
                        Action action2 = param2.getAction();
                        if (action2 != null) {
                            SceneParam param3 = scene.getParam();
                            Action action3;
                            List<ActionItem> items2;
                            ActionItem item;
                            String firstEntityId;
                            if (param3 != null && (action3 = param3.getAction()) != null
                                    && (items2 = action3.getItems()) != null && (item = items2.get(0)) != null) {
                                firstEntityId = item.getEntityId();
                            } else {
                                firstEntityId = null;
                            }
                            // Copies the first item's entity id onto the action, so that the
                            // action's own entity id read below is the grouping key; a null first
                            // item leaves it null.
                            action2.setEntityId(firstEntityId);
                        }
                    }
                    SceneParam param4 = scene.getParam();
                    if (param4 != null) {
                        Action action4 = param4.getAction();
                        if (action4 != null) {
                            entityId = action4.getEntityId();
                        } else {
                            entityId = null;
                        }
                    } else {
                        entityId = null;
                    }
                } else {
                    entityId = null;
                }
                // Example: scenes A and B whose first items act on e1, and C acting on e2, give
                // {e1=[A,B], e2=[C]}, with keys in first-seen order.
                Object obj2 = linkedHashMap.get(entityId);
                if (obj2 == null) {
                    obj2 = new ArrayList<>();
                    linkedHashMap.put(entityId, obj2);
                }
                ((List) obj2).add(obj);
            }
            map = new LinkedHashMap<>(linkedHashMap);
        }
        RRHomeViewModel model = this.viewModel;
        model.setSceneOrdersByDuid(map);
        if (map != null) {
            Collection collection = (Collection) list;
            // Only the first scene's id is checked; a first id of 0 or less skips all reordering.
            boolean hasServerIds = collection != null && !collection.isEmpty() && ((Scene) list.get(0)).getId() > 0L;
            if (!map.isEmpty() && !((Map) model.sceneOrdersMap).isEmpty() && hasServerIds) {
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String key = (String) entry.getKey();
                    List scenesOrderList = (List) ((Map) model.sceneOrdersMap).get(key);
                    // A bucket with no saved order, or with more than one, keeps its grouping
                    // order.
                    if (scenesOrderList != null && scenesOrderList.size() == 1) {
                        List<Long> sceneIds = ((SceneOrder) scenesOrderList.get(0)).getSceneIds();
                        List orderedIds = sceneIds;
                        Collection<Long> idCollection = sceneIds;
                        if (idCollection != null && !idCollection.isEmpty()) {
                            Iterable value = (Iterable) entry.getValue();
                            // Sizes the id map for the bucket, never below 16.
                            int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(value, 10));
                            if (capacity < 16) {
                                capacity = 16;
                            }
                            Map scenesById = new LinkedHashMap<>(capacity);
                            // When a scene id repeats, the map keeps only the last scene with that
                            // id.
                            for (Scene next : (Iterable<Scene>) value) {
                                scenesById.put(next.getId(), next);
                            }
                            LinkedHashMap linkedHashMap2 = new LinkedHashMap<>(scenesById);
                            ArrayList arrayList = new ArrayList<>();
                            // Example: bucket ids 5, 7, 9 and saved order [9, 5, 42] give ordered
                            // [9, 5]. 42 matches nothing, a repeated id finds its scene already
                            // removed, and 7 is left over.
                            for (Number number : (List<Number>) orderedIds) {
                                long longValue = number.longValue();
                                Scene scene2 = (Scene) linkedHashMap2.get(longValue);
                                if (scene2 != null) {
                                    arrayList.add(scene2);
                                    linkedHashMap2.remove(Long.valueOf(longValue));
                                }
                            }
                            Map map2 = model.getSceneOrdersByDuid();
                            if (map2 != null) {
                                ArrayList arrayList2 = new ArrayList<>();
                                // Leftover scenes, sorted by FieldComparator(1), go before the
                                // ordered ones, so the example bucket becomes [7, 9, 5]. The
                                // result replaces that bucket in the map the view model returns;
                                // nothing is written when that map is null.
                                arrayList2.addAll((Collection) kotlin.collections.CollectionsKt.sortedWith((Iterable) kotlin.collections.CollectionsKt.toList((Iterable) linkedHashMap2.values()), new FieldComparator(1)));
                                arrayList2.addAll(arrayList);
                                map2.put(key, arrayList2);
                            }
                        }
                    }
                }
            }
        }
    }
}
