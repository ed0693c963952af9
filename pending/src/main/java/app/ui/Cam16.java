/*
 * Converts between packed ARGB colors and CAM16 appearance values: hue, chroma, lightness J and
 * quantities derived from them. The conversion uses the shared matrices in CamMath and the
 * parameters in ViewingConditions. fromInt goes forward from sRGB channels through linear RGB,
 * XYZ, cone responses, chromatic adaptation and a compressive nonlinearity to opponent axes, then
 * to the appearance values. toInt runs the same chain backward from hue, chroma and lightness.
 * fromInt and fromJch always use ViewingConditions.defaultConditions, while toInt takes its
 * conditions as a parameter.
 */
package app.ui;

import android.graphics.Color;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.core.graphics.OooO0o_2;

public final class Cam16 {
   public final float hue;
   public final float chroma;
   public final float lightness;
   public final float brightness;
   /**
    * Both factories store the a* part of the M* polar form here and the b* part in saturation
    * below.
    */
   public final float colorfulness;
   public final float saturation;

   public Cam16(float hue, float chroma, float lightness, float brightness, float colorfulness, float saturation) {
      this.hue = hue;
      this.chroma = chroma;
      this.lightness = lightness;
      this.brightness = brightness;
      this.colorfulness = colorfulness;
      this.saturation = saturation;
   }

   /**
    * Each 0–255 channel is linearized first, then pushed through two 3×3 matrix products written
    * out row by row.
    */
   public static Cam16 fromInt(int argb) {
      ViewingConditions conditions = ViewingConditions.defaultConditions;
      float red = CamMath.linearize(Color.red(argb));
      float green = CamMath.linearize(Color.green(argb));
      float blue = CamMath.linearize(Color.blue(argb));

      // Linear RGB to XYZ
      float[][] toXyz = CamMath.linearRgbToXyz;
      float x = toXyz[0][0] * red + toXyz[0][1] * green + toXyz[0][2] * blue;
      float y = toXyz[1][0] * red + toXyz[1][1] * green + toXyz[1][2] * blue;
      float z = toXyz[2][0] * red + toXyz[2][1] * green + toXyz[2][2] * blue;

      // XYZ to cone responses
      float[][] toCone = CamMath.xyzToCone;
      float rC = toCone[0][0] * x + toCone[0][1] * y + toCone[0][2] * z;
      float gC = toCone[1][0] * x + toCone[1][1] * y + toCone[1][2] * z;
      float bC = toCone[2][0] * x + toCone[2][1] * y + toCone[2][2] * z;

      // Chromatic adaptation and post-adaptation compression
      float[] rgbD = conditions.rgbD;
      float rD = rgbD[0] * rC;
      float gD = rgbD[1] * gC;
      float bD = rgbD[2] * bC;
      float fl = conditions.fl;
      // The absolute value is taken before the fractional power because a negative base would give
      // NaN; the sign is restored in the next block.
      float rAF = (float)Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
      float gAF = (float)Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
      float bAF = (float)Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
      // Maps each response into (-400, 400): for example, an rAF of 27.13 gives 400·27.13/54.26 =
      // 200, half the limit.
      float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
      float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
      float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);

      // Opponent color dimensions
      float a = (float)(gA * -12.0 + rA * 11.0 + (double)bA) / 11.0F;
      float b = (float)(rA + gA - (double)bA * 2.0) / 9.0F;
      float gA20 = gA * 20.0F;
      // u and p2 are weighted sums of the three responses; p2 drives lightness and u sits in the
      // denominator of t.
      float u = (21.0F * bA + (rA * 20.0F + gA20)) / 20.0F;
      float p2 = (rA * 40.0F + gA20 + bA) / 20.0F;

      // atan2 yields -180..180 degrees, and negatives wrap, so -90 becomes 270 and hue lands in
      // [0, 360).
      float hue = (float)Math.atan2(b, a) * 180.0F / 3.1415927F;
      if (hue < 0.0F) {
         hue += 360.0F;
      } else if (hue >= 360.0F) {
         hue -= 360.0F;
      }

