/*
 * Keeps a key-value map of saved state, seeded from an initial map, along with per-key
 * MutableStateFlows and nested SavedStateProviders. putValue updates the map and pushes the value
 * into any flow registered under that key in either flow map. The SavedStateProviderImpl created
 * here reads these maps when state is saved.
 */
package app.savedstate2;

import androidx.savedstate.SavedStateRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SavedStateHolder {
    public final LinkedHashMap<String, MutableStateFlow<Object>> flows;
    public final SavedStateProviderImpl savedStateProvider;
    public final LinkedHashMap<String, SavedStateRegistry.SavedStateProvider> savedStateProviders;
    public final LinkedHashMap<String, MutableStateFlow<Object>> stateFlows;
    public final LinkedHashMap<String, Object> values;

    public SavedStateHolder(Map<String, Object> initialState) {
        // Copies the initial map, so later changes to the caller's map do not reach this holder;
        // insertion order carries into the saved Bundle.
        this.values = new LinkedHashMap(initialState);
        this.savedStateProviders = new LinkedHashMap();
        this.flows = new LinkedHashMap();
        this.stateFlows = new LinkedHashMap();
        this.savedStateProvider = new SavedStateProviderImpl(this);
    }

    /**
     * The value comes first and the key second. Each flow is set only if one exists for the key;
     * otherwise only the map changes.
     */
    public final void putValue(Object value, String key) {
        this.values.put(key, value);
        MutableStateFlow<Object> flow = this.flows.get(key);
        if (flow != null) {
            flow.setValue(value);
        }
        MutableStateFlow<Object> stateFlow = this.stateFlows.get(key);
        if (stateFlow != null) {
            stateFlow.setValue(value);
        }
    }
}
