// Cut verbatim from src/main/java/com/zenreno/smart/sdk/bean/DependencyFactory.java: cases 0, 1, 8, 11-14, 16-24, 27
// (serialization-plugin child serializers, kotlin/Fresco internals and the libGDX 3D-map engine); no project code builds these kinds.
package com.zenreno.smart.sdk.bean;

import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.room.Room;
import androidx.room.o00000_2;

import com.badlogic.gdx.graphics.OooOo00_2;
import com.facebook.imageutils.BitmapUtil;
import com.google.firebase.OooO0O0_2;
import com.zenreno.internal.common.bean.APConfigBeanUDPCouple;
import com.zenreno.internal.common.bean.ActivationResponseBean2;
import com.zenreno.sdk.bean.Scene;
import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.sdk.track.AppDatabase;
import com.zenreno.smart.sdk.track.EventCache;
import com.zenreno.smart.sdk.track.StatReporter;
import com.zenreno.smart.sdk.track.TrackHelper;
import com.zenreno.smart.utils.download.DownloadCacheUtil;
import com.zenreno.smart.utils.download.DownloadDbHelper;
import com.zenreno.smart.utils.download.DownloadOpenHelper;
import com.zenreno.smart.utils.download.DownloadTable;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.o000000O_2;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;

import app.adapters.SceneAdapter;

import assets.AssetFile;

import attributes.TextureAttributeFactory;

import app.map.render.FurnitureModel;

import lights.DirectionalLight;

import models.ModelFactory;

import renderer.RoomRenderer;

import shaders.ShaderCache;

/**
 * Implements Function0, so each invoke runs one of these case arms and returns its object; arms
 * that call new hand back a fresh instance on every call, so callers must cache the result
 * themselves if they need one shared object.
 */
public final class DependencyFactory implements Function0<Object> {
            case 0:
                return UpdateProfileArray.childSerializer();
            case 1:
                return UpdateProfileSingle.childSerializer();
            case 8:
                return CharDirectionality.OooO00o();
            case 11:
                return new ShaderCache();
            case 12:
                BitmapUtil bitmapUtil = BitmapUtil.INSTANCE;
                return new androidx.core.util.OooO0o_2(12);
            case 13:
                /**
                 * Cases 13 and 14 return whatever serializer() yields for their bean types rather
                 * than building one here.
                 */
                return APConfigBeanUDPCouple.serializer();
            case 14:
                return ActivationResponseBean2.serializer();
            case 16:
                return new RoomRenderer();
            case 17:
                return new ModelFactory();
            case 18:
                /**
                 * Cases 18 and 20 build the same kind of factory with the shared attributeType and
                 * differ only in the three equal float values, 0.76 here and 0.1 in case 20.
                 */
                long attributeType = TextureAttributeFactory.attributeType;
                return new TextureAttributeFactory(attributeType, 0.76f, 0.76f, 0.76f);
            case 19:
                /**
                 * Returns an array of two lights set with six values each; cases 19 and 21 share
                 * the last three values per light, (-1, -0.8, -0.8) and (1, -1, 1), and differ
                 * only in the first three, 0.18, 0.2, 0.22 here against 0.18 three times in case
                 * 21.
                 */
                DirectionalLight[] directionalLightArr = new DirectionalLight[2];
                directionalLightArr[0] = new DirectionalLight();
                directionalLightArr[0].setColorAndDirection(0.18f, 0.2f, 0.22f, -1.0f, -0.8f, -0.8f);
                directionalLightArr[1] = new DirectionalLight();
                directionalLightArr[1].setColorAndDirection(0.18f, 0.2f, 0.22f, 1.0f, -1.0f, 1.0f);
                return directionalLightArr;
            case 20:
                long attributeType2 = TextureAttributeFactory.attributeType;
                return new TextureAttributeFactory(attributeType2, 0.1f, 0.1f, 0.1f);
            case 21:
                DirectionalLight[] directionalLightArr2 = new DirectionalLight[2];
                directionalLightArr2[0] = new DirectionalLight();
                directionalLightArr2[0].setColorAndDirection(0.18f, 0.18f, 0.18f, -1.0f, -0.8f, -0.8f);
                directionalLightArr2[1] = new DirectionalLight();
                directionalLightArr2[1].setColorAndDirection(0.18f, 0.18f, 0.18f, 1.0f, -1.0f, 1.0f);
                return directionalLightArr2;
            case 22:
                Object textureState = OooOo00_2.o00oO0o;
                /**
                 * Cases 22 and 23 take the same steps, asset file to texture to the wrapping
                 * widget, and differ only in the file name.
                 */
                AssetFile backFile = OooO0O0_2.OooO0o.OooO00o("map_room_select_back.png");
                OooOo00_2 backTexture = new OooOo00_2(backFile);
                return new com.badlogic.gdx.scenes.scene2d.ui.OooO0o_2(backTexture);
            case 23:
                Object textureState2 = OooOo00_2.o00oO0o;
                AssetFile selectFile = OooO0O0_2.OooO0o.OooO00o("map_room_select.png");
                OooOo00_2 selectTexture = new OooOo00_2(selectFile);
                return new com.badlogic.gdx.scenes.scene2d.ui.OooO0o_2(selectTexture);
            case 24:
                return o000000O_2.OooOooo();
            /**
             * Builds the same type as case 17, a new ModelFactory on each call.
             */
            case 27:
                return new ModelFactory();
}
