/*
 * Immutable display mode that is either built from four ints or parsed from a dotted string;
 * toString prints the dotted form for parsed modes and a readable form for built ones.
 */
package display;

public final class DisplayMode {
    // 0 when built from values (readable form), 1 when parsed from a dotted string (dotted form)
    public final int format;
    public final int height;
    public final int refreshRate;
    public final int bitsPerPixel;
    public final int width;

    public DisplayMode(final String serializedDisplayMode) {
        this.format = 1;
        // Expects width, height, refresh rate and bits per pixel in that order; parts past the
        // fourth are ignored, and fewer parts or non-numeric text throw.
        final String[] split = serializedDisplayMode.split("\\.");
        this.width = Integer.parseInt(split[0]);
        this.height = Integer.parseInt(split[1]);
        this.refreshRate = Integer.parseInt(split[2]);
        this.bitsPerPixel = Integer.parseInt(split[3]);
    }

    @Override
    public final String toString() {
        switch (this.format) {
            default: {
                return this.width + "." + this.height + "." + this.refreshRate + "." + this.bitsPerPixel;
            }
            case 0: {
                return this.width + "x" + this.height + ", bpp: " + this.bitsPerPixel + ", hz: " + this.refreshRate;
            }
        }
    }

    public DisplayMode(final int width, final int height, final int refreshRate, final int bitsPerPixel) {
        this.format = 0;
        this.width = width;
        this.height = height;
        this.refreshRate = refreshRate;
        this.bitsPerPixel = bitsPerPixel;
    }
}
