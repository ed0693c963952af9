package app.config;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;

/** Pairs a set with an insertion-ordered copy of a string-keyed map of sets. */
public final class ConfigSnapshot {

  /**
   * Shared empty snapshot built from an empty set and an empty map.
   */
  public static final ConfigSnapshot DEFAULT =
      new ConfigSnapshot(EmptySet.INSTANCE, MapsKt.emptyMap());

  public final Set<?> file;

  /** Copy of the map given at construction. */
  public final LinkedHashMap<String, Set<?>> field;

  public ConfigSnapshot(EmptySet set, Map<String, Set<?>> map) {
    file = set;
    // Only the map is copied, keeping its order; the value sets stay shared with the caller's map.
    LinkedHashMap<String, Set<?>> copy = new LinkedHashMap<>();
    for (Map.Entry<String, Set<?>> entry : map.entrySet()) {
      copy.put(entry.getKey(), entry.getValue());
    }
    field = copy;
  }
}
