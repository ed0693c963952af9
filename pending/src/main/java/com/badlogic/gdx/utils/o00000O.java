/*
 * Walks a map's entries in the order of the key list taken from the constructor argument's o0OOO0o
 * field. OooO0OO resets the cursor, next fills one shared entry with the key at the cursor and the
 * map's value for that key, and remove deletes the key that next returned last.
 */
package com.badlogic.gdx.utils;

import androidx.recyclerview.widget.o000O00_2;

public final class o00000O extends oo0o0Oo_2 {
    public final OooO0OO_2 o00o0O;

    public o00000O(o0000Ooo_2 value) {
        super(value);
        o00o0O = value.o0OOO0o;
    }

    @Override
    public final void OooO0OO()
    {
        this.o00O0O = -1;
        this.ooOO = 0;
        // A map whose size field Ooooooo is 0 starts with nothing to return, so the first next
        // goes straight to the else branch.
        this.Ooooooo = this.o0OoOo0.Ooooooo > 0;
    }

    @Override
    public final o0O0O00 next()
    {
        if (this.Ooooooo) {
            if (this.o00Oo0) {
                // keys are visited in the order kept by the key list
                int index = this.ooOO;
                this.o00O0O = index;
                Object val = this.o00o0O.get(index);
                // The same entry object is refilled on every call, so a caller that keeps a key or
                // value must copy it before calling next again.
                o0O0O00 entry = this.o00Ooo;
                entry.OooO00o = val;
                o000000O_2 map = this.o0OoOo0;
                entry.OooO0O0 = map.OooO0Oo(val);
                this.ooOO++;
                this.Ooooooo = this.ooOO < map.Ooooooo;
                return entry;
            }
            o000O00_2.OooOOOO("#iterator() cannot be used nested.");
        } else {
            org.webrtc.OooO0OO_2.OooO00o();
        }
        return null;

    }

    @Override
    public final void remove()
    {
        if (this.o00O0O >= 0) {
            Object key = this.o00Ooo.OooO00o;
            this.o0OoOo0.OooOOO(key);
            // Steps the cursor back so the following next reads this index again; resetting o00O0O
            // to -1 makes a second remove without a next in between take the error path.
            this.ooOO--;
            this.o00O0O = -1;
            return;
        }
        kotlinx.coroutines.o00000O.OooOO0O("next must be called before remove.");
    }
}
