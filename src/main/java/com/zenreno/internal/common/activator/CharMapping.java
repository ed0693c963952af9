/*
 * Builds a character map once, at class load, pairing each character of the first literal with the
 * character at the same index in the second.
 */
package com.zenreno.internal.common.activator;

import java.util.HashMap;

public abstract class CharMapping {
    public static final HashMap<Character, Character> charMap;

    static {
        HashMap<Character, Character> charMap2 = new HashMap<>();
        // Characters absent from the first string get no entry, so get returns null for them.
        for (int index = 0; index < "miJIdocqBvSnrApFeV48YDaW0U25Ouw79GPsTL3QbyZzlgNMxH6jEfR1KCkhtX".length(); index++) {
            charMap2.put(Character.valueOf("miJIdocqBvSnrApFeV48YDaW0U25Ouw79GPsTL3QbyZzlgNMxH6jEfR1KCkhtX".charAt(index)), Character.valueOf("buBK4CeRwDckAjy7G0YLrIm1hZVaPWiMp9dS32E6NnvOQzs8otlxgUFHXJqf5T".charAt(index)));
        }
        charMap = charMap2;
    }
}
