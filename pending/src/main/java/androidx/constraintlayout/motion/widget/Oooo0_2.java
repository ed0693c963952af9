/*
 * Computes a position under constant deceleration from a starting velocity, stopping once that
 * velocity reaches zero. getInterpolation writes the remaining velocity into the layout's o000000o
 * field, and OooO00o() reads that field back. OooO0O0 is added to every result as the starting
 * offset.
 */
package androidx.constraintlayout.motion.widget;

/**
 * Decelerating interpolator that also records the current velocity on the layout.
 */
public final class Oooo0_2 extends OooOo00_2 {
    public final MotionLayout OooO0Oo;
    public float OooO0OO;
    public float OooO0O0;
    public float OooO00o = 0.0f;

    public Oooo0_2(MotionLayout layout) {
        this.OooO0O0 = 0.0f;
        
        this.OooO0Oo = layout;
    }

    @Override
    public final float OooO00o() {
        return this.OooO0Oo.o000000o;
    }

    @Override
    public final float getInterpolation(float time) {
        float velocity = this.OooO00o;
        MotionLayout motionLayout = this.OooO0Oo;
        if (velocity > 0.0f) {
            float deceleration = this.OooO0OO;
            // Stop once the velocity has dropped to zero.
            if (velocity / deceleration < time) {
                time = velocity / deceleration;
            }
            motionLayout.o000000o = velocity - (deceleration * time);
            return ((velocity * time) - (((deceleration * time) * time) / 2.0f)) + this.OooO0O0;
        }
        // A velocity of exactly zero also lands here; for any positive time, time is clamped to
        // zero and only the offset is returned.
        float deceleration = this.OooO0OO;
        if ((-velocity) / deceleration < time) {
            time = (-velocity) / deceleration;
        }
        motionLayout.o000000o = (deceleration * time) + velocity;
        return (((deceleration * time) * time) / 2.0f) + (velocity * time) + this.OooO0O0;
    }
}
