package com.facebook.imagepipeline.memory;

/** Base class for pools allocating byte arrays */
public abstract class Oooo000_2 extends Oooo0_2{
  public Oooo000_2(pool.PoolConfig poolParams, o0ooOOo_2 bucketParams, oo000o_2 poolStatsTracker) {
    super(poolParams, bucketParams, poolStatsTracker);
  }

}
