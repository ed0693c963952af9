/*
 * Enumerates an Object3DList's objList in index order, stopping once the list's count differs from
 * the count captured at construction.
 */
package com.threed.jpct;

import com.horcrux.svg.o000OOo_2;

import java.util.Enumeration;

import support.ListChecks;

public final class o00O0O implements Enumeration {
    public final Object3DList OooO0OO;
    public int OooO00o;
    public final int OooO0O0;
	
	public o00O0O(Object3DList l) {
		OooO0OO = l;
        OooO00o = 0;
        OooO0O0 = l.count;
	}
	
	@Override
	public boolean hasMoreElements() {
        // A changed count is reported through ListChecks and ends the enumeration with false.
        if (OooO0OO.count == OooO0O0) {
            return OooO00o < OooO0OO.count;
        } else {
            ListChecks.onConcurrentModification();
            return false;
        }
	}
	
	@Override
	public Object nextElement() {
        if (OooO0OO.count == OooO0O0) {
            if (OooO00o < OooO0OO.count) {
                // Returns the current entry, then advances the index.
                return OooO0OO.objList[OooO00o++];
            } else {
                o000OOo_2.OooOOo0("ObjList Enumeration");
            }
        } else {
            ListChecks.onConcurrentModification();
        }
		return null;
	}

}
