package com.bumptech.glide.load.resource.bitmap;

/** The avatar's round crop (Glide's CircleCrop, under the name the personal centre uses). */
public final class OooOo00_2 extends CircleCrop {
}
