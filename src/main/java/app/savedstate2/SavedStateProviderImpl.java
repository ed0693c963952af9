/*
 * Produces the Bundle for a SavedStateHolder when SavedStateRegistry asks for it. It first pulls
 * the current value of each registered state flow, then the saved output of each nested provider,
 * into the holder through putValue, so the map holds fresh values. It then turns every map entry
 * into a Pair and builds the Bundle with bundleOf.
 */
package app.savedstate2;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SavedStateProviderImpl implements SavedStateRegistry.SavedStateProvider {
    public final SavedStateHolder holder;

    public SavedStateProviderImpl(SavedStateHolder savedStateHolder) {
        this.holder = savedStateHolder;
    }

    // Copies the current flow and provider values into the holder, then saves all values.
    @Override
    public final Bundle saveState() {
        SavedStateHolder holder = this.holder;
        // Loops over a snapshot from toMap rather than the live map, so registrations made during
        // the loop do not disturb iteration.
        for (Map.Entry<String, MutableStateFlow<Object>> entry : MapsKt.toMap(holder.stateFlows).entrySet()) {
            String key = entry.getKey();
            holder.putValue(entry.getValue().getValue(), key);
        }
        // Providers run after flows, so when a key is in both maps, the provider's Bundle
        // overwrites the flow's value.
        for (Map.Entry<String, SavedStateRegistry.SavedStateProvider> entry : MapsKt.toMap(holder.savedStateProviders).entrySet()) {
            String key = entry.getKey();
            holder.putValue(entry.getValue().saveState(), key);
        }
        LinkedHashMap<String, Object> map = holder.values;
        Pair[] pairs;
        // An empty map gives a zero-length array and therefore an empty Bundle.
        if (map.isEmpty()) {
            pairs = new Pair[0];
        } else {
            ArrayList<Pair<String, Object>> list = new ArrayList<>(map.size());
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                list.add(new Pair<>(entry.getKey(), entry.getValue()));
            }
            pairs = list.toArray(new Pair[0]);
        }
        // bundleOf throws IllegalArgumentException for a value type that a Bundle cannot hold.
        return BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
    }
}
