package encoders;

import com.bumptech.glide.load.ResourceEncoder;

/**
 * One registered encoder and the resource class it writes.
 */
public final class ResourceEncoderEntry<T> {
    public final Class<T> resourceClass;
    public final ResourceEncoder<T> encoder;

    public ResourceEncoderEntry(Class<T> resourceClass, ResourceEncoder<T> encoder) {
        this.resourceClass = resourceClass;
        this.encoder = encoder;
    }
}
