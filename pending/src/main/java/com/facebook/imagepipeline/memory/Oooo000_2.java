package com.facebook.imagepipeline.memory;

/** Base class for pools allocating byte arrays */
public abstract class Oooo000_2 extends Oooo0_2{
  public Oooo000_2() {
    // All three superclass arguments are null; subclasses pass no configuration upward.
    super(null, null, null);
  }

}
