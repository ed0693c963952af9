package scrypt

import org.bouncycastle.crypto.engines.Salsa20Engine

/**
 * The memory-hard middle step of scrypt (ROMix of RFC 7914) over one block of 32*r words.
 */
object ListToArrayConverter {

    /**
     * Mixes the 32*r words of blocks starting at blockOffset in place, with cost n (a power of
     * two). depth only says how far the caller split the work; the result does not depend on it.
     */
    @JvmStatic
    fun smix(blockOffset: Int, n: Int, depth: Int, r: Int, blocks: IntArray) {
        val words = r * 32
        val x = blocks.copyOfRange(blockOffset, blockOffset + words)
        val table = arrayOfNulls<IntArray>(n)
        for (i in 0 until n) {
            table[i] = x.copyOf()
            blockMix(x, r)
        }
        val mask = n - 1
        val lastBlock = (2 * r - 1) * 16
        for (i in 0 until n) {
            val v = table[x[lastBlock] and mask]!!
            for (k in 0 until words) x[k] = x[k] xor v[k]
            blockMix(x, r)
        }
        System.arraycopy(x, 0, blocks, blockOffset, words)
    }

    // BlockMix with Salsa20/8: even output blocks first, then the odd ones.
    private fun blockMix(b: IntArray, r: Int) {
        val out = IntArray(b.size)
        val x = b.copyOfRange((2 * r - 1) * 16, 2 * r * 16)
        val t = IntArray(16)
        for (i in 0 until 2 * r) {
            for (k in 0 until 16) t[k] = x[k] xor b[i * 16 + k]
            Salsa20Engine.salsaCore(8, t, x)
            val dest = (i / 2 + (i % 2) * r) * 16
            System.arraycopy(x, 0, out, dest, 16)
        }
        System.arraycopy(out, 0, b, 0, b.size)
    }
}
