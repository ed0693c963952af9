/*
 * Chooses fixed Retrofit converters by type: a request type is accepted when a helper-derived
 * class is RequestBody or a subclass, and a response type matches ResponseBody, Void or Unit to
 * shared converter instances; returning null lets Retrofit ask the next factory.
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

import kotlin.Unit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.OooO00o_2;
import retrofit2.Retrofit;
import retrofit2.http.Streaming;
import retrofit2.o000oOoO_2;


public final class ResponseConverterFactory extends Converter.Factory {
            case 2:
                /**
                 * Accepts only when the class derived from the type is RequestBody or one of its
                 * subclasses.
                 */
                if (RequestBody.class.isAssignableFrom(
                        o000oOoO_2.OooO0oo(type))) {
                    return OooO00o_2.ooOO;
                }
                return null;
            case 2:
                if (type == ResponseBody.class) {
                    // The presence of the @Streaming annotation among the method annotations
                    // selects one of two ResponseBody converters.
                    return o000oOoO_2.OooOO0O(Streaming.class, annotations)
                            ? OooO00o_2.o00O0O
                            : OooO00o_2.o0OoOo0_3;
                }
                if (type == Void.class) {
                    return OooO00o_2.o00o0O;
                }
                /**
                 * Unit is matched only while the helper's flag is true; otherwise it falls through
                 * to null.
                 */
                if (o000oOoO_2.OooO0O0 && type == Unit.class) {
                    return OooO00o_2.o00Ooo;
                }
                return null;
}
