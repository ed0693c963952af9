/*
 * A growable signature of float values stored as raw bit patterns, with a checksum kept up to date
 * as values are added. OooO00o appends a value, doubling the array when it is full, and folds the
 * value into OooooOO. equals compares the count and checksum before checking element by element.
 * compareTo orders first by count, then by the first differing element. hashCode and toString both
 * expose the checksum, so equal signatures always hash alike.
 */
package com.threed.jpct;

public final class Oooo000 implements Comparable {
    // Running checksum: values at odd positions are added, values at even positions subtracted.
    public int OooooOO = 0;
    /**
     * Backing array; only its first OooooO0 entries are meaningful.
     */
    public int[] Ooooo0o = null;
    /**
     * Number of values stored so far.
     */
    public int OooooO0 = 0;

    public Oooo000(int cap) {
        this.Ooooo0o = new int[cap];
    }

    @Override
    public final boolean equals(Object sig) {
        boolean ret;
        if (!(sig instanceof Oooo000)) {
            return false;
        }
        Oooo000 signature = (Oooo000) sig;
        if (this.OooooO0 != signature.OooooO0 || this.OooooOO != signature.OooooOO) {
            return false;
        }
        int a = 0;
        while (true) {
            int i = this.OooooO0;
            if (a < i) {
                // With equal counts, both arrays hold at least OooooO0 entries, so indexing the
                // other array is in range.
                if (this.Ooooo0o[a] != signature.Ooooo0o[a]) {
                    ret = false;
                    break;
                }
                a++;
            } else {
                ret = true;
                break;
            }
        }
        return ret;
    }

    public final void OooO00o(float floatv) {
        // Raw bits keep 0.0 and -0.0, and different NaN patterns, apart, so two signatures match
        // only on identical bits.
        int value = Float.floatToRawIntBits(floatv);
        int[] current = this.Ooooo0o;
        int count = this.OooooO0;
        if (count == current.length) {
            int[] tmp = new int[current.length * 2];
            for (int a = 0; a < this.OooooO0; a++) {
                tmp[a] = this.Ooooo0o[a];
            }
            this.Ooooo0o = tmp;
        }
        this.Ooooo0o[this.OooooO0] = value;
        int newSize = this.OooooO0 + 1;
        this.OooooO0 = newSize;
        // Example: appending values whose bits are 3 and then 5 gives checksum 0 + 3 - 5 = -2. The
        // sums wrap silently on int overflow.
        if ((newSize & 1) == 1) {
            this.OooooOO += value;
        } else {
            this.OooooOO -= value;
        }
    }

    @Override
    public final String toString() {
        return String.valueOf(this.OooooOO);
    }

    @Override
    public final int compareTo(Object sig0) {
        Oooo000 sig = (Oooo000) sig0;
        if (this.OooooO0 != sig.OooooO0) {
            // Counts are never negative, so this subtraction cannot overflow.
            return this.OooooO0 - sig.OooooO0;
        }
        int[] v1 = sig.Ooooo0o;
        int ret = 0;
        int a = 0;
        while (true) {
            int i = this.OooooO0;
            if (a >= i) {
                return ret;
            }
            int[] own = this.Ooooo0o;
            if (own[a] != v1[a]) {
                // This compares signed raw bits, not float values. For negatives it reverses
                // numeric order: -2.0f has bits -1073741824 and -1.0f has -1082130432, so -2.0f
                // sorts after -1.0f.
                ret = Integer.compare(own[a], v1[a]);
                break;
            }
            a++;
        }
        return ret;
    }

    @Override
    public final int hashCode() {
        return this.OooooOO;
    }
}
