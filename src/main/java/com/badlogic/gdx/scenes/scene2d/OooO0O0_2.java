package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

/** A scene2d group of the map overlay (libGDX's Group under its shrunk names). */
public class OooO0O0_2 extends OooO00o_2 {
    public final List<OooO00o_2> children = new ArrayList<>();

    public void addActor(OooO00o_2 actor) {
        if (actor.OooO0O0 != null) {
            actor.OooO0O0.OooOoO(actor, false);
        }
        children.add(actor);
        actor.OooO0O0 = this;
    }

    /** Removes actor from this group (libGDX's removeActor(actor, unfocus)); false if it was not a child. */
    public boolean OooOoO(OooO00o_2 actor, boolean unfocus) {
        if (!children.remove(actor)) {
            return false;
        }
        actor.OooO0O0 = null;
        return true;
    }
}
