package hierarchies;

import com.facebook.drawee.interfaces.SettableDraweeHierarchy;

/**
 * A drawee hierarchy that is told while its controller sets up an image fetch.
 */
public abstract class FetchAwareHierarchy implements SettableDraweeHierarchy {
    /** True only while the controller is setting up a fetch. */
    public boolean fetching;
}