      float hueRadians = 3.1415927F * hue / 180.0F;
      // Lightness is 100·(p2·nbb/aw)^(c·z), so a p2 equal to aw/nbb gives exactly 100.
      float j = (float)Math.pow(p2 * conditions.nbb / conditions.aw, conditions.z * conditions.c) * 100.0F;
      Math.sqrt(j / 100.0F);
      float awPlus4 = conditions.aw + 4.0F;
      // t multiplies the eccentricity term (cos(h + 2) + 3.8)/4, the surround factors and the
      // length of (a, b), then divides by u + 0.305.
      float t = (float)(Math.cos((hue < 20.14 ? 360.0F + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
            * 0.25F * 3846.1538F * conditions.nc * conditions.ncb * (float)Math.sqrt(b * b + a * a)
            / (u + 0.305F);
      float alpha = (float)Math.pow(1.64 - Math.pow(0.29, conditions.n), 0.73) * (float)Math.pow(t, 0.9);
      // Chroma is scaled by sqrt(J/100), so J = 0 gives chroma 0 for any hue.
      float chroma = alpha * (float)Math.sqrt(j / 100.0);
      Math.sqrt(alpha * conditions.c / awPlus4);
      // M* = ln(1 + 0.0228·flRoot·chroma)/0.0228, since 43.85965 is 1/0.0228, so chroma 0 gives M*
      // 0; it is then split into cosine and sine parts by hue.
      float mstar = (float)Math.log(conditions.flRoot * chroma * 0.0228F + 1.0F) * 43.85965F;
      double hueAngle = hueRadians;
      float astar = mstar * (float)Math.cos(hueAngle);
      float bstar = mstar * (float)Math.sin(hueAngle);
      // The fourth argument is 1.7J/(1 + 0.007J); for J = 50 that is 85/1.35 ≈ 62.96.
      return new Cam16(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
   }

   /**
    * Builds an instance straight from J, chroma and hue in degrees, using the same M* and
    * fourth-value formulas as fromInt.
    */
   public static Cam16 fromJch(float j, float chroma, float hue) {
      ViewingConditions conditions = ViewingConditions.defaultConditions;
      double jRatio = j / 100.0;
      Math.sqrt(jRatio);
      float awPlus4 = conditions.aw + 4.0F;
      float m = conditions.flRoot * chroma;
      Math.sqrt(chroma / (float)Math.sqrt(jRatio) * conditions.c / awPlus4);
      float mstar = (float)Math.log(m * 0.0228 + 1.0) * 43.85965F;
      double hueRadians = 3.1415927F * hue / 180.0F;
      float astar = mstar * (float)Math.cos(hueRadians);
      float bstar = mstar * (float)Math.sin(hueRadians);
      return new Cam16(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
   }

   /**
    * Reads only hue, chroma and lightness from this instance, so the other three fields have no
    * effect on the result.
    */
   public final int toInt(ViewingConditions conditions) {
      float chroma = this.chroma;
      float j = this.lightness;
      double jValue;
      float alpha;
      // A zero chroma or zero J sets alpha to 0, which avoids dividing by sqrt(0) when J is 0.
      if (chroma != 0.0 && (jValue = j) != 0.0) {
         alpha = chroma / (float)Math.sqrt(jValue / 100.0);
      } else {
         alpha = 0.0F;
      }

      double alphaValue = alpha;
      float n = conditions.n;
      float fl = conditions.fl;
      // Undoes alpha = (1.64 - 0.29^n)^0.73 · t^0.9 from fromInt; the exponent 1.111… is 1/0.9.
      float t = (float)Math.pow(alphaValue / Math.pow(1.64 - Math.pow(0.29, n), 0.73), 1.1111111111111112);
      double hueRadians = this.hue * 3.1415927F / 180.0F;
      float eHue = (float)(Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
      // Inverts the lightness formula, so J = 100 gives ac = aw, which matches p2 = aw/nbb in
      // fromInt.
      float ac = conditions.aw * (float)Math.pow(j / 100.0, 1.0 / conditions.c / conditions.z);
      float p1 = eHue * 3846.1538F * conditions.nc * conditions.ncb;
      float p2 = ac / conditions.nbb;
      float hSin = (float)Math.sin(hueRadians);
      float hCos = (float)Math.cos(hueRadians);
      float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hSin + OooOO0O_2.OooO00o(t, 11.0F, hCos, p1 * 23.0F));
      float a = hCos * gamma;
      float b = gamma * hSin;
      float p2Scaled = p2 * 460.0F;
      // Recovers the three compressed responses from p2 and the opponent pair a, b through a fixed
      // linear combination divided by 1403.
      float rA = (288.0F * b + (451.0F * a + p2Scaled)) / 1403.0F;
      float gA = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
      float bA = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;

      // Undo the post-adaptation compression
      float rCBase = (float)Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
      // Inverts 400·x/(x + 27.13): rA = 200 gives a base of 200·27.13/200 = 27.13, and max(0, …)
      // clamps the base to 0 when |rA| exceeds 400.
      float signum = Math.signum(rA);
      float scale = 100.0F / fl;
      // The exponent 2.3809… is 1/0.42, and 100/fl reverses the fl/100 scaling done in fromInt.
      float rC = signum * scale * (float)Math.pow(rCBase, 2.380952380952381);
      float gCBase = (float)Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
      float gC = Math.signum(gA) * scale * (float)Math.pow(gCBase, 2.380952380952381);
      float bCBase = (float)Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
      float bC = Math.signum(bA) * scale * (float)Math.pow(bCBase, 2.380952380952381);

      float[] rgbD = conditions.rgbD;
      // Dividing by rgbD undoes the per-channel adaptation factors that fromInt multiplied in.
      float rF = rC / rgbD[0];
      float gF = gC / rgbD[1];
      float bF = bC / rgbD[2];

      // Cone responses back to XYZ
      float[][] fromCone = CamMath.coneToXyz;
      float x = fromCone[0][0] * rF + fromCone[0][1] * gF + fromCone[0][2] * bF;
      float y = fromCone[1][0] * rF + fromCone[1][1] * gF + fromCone[1][2] * bF;
      float z = fromCone[2][0] * rF + fromCone[2][1] * gF + fromCone[2][2] * bF;
      return OooO0o_2.OooO00o(x, y, z);
   }
}
