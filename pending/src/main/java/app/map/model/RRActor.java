/*
 * Places one scene actor at a map object's world position and manages the actor's click listener.
 * setTexture passes a copy of worldPosition to the viewport's OooO0OO, adds the fixed offsets and
 * moves the actor to the result. attachTo hands the actor to a stage, and setUpdateListener
 * replaces the actor's listeners with one MapClickListener. clear calls OooO0oo on the actor and
 * then installs a listener with a null callback. Equality and hashing use all six constructor
 * fields.
 */
package app.map.model;

import com.badlogic.gdx.graphics.OooO00o_2;
import com.badlogic.gdx.math.Vector3;
import com.zenreno.smart.react.mapv2.model.gdxmodel.IActor;

import kotlin.jvm.functions.Function2;

public final class RRActor implements IActor {
    public final com.badlogic.gdx.scenes.scene2d.OooO00o_2 actor;
    public final float offsetX;
    public final float offsetY;
    public final com.badlogic.gdx.math.Vector3 worldPosition;
    public final MapObjectType type;
    public final int id;
    /**
     * Holds the last viewport given to setTexture and stays null until the first call.
     */
    public OooO00o_2 viewport;
    public final com.badlogic.gdx.math.Vector3 scratchPosition = new com.badlogic.gdx.math.Vector3();

    @Override
    public MapObjectType getType() {
        return type;
    }

    public RRActor(final MapObjectType type, final com.badlogic.gdx.scenes.scene2d.OooO00o_2 actor, final com.badlogic.gdx.math.Vector3 worldPosition, final float offsetX, final float offsetY, final int id) {
        this.type = type;
        this.actor = actor;
        this.worldPosition = worldPosition;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.id = id;
    }

    @Override
    public void setTexture(final OooO00o_2 viewport) {
        // OooO0OO gets the copy, and drawPosition's x and y are read back after the call, so
        // worldPosition itself never reaches the viewport.
        final Vector3 drawPosition = this.worldPosition.cpy();
        viewport.OooO0OO(drawPosition);
        this.viewport = viewport;

        // For example, a drawPosition of (100, 50) with offsets (-8, 12) places the actor at (92,
        // 62).
        float newX = drawPosition.x + this.offsetX;
        float newY = drawPosition.y + this.offsetY;

        if (this.actor.OooO != newX || this.actor.OooOO0 != newY) {
            this.actor.OooO = newX;
            this.actor.OooOO0 = newY;
        }
    }

    @Override
    public void attachTo(final com.badlogic.gdx.scenes.scene2d.OooO_2 stage) {
        stage.o00Oo0.OooOo00(this.actor);
    }

    @Override
    public void setUpdateListener(final Function2 listener) {
        // Drops all existing listeners and installs a single one forwarding to the callback.
        final com.badlogic.gdx.utils.OooOOO0_2 listeners = this.actor.OooO0OO;
        listeners.clear();
        this.actor.OooO0Oo.clear();

        final MapClickListener clickListener = new MapClickListener(this, listener);
        if (!listeners.contains(clickListener)) {
            listeners.OooO0O0(clickListener);
        }
    }

    @Override
    public void clear() {
        this.actor.OooO0oo();
        // Null still produces a MapClickListener, only with a null callback, so the actor ends
        // with exactly one listener.
        this.setUpdateListener(null);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RRActor)) {
            return false;
        } else {
            final RRActor otherActor = (RRActor) other;
            // Float.compare treats two NaN offsets as equal and treats 0.0 and -0.0 as different,
            // which agrees with Float.hashCode below.
            return this.type.equals(otherActor.type) &&
                    this.actor.equals(otherActor.actor) &&
                    this.worldPosition.equals(otherActor.worldPosition) &&
                    Float.compare(this.offsetX, otherActor.offsetX) == 0 &&
                    Float.compare(this.offsetY, otherActor.offsetY) == 0 &&
                    this.id == otherActor.id;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals. worldPosition is stored by reference and Vector3 is
        // mutable, so moving it changes the hash of an actor already stored in a hash set or map.
        int result = this.type.hashCode();
        result = result * 31 + this.actor.hashCode();
        result = result * 31 + this.worldPosition.hashCode();
        result = result * 31 + Float.hashCode(this.offsetX);
        result = result * 31 + Float.hashCode(this.offsetY);
        result = result * 31 + Integer.hashCode(this.id);
        return result;
    }

    @Override
    public String toString() {
        return "RRActor(type=" + this.type + ", actor=" + this.actor + ", worldPosition=" + this.worldPosition + ", offsetX=" + this.offsetX + ", offsetY=" + this.offsetY + ", id=" + this.id + ")";
    }

}
