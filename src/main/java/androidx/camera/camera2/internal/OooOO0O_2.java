/*
 * Static helpers that build strings from a prefix and trailing values, compute small int and float
 * expressions, read from the end of a list and pass ints to a dimension check; none of them share
 * state. Helpers that take a StringBuilder append to the caller's builder, so any text already in
 * it stays in the result. The others create a fresh builder seeded with their first string. The
 * class is abstract and implements no Resolver method itself.
 */
package androidx.camera.camera2.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import android.net.Uri;
import android.util.Log;
import com.zenreno.smart.utils.DimensionUtils;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class OooOO0O_2 implements CallbackToFutureAdapter.Resolver {

   /**
    * Returns the whole builder contents, not only the appended part: a builder holding "t=", with
    * 5 and "ms", gives "t=5ms".
    */
   public static String OooO(long value, String suffix, StringBuilder builder) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * Multiplication runs before the addition: 2, 3, 4 and 1 give 25.
    */
   public static float OooO00o(float first, float second, float third, float addend) {
      return first * second * third + addend;
   }

   /**
    * Example: 10, 5, 3 and 2 give 10; int overflow wraps silently.
    */
   public static int OooO0O0(int base, int added, int subtracted, int subtracted2) {
      return base + added - subtracted - subtracted2;
   }

   /**
    * Consumes one element and returns, rather than throws, a new exception; an exhausted iterator
    * makes next throw NoSuchElementException instead.
    */
   public static ClassCastException OooO0Oo(Iterator iterator) {
      iterator.next();
      return new ClassCastException();
   }

   public static String OooO0o(int value, String prefix) {
      return new StringBuilder(prefix).append(value).toString();
   }

   /**
    * Counts back from the end: offset 1 gives the last element, and with five elements offset 2
    * gives index 3; offset 0, or one above the size, throws IndexOutOfBoundsException.
    */
   public static Object OooO0o0(int offset, ArrayList list) {
      return list.get(list.size() - offset);
   }

   /**
    * Example: "w=", 5 and "px" give "w=5px".
    */
   public static String OooO0oO(int value, String prefix, String suffix) {
      return new StringBuilder(prefix).append(value).append(suffix).toString();
   }

   public static String OooO0oo(int value, String suffix, StringBuilder builder) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * The Uri is appended through its string form; a null Uri appends "null".
    */
   public static String OooOO0(Uri uri, String prefix) {
      return new StringBuilder(prefix).append(uri).toString();
   }

   public static String OooOO0O(String first, String second) {
      return new StringBuilder(first).append(second).toString();
   }

   public static String OooOO0o(String first, String second, String third) {
      return new StringBuilder(first).append(second).append(third).toString();
   }

   public static String OooOOO(String first, String second, String third, String fourth, String fifth) {
      return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString();
   }

   public static String OooOOO0(String first, String second, String third, String fourth) {
      return new StringBuilder(first).append(second).append(third).append(fourth).toString();
   }

   public static String OooOOOo(StringBuilder builder, float value, String suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static String OooOOo(StringBuilder builder, String first, String second, String third) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
      return builder.toString();
   }

   public static String OooOOo0(StringBuilder builder, String first, String second) {
      builder.append(first);
      builder.append(second);
      return builder.toString();
   }

   public static String OooOOoo(StringBuilder builder, boolean value, String suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * Returns the builder unfinished so callers can keep appending before calling toString.
    */
   public static StringBuilder OooOo(String first, String second, String third, String fourth, String fifth) {
      return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
   }

   public static StringBuilder OooOo0(int value, String prefix, String suffix) {
      return new StringBuilder(prefix).append(value).append(suffix);
   }

   /**
    * The middle string sits between the two ints: "(", 3, ",", 4 and ")" give "(3,4)".
    */
   public static StringBuilder OooOo00(int first, int second, String prefix, String middle, String suffix) {
      return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
   }

   /**
    * Unlike its neighbours, starts from an empty builder and appends first rather than seeding
    * with it; the resulting text is the same.
    */
   public static StringBuilder OooOo0O(String first, String second) {
      return new StringBuilder().append(first).append(second);
   }

   public static StringBuilder OooOo0o(String first, String second, String third) {
      return new StringBuilder(first).append(second).append(third);
   }

   /**
    * The int follows the message, and tag is used as the Log tag.
    */
   public static void OooOoO(int value, String message, String tag) {
      Log.d(tag, new StringBuilder(message).append(value).toString());
   }

   /**
    * Checks each value separately, in argument order.
    */
   public static void OooOoO0(int first, int second, int third, int fourth, int fifth) {
      DimensionUtils.validate(first);
      DimensionUtils.validate(second);
      DimensionUtils.validate(third);
      DimensionUtils.validate(fourth);
      DimensionUtils.validate(fifth);
   }

   /**
    * Returns nothing; the caller reads the result from its own builder.
    */
   public static void OooOoo(StringBuilder builder, String first, String second, int value, String third) {
      builder.append(first);
      builder.append(second);
      builder.append(value);
      builder.append(third);
   }


   public static void OooOooO(StringBuilder builder, String first, String second, String third, String fourth) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
      builder.append(fourth);
   }
}
