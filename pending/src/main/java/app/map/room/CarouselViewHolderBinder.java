/*
 * Creates three image objects: a back image and a select image taken from assets, and a circle
 * drawn at run time around the given text. The constructor first sets two size values to 150 and
 * 170. It then draws the circle bitmap, encodes it as PNG and builds a texture from those bytes.
 * OooO0oo later disposes the textures held by these images before the base teardown runs.
 */
package app.map.room;

import android.graphics.Bitmap;

import com.badlogic.gdx.graphics.OooOOO_2;
import com.badlogic.gdx.graphics.OooOo00_2;
import com.badlogic.gdx.graphics.o000oOoO_2;
import com.badlogic.gdx.scenes.scene2d.OooO00o_2;
import com.badlogic.gdx.scenes.scene2d.ui.OooO0o_2;
import com.badlogic.gdx.scenes.scene2d.ui.o00Ooo_2;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.google.firebase.OooO0O0_2;

import java.io.ByteArrayOutputStream;

import kotlin.Lazy;

import app.gdx.drawable.TextureDrawable;

import app.map.render.MapBitmaps;

public final class CarouselViewHolderBinder extends o00Ooo_2 {

    static {
        // Runs once when the class loads, before any constructor. Reading MapBitmaps.lazyCodeNames
        // forces MapBitmaps to initialise, and both asset images used by name below are then
        // loaded.
        Lazy lazy = MapBitmaps.lazyCodeNames;
        MapBitmaps.loadAssetBitmap("map_room_select_back.png");
        MapBitmaps.loadAssetBitmap("map_room_select.png");
    }

    public CarouselViewHolderBinder(final String text) {
        {
            // Each block writes its value and calls OooOoo only when the value changes, so setting
            // the same 150 or 170 again does not repeat that call.
            float value = (float)150;
            if (OooOO0O != value){
                OooOO0O = (float)value;
                OooOoo();
            }
        }
        {
            float value = (float)170;
            if (OooOO0o != value){
                OooOO0o = (float)value;
                OooOoo();
            }
        }
        Bitmap circleBitmap = MapBitmaps.createColoredCircleBitmap(
                150,
                170,
                text,
                0.45f,
                0.26f
        );
        // PNG at quality 100 is lossless. The bitmap is drawn once and handed to the texture from
        // memory, as bytes plus their length, not from a file.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        circleBitmap.compress(
                Bitmap.CompressFormat.PNG,
                100,
                stream
        );
        byte[] bytes = stream.toByteArray();
        OooOo00_2 circleTexture = new OooOo00_2(
                new OooOOO_2(
                        bytes,
                        bytes.length
                )
        );

        OooOo00_2 selectBackTexture = new OooOo00_2(
                OooO0O0_2.OooO0o.OooO00o(
                        "map_room_select_back.png"
                )
        );
        OooOo00_2 selectTexture = new OooOo00_2(
                OooO0O0_2.OooO0o.OooO00o(
                        "map_room_select.png"
                )
        );
        OooO0o_2 back = new OooO0o_2(selectBackTexture);
        OooO0o_2 circle = new OooO0o_2(circleTexture);
        OooO0o_2 select = new OooO0o_2(selectTexture);
        // The three images are passed to OooOo00 in the fixed order back, circle, select.
        OooOo00(back);
        OooOo00(circle);
        OooOo00(select);
    }

    @Override
    public final void OooO0oo() {
        // Only OooO0o_2 children whose OooOo is a TextureDrawable have their texture disposed, and
        // other actors are skipped. super.OooO0oo runs only after all of these textures are
        // released.
        o000oOoO_2 iterator = OooOOo0.iterator();
        while (iterator.hasNext()) {
            OooO00o_2 actor = (OooO00o_2) iterator.next();
            if (actor instanceof OooO0o_2) {
                Drawable drawable = ((OooO0o_2) actor).OooOo;
                if (drawable instanceof TextureDrawable) {
                    ((TextureDrawable) drawable).region.texture.dispose();
                }
            }
        }
        super.OooO0oo();
    }
}
