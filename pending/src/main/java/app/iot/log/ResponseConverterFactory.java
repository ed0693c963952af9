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

import kotlin.Unit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.OooO00o_2;
import retrofit2.Retrofit;
import retrofit2.http.Streaming;
import retrofit2.o000oOoO_2;

public final class ResponseConverterFactory extends Converter.Factory {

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
            case 2:
                if (RequestBody.class.isAssignableFrom(
                        o000oOoO_2.OooO0oo(type))) {
                    return OooO00o_2.ooOO;
                }
                return null;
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
                Converter converter = retrofit.nextResponseBodyConverter(
                        this, type, annotations);
                return new DelegatingTask(converter, 10);
            }
            case 1:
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
            case 2:
                if (type == ResponseBody.class) {
                    return o000oOoO_2.OooOO0O(Streaming.class, annotations)
                            ? OooO00o_2.o00O0O
                            : OooO00o_2.o0OoOo0_3;
                }
                if (type == Void.class) {
                    return OooO00o_2.o00o0O;
                }
                if (o000oOoO_2.OooO0O0 && type == Unit.class) {
                    return OooO00o_2.o00Ooo;
                }
                return null;
            default: {
                Converter converter = null;
                if (Converter.Factory.getRawType(type) == Optional.class) {
                    converter = retrofit.nextResponseBodyConverter(
                            null,
                            Converter.Factory.getParameterUpperBound(
                                    0, (ParameterizedType) type),
                            annotations);
                    converter = new DataAdapter(converter, 11);
                }
                return converter;
            }
        }
    }
}
