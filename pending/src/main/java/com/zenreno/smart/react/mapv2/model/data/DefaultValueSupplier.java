/*
 * Hands out one of a fixed set of values chosen by an integer index set at construction. The
 * values are nested serializer wrappers, pair serializers keyed by strings, integer-to-name lookup
 * maps, a table of triples, or a texture attribute. Each invoke runs the switch again and builds
 * its result anew, so callers that want one shared value have to keep the result themselves. The
 * return type is Object, so the caller must know which index the supplier was built with and cast
 * to match.
 */
package com.zenreno.smart.react.mapv2.model.data;

import graphics.TextureAttribute;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import serializers.DoubleElementKind;
import serializers.FloatSerializer;
import serializers.IntSerializer;
import serializers.PairSerializer;
import serializers.SharedSerializers;
import serializers.StringSerializer;
import serializers.WrappedSerializer;

// Creates the value selected by caseIndex each time it is invoked.
public final class DefaultValueSupplier implements Function0 {
   /**
    * Picks the branch of invoke: 0 to 28 have their own cases, and every other value, negatives
    * included, falls to the default texture attribute.
    */
   public final int caseIndex;

   public DefaultValueSupplier(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch(this.caseIndex) {
      case 0:
         result = new WrappedSerializer(new WrappedSerializer(PrimitiveElementSerializer.INSTANCE, 0), 0);
         break;
      case 1:
         result = new WrappedSerializer(IntSerializer.INSTANCE, 0);
         break;
      case 2:
         result = new WrappedSerializer(new WrappedSerializer(IntSerializer.INSTANCE, 0), 0);
         break;
      case 3:
         result = new WrappedSerializer(new WrappedSerializer(FloatSerializer.INSTANCE, 0), 0);
         break;
      case 4:
         result = new WrappedSerializer(new WrappedSerializer(PrimitiveElementSerializer.INSTANCE, 0), 0);
         break;
      case 5:
         result = new WrappedSerializer(ObjectSerializer.INSTANCE, 0);
         break;
      case 6:
         result = new WrappedSerializer(new WrappedSerializer(PointSerializer.INSTANCE, 0), 0);
         break;
      case 7:
         result = new WrappedSerializer(DoubleElementKind.INSTANCE, 0);
         break;
      case 8:
         result = new WrappedSerializer(StringSerializer.INSTANCE, 0);
         break;
      case 9:
         result = new WrappedSerializer(StringSerializer.INSTANCE, 0);
         break;
      case 10:
         result = new PairSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE);
         break;
      case 11:
         result = new WrappedSerializer(DoubleElementKind.INSTANCE, 0);
         break;
      case 12:
         result = new PairSerializer(StringSerializer.INSTANCE, SharedSerializers.MAP_VALUE);
         break;
      case 13:
         result = new WrappedSerializer(PointFSerializer.INSTANCE, 0);
         break;
      case 14:
         result = new WrappedSerializer(IntSerializer.INSTANCE, 0);
         break;
      case 15:
         result = new WrappedSerializer(new WrappedSerializer(PrimitiveElementSerializer.INSTANCE, 0), 0);
         break;
      case 16:
         result = new WrappedSerializer(new WrappedSerializer(PrimitiveElementSerializer.INSTANCE, 0), 0);
         break;
      case 17:
         result = new WrappedSerializer(new WrappedSerializer(PrimitiveElementSerializer.INSTANCE, 0), 0);
         break;
      case 18:
         result = new WrappedSerializer(new WrappedSerializer(PrimitiveElementSerializer.INSTANCE, 0), 0);
         break;
      case 19:
         result = new WrappedSerializer(SmartZonesElementSerializer.INSTANCE, 0);
         break;
      case 20:
         result = new WrappedSerializer(PrimitiveElementSerializer.INSTANCE, 0);
         break;
      case 21:
         result = new WrappedSerializer(new WrappedSerializer(PrimitiveElementSerializer.INSTANCE, 0), 0);
         break;
      case 22:
         result = new WrappedSerializer(new WrappedSerializer(FloatSerializer.INSTANCE, 0), 0);
         break;
      case 23:
         result = new WrappedSerializer(new WrappedSerializer(PrimitiveElementSerializer.INSTANCE, 0), 0);
         break;
      case 24:
         result = new WrappedSerializer(new WrappedSerializer(FloatSerializer.INSTANCE, 0), 0);
         break;
      case 25:
         // Maps integer codes to string keys. Code 4 is absent, so a lookup for it yields null.
         // Codes 3 and 6 share one key, as do 8 and 9.
         result = MapsKt.mapOf(new Pair[]{TuplesKt.to(0, "o0"), TuplesKt.to(1, "o1"), TuplesKt.to(2, "o2"), TuplesKt.to(3, "o3"), TuplesKt.to(5, "oc"), TuplesKt.to(6, "o3"), TuplesKt.to(7, "o4"), TuplesKt.to(8, "opearl"), TuplesKt.to(9, "opearl")});
         break;
      case 26:
         // Another integer-to-name map with gaps. Several codes share a name (3 and 4, 10 and 34,
         // 18 and 42, 26 and 27), and a lookup for an absent code such as 6 yields null.
         result = MapsKt.mapOf(new Pair[]{TuplesKt.to(0, "xian"), TuplesKt.to(1, "baba"), TuplesKt.to(2, "shoes"), TuplesKt.to(3, "dizuo"), TuplesKt.to(4, "dizuo"), TuplesKt.to(5, "chapai"), TuplesKt.to(9, "weight"), TuplesKt.to(10, "zhiwu"), TuplesKt.to(18, "general"), TuplesKt.to(25, "poqi"), TuplesKt.to(26, "u"), TuplesKt.to(27, "u"), TuplesKt.to(34, "zhiwu"), TuplesKt.to(42, "general"), TuplesKt.to(49, "cat"), TuplesKt.to(50, "dog")});
         break;
      case 27:
         // Each triple pairs a first and a second number with a name, and a first value can repeat
         // with different second values. For example, 45 appears with 1, 2 and 0, and its 0 entry
         // reuses the name given for 2; likewise 46 with 0 reuses the name for 3. A new array is
         // built on every call.
         result = new Triple[]{new Triple(43, 0, "tvCabinet"), new Triple(45, 1, "bed1"), new Triple(45, 2, "bed2"), new Triple(45, 0, "bed2"), new Triple(46, 1, "sofa1"), new Triple(46, 2, "sofa2"), new Triple(46, 3, "sofa3"), new Triple(46, 4, "sofaLR"), new Triple(46, 5, "sofaLL"), new Triple(46, 0, "sofa3"), new Triple(47, 0, "table"), new Triple(48, 1, "chaji"), new Triple(48, 2, "chajiRect"), new Triple(49, 0, "shoesCabinet"), new Triple(50, 0, "bedCabinet"), new Triple(51, 0, "clothesCabinet"), new Triple(52, 0, "open_toilet"), new Triple(53, 0, "close_toilet"), new Triple(54, 0, "cat_cage"), new Triple(55, 0, "cat_bed"), new Triple(56, 0, "cat_plate"), new Triple(57, 0, "tall_mirror")};
         break;
      case 28:
         // Case 28 and the default differ only in the three float components passed with
         // TextureAttribute.TYPE: 0.68 versus 0.85.
         result = new TextureAttribute(TextureAttribute.TYPE, 0.68F, 0.68F, 0.68F);
         break;
      default:
         result = new TextureAttribute(TextureAttribute.TYPE, 0.85F, 0.85F, 0.85F);
      }

      return result;
   }
}
