/*
 * Builds the four walls outlining a rectangle given by a LineSegment's start and end corners, as
 * thin alpha-blended box models standing on the map ground plane. createWall sizes, centres and
 * rotates one box per edge. walls holds them in bottom, right, left, top order.
 */
package app.map.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.zenreno.smart.sdk.bean.DependencyFactory;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

import model.Attribute;
import model.Material;
import model.ModelInstance;
import builder.ModelFactory;
import attribute.BlendAttribute;
import attribute.TextureAttributeFactory;

public final class RoomRect {
    /**
     * Initialised before the constructor body runs, so createWall can use it from the constructor.
     * The ModelFactory is made on first use and shared by all four walls.
     */
    public final Lazy lazyBatch = LazyKt.lazy(new DependencyFactory(27));
    public final ArrayList walls = new ArrayList();
    public final BoundsModel bottomWall;
    public final BoundsModel rightWall;
    public final BoundsModel leftWall;
    public final BoundsModel topWall;

    public RoomRect(LineSegment data) {
        new Vector2();
        new Vector2();
        Vector2 p1 = data.start;
        Vector2 p2 = data.end;
        this.walls.clear();
        Color color = new Color(878945174);
        float x1 = p1.x;
        float y1 = p1.y;
        float x2 = p2.x;
        float[] bottomWallData = {x1, y1, x2, y1};
        float[] rightWallData = {x2, p2.y, x2, y1};
        float[] leftWallData = {x1, y1, x1, p2.y};
        float[] topWallData = {x1, p2.y, x2, p2.y};
        bottomWall = createWall(bottomWallData, color);
        rightWall = createWall(rightWallData, color);
        leftWall = createWall(leftWallData, color);
        topWall = createWall(topWallData, color);

        walls.add(bottomWall);
        walls.add(rightWall);
        walls.add(leftWall);
        walls.add(topWall);
    }

    /**
     * Turns a line x1, y1, x2, y2 into a box with the line's length plus 1, 10 high and 1 deep.
     * The box is centred on the line's midpoint at height 5.1 and turned about the Y axis by the
     * line's angle in degrees. Map y becomes world -z, matching the touch projection. Example: (0,
     * 0) to (30, 0) gives centre (15, 0), length 31 and angle 0.
     */
    public final BoundsModel createWall(float[] line, Color color) {
        float x1 = line[0];
        float y1 = line[1];
        float x2 = line[2];
        float y2 = line[3];

        float cx = Math.min(x1, x2) + Math.abs(x1 - x2) / 2.0f;
        float cy = Math.min(y1, y2) + Math.abs(y1 - y2) / 2.0f;
        float length = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)) + 1.0f;
        float angleRad = (float) Math.atan2(y2 - y1, x2 - x1);

        Material material = new Material(new Attribute[]{TextureAttributeFactory.createDiffuse(color)});
        material.addAttribute(new BlendAttribute(true, GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, 1.0f));

        ModelFactory modelFactory = (ModelFactory) lazyBatch.getValue();
        ModelInstance modelInstance = modelFactory.createBox(length, 10.0f, 1.0f, material);
        BoundsModel wallNode = new BoundsModel(modelInstance);

        Matrix4 transform = wallNode.transform;
        transform.setToTranslation(cx, 5.1f, -cy);
        // Convert angle to degrees for rotation around Y axis
        transform.rotate(0.0f, 1.0f, 0.0f, (float) (angleRad * 180 / Math.PI));
        return wallNode;
    }

    public final ArrayList getWalls() {
        return walls;
    }
}
