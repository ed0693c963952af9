/*
 * Retrofit converter factory whose behaviour is fixed by the kind passed to the constructor. Kind
 * 1 serves String and the primitive and boxed scalar types, using BrandsDto.INSTANCE for request
 * bodies and a per-type MapPayload converter for responses. Kind 0 wraps the converter that comes
 * after this factory in a DelegatingTask. Any other kind handles only Optional response types,
 * wrapping the converter for the inner type in a DataAdapter. Returning null tells Retrofit to try
 * the next registered factory.
 */
package app.iot.log;

import androidx.annotation.NonNull;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import app.ble.scan.DataAdapter;

import app.bridge.DelegatingTask;

import converters.BrandsDto;
import converters.MapPayload;


import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ResponseConverterFactory extends Converter.Factory {

    /**
     * Selects the branch in both converter methods; 0 and 1 have their own branches, and every
     * other value takes the default.
     */
    public final int kind;

    public ResponseConverterFactory(int kind) {
        this.kind = kind;
    }

    public Converter requestBodyConverter(
            @NonNull Type type,
            @NonNull Annotation[] parameterAnnotations,
            @NonNull Annotation[] methodAnnotations,
            @NonNull Retrofit retrofit) {
        switch (kind) {
            case 1:
                // All seventeen scalar types share one request converter; any other type gets null
                // so another factory can handle it.
                if (type == String.class) {
                    return BrandsDto.INSTANCE;
                } else if (type == Boolean.TYPE) {
                    return BrandsDto.INSTANCE;
                } else if (type == Byte.TYPE) {
                    return BrandsDto.INSTANCE;
                } else if (type == Character.TYPE) {
                    return BrandsDto.INSTANCE;
                } else if (type == Double.TYPE) {
                    return BrandsDto.INSTANCE;
                } else if (type == Float.TYPE) {
                    return BrandsDto.INSTANCE;
                } else if (type == Integer.TYPE) {
                    return BrandsDto.INSTANCE;
                } else if (type == Long.TYPE) {
                    return BrandsDto.INSTANCE;
                } else if (type == Short.TYPE) {
                    return BrandsDto.INSTANCE;
                } else if (type == Boolean.class) {
                    return BrandsDto.INSTANCE;
                } else if (type == Byte.class) {
                    return BrandsDto.INSTANCE;
                } else if (type == Character.class) {
                    return BrandsDto.INSTANCE;
                } else if (type == Double.class) {
                    return BrandsDto.INSTANCE;
                } else if (type == Float.class) {
                    return BrandsDto.INSTANCE;
                } else if (type == Integer.class) {
                    return BrandsDto.INSTANCE;
                } else if (type == Long.class) {
                    return BrandsDto.INSTANCE;
                } else if (type == Short.class) {
                    return BrandsDto.INSTANCE;
                } else {
                    return null;
                }
            // The base Converter.Factory returns null here, so for any kind but 1 request bodies
            // are left to later factories.
            default:
                return super.requestBodyConverter(
                        type,
                        parameterAnnotations,
                        methodAnnotations,
                        retrofit);
        }
    }

    public final Converter responseBodyConverter(
            @NonNull Type type,
            @NonNull Annotation[] annotations,
            @NonNull Retrofit retrofit) {
        switch (kind) {
            case 0: {
                // Passing this as skipPast asks only the factories registered after this one, so
                // the wrapped converter does not come from this factory's position.
                Converter converter = retrofit.nextResponseBodyConverter(
                        this, type, annotations);
                return new DelegatingTask(converter, 10);
            }
            case 1:
                // The primitive and boxed forms of a type map to the same MapPayload converter,
                // while on the request side all types share one instance.
                if (type == String.class) {
                    return MapPayload.STRING_CONVERTER;
                } else if (type == Boolean.TYPE || type == Boolean.class) {
                    return MapPayload.BOOLEAN_CONVERTER;
                } else if (type == Byte.TYPE || type == Byte.class) {
                    return MapPayload.BYTE_CONVERTER;
                } else if (type == Character.TYPE || type == Character.class) {
                    return MapPayload.CHARACTER_CONVERTER;
                } else if (type == Double.TYPE || type == Double.class) {
                    return MapPayload.DOUBLE_CONVERTER;
                } else if (type == Float.TYPE || type == Float.class) {
                    return MapPayload.FLOAT_CONVERTER;
                } else if (type == Integer.TYPE || type == Integer.class) {
                    return MapPayload.INTEGER_CONVERTER;
                } else if (type == Long.TYPE || type == Long.class) {
                    return MapPayload.LONG_CONVERTER;
                } else if (type == Short.TYPE || type == Short.class) {
                    return MapPayload.SHORT_CONVERTER;
                } else {
                    return null;
                }
            default: {
                Converter converter = null;
                // Only Optional<T> is handled, and the type must be parameterized for the cast to
                // ParameterizedType to succeed.
                if (Converter.Factory.getRawType(type) == Optional.class) {
                    // With skipPast null, the search for the inner type starts at the first
                    // registered factory; for Optional<Device> it looks up a converter for Device.
                    converter = retrofit.nextResponseBodyConverter(
                            null,
                            Converter.Factory.getParameterUpperBound(
                                    0, (ParameterizedType) type),
                            annotations);
                    // The converter for T is wrapped in a DataAdapter; a non-Optional type skips
                    // this block and returns null.
                    converter = new DataAdapter(converter, 11);
                }
                return converter;
            }
        }
    }
}
