// Stand-in for libpag's composition (libpag renders natively and can't load here): a named animation with a duration.
package org.libpag;

public class PAGComposition {
    /** Every stand-in composition lasts this long. */
    public static final long DURATION_MS = 1000;
    final String path;

    PAGComposition(String path) {
        this.path = path;
    }
}
