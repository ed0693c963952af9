package com.facebook.imagepipeline.memory;

import android.util.SparseIntArray;

import com.facebook.common.memory.ByteArrayPool;

public class Oooo0_2 extends OooO00o implements ByteArrayPool {

  public final int[] o00oO0O;

  public Oooo0_2(
      pool.PoolConfig poolParams,
      o0ooOOo_2 bucketParams,
      oo000o_2 poolStatsTracker) {
    super(poolParams, bucketParams, poolStatsTracker);
    // Copy the bucket sizes (the keys of the SparseIntArray) into a plain array.
    SparseIntArray bucketSizes = bucketParams.OooO0OO;
    // SparseIntArray keeps its keys in ascending order, so this array is sorted and the first
    // bucket that fits is the smallest.
    this.o00oO0O = new int[bucketSizes.size()];
    for (int i = 0; i < bucketSizes.size(); ++i) {
      this.o00oO0O[i] = bucketSizes.keyAt(i);
    }
    ooOO.OooO0OO();
    o00oO0o.OooOO0();
  }

  /**
   * Allocate a byte array of the given size.
   */
  @Override
  public final Object OooO0O0(int size) {
    return new byte[size];
  }

  /**
   * Release a byte array.
   */
  @Override
  public final void OooO0Oo(Object value) {
    byte[] bytes = (byte[]) value;
    // getClass() throws NullPointerException when the value is null.
    bytes.getClass();
  }

  /**
   * Get the size of a given byte array.
   */
  @Override
  public final int OooO0oO(Object value) {
    byte[] bytes = (byte[]) value;
    bytes.getClass();
    return bytes.length;
  }

  /**
   * Get the bucketed size for the given desired size.
   *
   * @throws BasePool$InvalidSizeException if size is not positive
   */
  @Override
  public final int OooO0o(int size) {
    // Zero and negative sizes are rejected before any bucket is searched.
    if(size <= 0) throw new BasePool$InvalidSizeException(size);
    for (int bucketSize : o00oO0O) {
      if (bucketSize >= size) {
        return bucketSize;
      }
    }
    // A size above every bucket comes back unchanged. For example, with buckets 1024 and 4096,
    // size 3000 gives 4096 and size 5000 gives 5000.
    return size;
  }

  /**
   * Get the actual size in memory in bytes of a byte array of the given size.
   *
   * <P>
   * For byte arrays the size is the size of the array.
   */
  @Override
  public final int OooO0oo(int byteArraySize) {
    return byteArraySize;
  }
}
