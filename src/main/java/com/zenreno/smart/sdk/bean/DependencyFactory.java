/*
 * Returns a different ready-made object on each invoke, chosen by the index fixed at construction,
 * so one Function0 class can stand in for many no-argument factories. Some branches build new
 * objects on every call: the Room database, helpers, handler thread, adapter, map and array.
 * Others fetch a singleton or change OpenGL state. Several branches touch shared static state: the
 * tracker's lazy value, the download SQL builder and the scene placeholders. Any index not listed,
 * such as 1 or 8, falls to the default branch.
 */
package com.zenreno.smart.sdk.bean;

import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.room.Room;

import com.zenreno.sdk.bean.Scene;
import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.sdk.track.AppDatabase;
import com.zenreno.smart.sdk.track.EventCache;
import com.zenreno.smart.sdk.track.StatReporter;
import com.zenreno.smart.sdk.track.TrackHelper;
import com.zenreno.smart.utils.download.DownloadCacheUtil;
import com.zenreno.smart.utils.download.DownloadDbHelper;
import com.zenreno.smart.utils.download.DownloadHolder;
import com.zenreno.smart.utils.download.DownloadOpenHelper;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.adapters.SceneAdapter;

import app.map.render.FurnitureModel;

public final class DependencyFactory implements Function0<Object> {
    public final int caseIndex;

    public DependencyFactory(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 2:
                // Each call builds a new database handle for the file "zenreno".
                androidx.room.RoomDatabase.Builder<AppDatabase> databaseBuilder = Room.databaseBuilder(SdkUtils.appContext, AppDatabase.class, "zenreno");
                // Lets Room queries run on the main thread instead of throwing
                // IllegalStateException.
                databaseBuilder.allowMainThreadQueries();
                // When the stored schema version has no matching migration, Room drops and
                // recreates the tables, losing their data rather than failing to open.
                databaseBuilder.fallbackToDestructiveMigration();
                return (AppDatabase) databaseBuilder.build();
            case 3:
                return new EventCache();
            case 4:
                String str = TrackHelper.sessionId;
                // Reading getValue forces the tracker's lazy value; the result is cast to
                // EventCache and passed to the reporter.
                return new StatReporter((EventCache) TrackHelper.lazyTracker.getValue());
            case 5:
                return DownloadCacheUtil.getInstance();
            case 6:
                return new DownloadDbHelper();
            case 7:
                Object obj = DownloadOpenHelper.lazySchema;
                // Database "db_zenreno" is opened at schema version 1.
                DownloadOpenHelper openHelper = new DownloadOpenHelper(ActivityDisplayUtil.getCurrentHost(), "db_zenreno", null, 1);
                // builds the schema of the download table
                StringBuilder builder = DownloadHolder.sqlBuilder;
                androidx.camera.camera2.internal.OooOO0O_2.OooOooO(builder, "CREATE TABLE IF NOT EXISTS ",
                        "t_download", " ( ", "i_id");
                androidx.camera.camera2.internal.OooOO0O_2.OooOooO(builder, " INTEGER PRIMARY KEY AUTOINCREMENT,",
                        "v_url", " TEXT NOT NULL,", "i_state");
                androidx.camera.camera2.internal.OooOO0O_2.OooOooO(builder, " INTEGER, ", "l_position",
                        " INTEGER, ", "l_file_length");
                androidx.camera.camera2.internal.OooOO0O_2.OooOooO(builder, " INTEGER, ", "v_file_name",
                        " VARCHAR(255), ", "v_file_location");
                // sqlBuilder is static and not reset here, so each call's text is appended after
                // whatever the builder already holds.
                builder.append(" VARCHAR(255) ").append(" ) ");
                return openHelper;
            case 9:
                HandlerThread handlerThread = new HandlerThread("FrescoAnimationWorker");
                // The thread must be started first, since getLooper returns null for a thread that
                // has not started.
                handlerThread.start();
                return new Handler(handlerThread.getLooper());
            case 10:
                return Unit.INSTANCE;
            case 15:
                SceneAdapter sceneAdapter = new SceneAdapter();
                Scene scene = SceneAdapter.PLACEHOLDER_THIRD;
                // The placeholder scenes are static, so these names apply to every adapter that
                // shares them; the names come from the current host's resources.
                scene.setName(ActivityDisplayUtil.getCurrentHost().getString(2131821269));
                Scene scene2 = SceneAdapter.PLACEHOLDER_FIRST;
                scene2.setName(ActivityDisplayUtil.getCurrentHost().getString(2131821268));
                SceneAdapter.PLACEHOLDER_SECOND.setName("");
                sceneAdapter.itemsEnabled = true;
                sceneAdapter.itemsClickable = true;
                return sceneAdapter;
            case 25:
                // A new map on each call; several codes share a name, such as 3 and 4, and codes
                // not listed give null from get.
                return kotlin.collections.MapsKt.hashMapOf(new Pair(0, "xian"), new Pair(1, "baba"), new Pair(2, "shoes"), new Pair(3, "dizuo"), new Pair(4, "dizuo"), new Pair(5, "chapai"), new Pair(9, "weight"), new Pair(10, "zhiwu"), new Pair(18, "general"), new Pair(25, "poqi"), new Pair(26, "u"), new Pair(27, "u"), new Pair(34, "zhiwu"), new Pair(42, "general"), new Pair(49, "cat"), new Pair(50, "dog"));
            case 26:
                // A new array on each call; several entries share the first argument and differ
                // only in the second, such as 46 with 1 to 5 and 0.
                return new FurnitureModel[]{new FurnitureModel(43, 0, "tvCabinet", "tvCabinet"), new FurnitureModel(45, 1, "bed1", "bed1"), new FurnitureModel(45, 2, "bed2", "bed2"), new FurnitureModel(45, 0, "bed2", "bed2"), new FurnitureModel(46, 1, "sofa1", "sofa1"), new FurnitureModel(46, 2, "sofa2", "sofa2"), new FurnitureModel(46, 3, "sofa3", "sofa3"), new FurnitureModel(46, 4, "sofaLR", "sofaLR"), new FurnitureModel(46, 5, "sofaLL", "sofaLL"), new FurnitureModel(46, 0, "sofa3", "sofa3"), new FurnitureModel(47, 0, "table", "table"), new FurnitureModel(48, 1, "chaji", "chaji"), new FurnitureModel(48, 2, "chajiRect", "chajiRect"), new FurnitureModel(49, 0, "shoesCabinet", "shoesCabinet"), new FurnitureModel(50, 0, "bedCabinet", "bedCabinet"), new FurnitureModel(51, 0, "clothesCabinet", "clothesCabinet"), new FurnitureModel(52, 0, "open_toilet", "open_toilet"), new FurnitureModel(53, 0, "close_toilet", "close_toilet"), new FurnitureModel(54, 0, "cat_cage", "cat_cage"), new FurnitureModel(55, 0, "cat_bed", "cat_bed"), new FurnitureModel(56, 0, "cat_plate", "cat_plate"), new FurnitureModel(57, 0, "tall_mirror", "tall_mirror")};
            case 28:
                // 32823 is GL_POLYGON_OFFSET_FILL
                GLES20.glEnable(32823);
                // A factor and units of 1 push filled polygons slightly deeper in the depth
                // buffer, so lines or overlays drawn at the same depth are not hidden by them.
                GLES20.glPolygonOffset(1.0f, 1.0f);
                return Unit.INSTANCE;
            default:
                // Undoes case 28; both branches need an OpenGL context current on the calling
                // thread.
                GLES20.glDisable(32823);
                return Unit.INSTANCE;
        }
    }
}
