package converters;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/** Sends a String, primitive or boxed value as a plain-text body. */
public final class BrandsDto implements Converter<Object, RequestBody> {
    public static final BrandsDto INSTANCE = new BrandsDto();

    private static final MediaType MEDIA_TYPE = MediaType.get("text/plain; charset=UTF-8");

    private BrandsDto() {
    }

    @Override
    public RequestBody convert(Object value) {
        return RequestBody.create(String.valueOf(value), MEDIA_TYPE);
    }
}
