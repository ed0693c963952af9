/*
 * Tips variant naming a string resource plus optional format arguments, compared by id and by
 * argument contents.
 */
package com.zenreno.smart.refactor.extensions;

import java.util.Arrays;

final public class StringResTips implements Tips {
    public final int tipRes;
    public final Object[] formatArgs;
    
    public StringResTips(int tipRes, Object... formatArgs) {
        this.tipRes = tipRes;
        this.formatArgs = formatArgs;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other instanceof StringResTips) {
            StringResTips that = (StringResTips) other;
            
            // Arrays.equals compares the arguments element by element, so two instances built from
            // equal values are equal even when their arrays are distinct objects.
            return that.tipRes == tipRes && Arrays.equals(formatArgs, that.formatArgs);
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // Hashing only the id stays consistent with equals, because equal instances always share
        // tipRes.
        return this.tipRes;
    }
    
    @Override
    public String toString() {
        return "StringResTips(tipRes=" + this.tipRes + ", formatArgs=" + Arrays.toString(this.formatArgs) + ")";
    }
}
