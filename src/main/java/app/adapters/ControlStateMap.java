/*
 * Lookup table from ControlState ordinals to case numbers 1 to 13, the form a switch over the enum
 * uses. Because it is indexed by ordinal, the switch keeps working if the enum's constants are
 * reordered.
 */
package app.adapters;

import com.zenreno.smart.config.ControlState;

public abstract class ControlStateMap {
    public static final int[] $SwitchMap$com$zenreno$smart$config$ControlState;

    static {
        // The array is sized to the enum so every ordinal is a valid index; a constant not
        // assigned below maps to 0, which matches no case.
        int[] map = new int[ControlState.values().length];
        // Each assignment is guarded on its own: if a constant is missing from the ControlState
        // loaded at runtime, NoSuchFieldError skips only that entry and the rest of the table is
        // still filled.
        try {
            map[ControlState.START_DISABLE_BACK_DISABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ControlState.START_ENABLE_BACK_DISABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ControlState.START_ENABLE_BACK_ENABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ControlState.RESUME_ENABLE_BACK_DISABLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ControlState.RESUME_ENABLE_BACK_ENABLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[ControlState.PAUSE_ENABLE_BACK_DISABLE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[ControlState.PAUSE_ENABLE_BACK_ENABLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[ControlState.PAUSE_DISABLE_BACK_DISABLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[ControlState.START_ENABLE_PAUSE_ENABLE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[ControlState.RESUME_ENABLE_PAUSE_ENABLE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[ControlState.SHOW_SCENE_COMMANDS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[ControlState.SHOW_EMPTY.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[ControlState.NONE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenreno$smart$config$ControlState = map;
    }
}
