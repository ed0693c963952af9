/*
 * Wraps a 3D model instance as a render item that can be picked, hidden and tagged with a
 * category. The constructor merges the bounds of every scene node into one local box and derives
 * the centre, size and radius from it. On each call, pick moves that box into world space through
 * transform, tests it against a ray and runs the hit callback on success. setMaterial rebuilds
 * transform so the model turns toward an orbit camera, and visible gates both pick and render.
 */
package app.map.model;

import com.badlogic.gdx.math.ScratchVectors;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.OooO0OO_2;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.zenreno.smart.react.mapv2.model.gdxmodel.IModelRender;

import app.lanvira.OrbitCamera;

import kotlin.jvm.functions.Function0;

import app.gdx.model.ModelBase;
import app.gdx.model.ModelInstance;
import app.gdx.scene.SceneNode;

public final class BoundingBoxModel
extends ModelBase
implements IModelRender {
    /**
     * When false, pick returns null without any test and render draws nothing.
     */
    public boolean visible;
    public final Vector3 center;
    public final Vector3 dimensions;
    public final float radius;
    /**
     * Model-space box computed once here; worldBounds is overwritten from it at every pick, so it
     * matches the transform of the latest pick.
     */
    public final BoundingBox localBounds;
    public final BoundingBox worldBounds;
    /**
     * Holds the point where the last successful pick met the box, and keeps its old value after a
     * miss.
     */
    public final Vector3 intersection;
    public Function0 hitCallback;
    public final MapItemKind category;
    /**
     * Scratch values reused by setMaterial on each call, so that method allocates only its two cpy
     * vectors.
     */
    public final Vector3 translation;
    public final Vector3 sideAxis;
    public final Vector3 upAxis;
    public final Quaternion rotation;

    public BoundingBoxModel(ModelInstance modelInstance, MapItemKind catagory) {
        super(modelInstance);
        // getClass throws NullPointerException for a null category before any field is assigned.
        catagory.getClass();
        this.category = catagory;
        this.visible = true;
        this.center = new Vector3();
        this.dimensions = new Vector3();
        this.localBounds = new BoundingBox();
        this.worldBounds = new BoundingBox();
        this.intersection = new Vector3();
        // inf puts min at positive and max at negative infinity, so the first node's bounds are
        // taken as they are. With no nodes the box stays inverted.
        this.localBounds.inf();
        OooO0OO_2 nodes = this.nodes;
        int nodeCount = nodes.o0OoOo0_3;
        int index = 0;
        while (index < nodeCount) {
            SceneNode sceneNode = (SceneNode) nodes.get(index);
            ++index;
            sceneNode.extendBoundingBox(this.localBounds);
        }
        this.localBounds.getCenter(this.center);
        this.localBounds.getDimensions(this.dimensions);
        // Radius is half the box diagonal. For example, dimensions (2, 2, 1) give a length of 3
        // and a radius of 1.5, a sphere around the centre that encloses the whole box.
        this.radius = this.dimensions.len() / 2.0f;
        new Vector3();
        this.translation = new Vector3();
        this.sideAxis = new Vector3();
        this.upAxis = new Vector3();
        this.rotation = new Quaternion();
    }

    @Override
    public IModelRender pick(Ray ray) {
        if (!this.visible) {
            return null;
        }
        boolean intersect;
        BoundingBox bounds = this.worldBounds;
        // mul encloses the transformed corners in a new axis-aligned box, so a rotated model is
        // picked through a box larger than the rotated shape. Moving the model needs no extra
        // update before picking.
        bounds.set(this.localBounds).mul(this.transform);
        // A shared scratch vector, so its contents are overwritten by the face tests below.
        Vector3 tmp = ScratchVectors.VECTOR3;
        Vector3 hitPoint = this.intersection;
        // A ray starting inside the box counts as a hit at its own origin, and no face is tested.
        if (bounds.contains(ray.origin)) {
            intersect = true;
            if (hitPoint != null) {
                hitPoint.set(ray.origin);
            }
        } else {
            // Test the ray against each face of the box and keep the nearest hit.
            float dist = 0.0f;
            intersect = false;
            // A face is tried only when the origin lies outside its plane and the ray heads toward
            // it. t is where the ray meets that plane, and the point must fall within the other
            // two ranges, edges included. For example, origin (0, 0, -5), direction (0, 0, 1) and
            // a box from -1 to 1 on every axis: only the min z face qualifies, t = (-1 - -5) / 1 =
            // 4, and the point is (0, 0, -1), so the hit distance is 4.
            if (ray.origin.x <= bounds.min.x && ray.direction.x > 0.0f) {
                float t = (bounds.min.x - ray.origin.x) / ray.direction.x;
                if (t >= 0.0f) {
                    tmp.set(ray.direction).scl(t).add(ray.origin);
                    if (tmp.y >= bounds.min.y && tmp.y <= bounds.max.y && tmp.z >= bounds.min.z && tmp.z <= bounds.max.z) {
                        intersect = true;
                        dist = t;
                    }
                }
            }
            if (ray.origin.x >= bounds.max.x && ray.direction.x < 0.0f) {
                float t = (bounds.max.x - ray.origin.x) / ray.direction.x;
                if (t >= 0.0f) {
                    tmp.set(ray.direction).scl(t).add(ray.origin);
                    // The first face can only set dist, so its initial 0 is never compared. Later
                    // faces replace a stored hit only with a smaller t.
                    if (tmp.y >= bounds.min.y && tmp.y <= bounds.max.y && tmp.z >= bounds.min.z && tmp.z <= bounds.max.z && (!intersect || t < dist)) {
                        intersect = true;
                        dist = t;
                    }
                }
            }
            if (ray.origin.y <= bounds.min.y && ray.direction.y > 0.0f) {
                float t = (bounds.min.y - ray.origin.y) / ray.direction.y;
                if (t >= 0.0f) {
                    tmp.set(ray.direction).scl(t).add(ray.origin);
                    if (tmp.x >= bounds.min.x && tmp.x <= bounds.max.x && tmp.z >= bounds.min.z && tmp.z <= bounds.max.z && (!intersect || t < dist)) {
                        intersect = true;
                        dist = t;
                    }
                }
            }
            if (ray.origin.y >= bounds.max.y && ray.direction.y < 0.0f) {
                float t = (bounds.max.y - ray.origin.y) / ray.direction.y;
                if (t >= 0.0f) {
                    tmp.set(ray.direction).scl(t).add(ray.origin);
                    if (tmp.x >= bounds.min.x && tmp.x <= bounds.max.x && tmp.z >= bounds.min.z && tmp.z <= bounds.max.z && (!intersect || t < dist)) {
                        intersect = true;
                        dist = t;
                    }
                }
            }
            if (ray.origin.z <= bounds.min.z && ray.direction.z > 0.0f) {
                float t = (bounds.min.z - ray.origin.z) / ray.direction.z;
                if (t >= 0.0f) {
                    tmp.set(ray.direction).scl(t).add(ray.origin);
                    if (tmp.x >= bounds.min.x && tmp.x <= bounds.max.x && tmp.y >= bounds.min.y && tmp.y <= bounds.max.y && (!intersect || t < dist)) {
                        intersect = true;
                        dist = t;
                    }
                }
            }
            if (ray.origin.z >= bounds.max.z && ray.direction.z < 0.0f) {
                float t = (bounds.max.z - ray.origin.z) / ray.direction.z;
                if (t >= 0.0f) {
                    tmp.set(ray.direction).scl(t).add(ray.origin);
                    if (tmp.x >= bounds.min.x && tmp.x <= bounds.max.x && tmp.y >= bounds.min.y && tmp.y <= bounds.max.y && (!intersect || t < dist)) {
                        intersect = true;
                        dist = t;
                    }
                }
            }
            if (intersect && hitPoint != null) {
                // The point is rebuilt from dist and clamped to the box, so rounding in scl and
                // add cannot leave it slightly outside the surface.
                hitPoint.set(ray.direction).scl(dist).add(ray.origin);
                if (hitPoint.x < bounds.min.x) {
                    hitPoint.x = bounds.min.x;
                } else if (hitPoint.x > bounds.max.x) {
                    hitPoint.x = bounds.max.x;
                }
                if (hitPoint.y < bounds.min.y) {
                    hitPoint.y = bounds.min.y;
                } else if (hitPoint.y > bounds.max.y) {
                    hitPoint.y = bounds.max.y;
                }
                if (hitPoint.z < bounds.min.z) {
                    hitPoint.z = bounds.min.z;
                } else if (hitPoint.z > bounds.max.z) {
                    hitPoint.z = bounds.max.z;
                }
            }
        }
        // The callback runs before the model is returned, and a model with no callback still
        // reports the hit.
        if (intersect) {
            Function0 function0 = this.hitCallback;
            if (function0 != null) {
                function0.invoke();
            }
            return this;
        }
        return null;
    }

    @Override
    public void setCallback(Function0 callback) {
        this.hitCallback = callback;
    }

    @Override
    public MapItemKind getModelInstance() {
        return this.category;
    }

    // Rotates the model to face the camera while keeping its position.
    @Override
    public void setMaterial(OrbitCamera orbitCamera) {
        orbitCamera.getClass();
        // Copied because sub and nor below change the vector in place, which must not reach the
        // camera's own position.
        Vector3 cameraFinalDirection = orbitCamera.position.cpy();
        // Read before transform is overwritten at the end, so the model keeps its position.
        Vector3 bbRealCenter = this.transform.getTranslation(this.translation);
        Vector3 zAxis = cameraFinalDirection.sub(orbitCamera.target).nor();
        Vector3 xAxis = orbitCamera.up.cpy();
        // side = up × z, then up = z × side, gives an orthonormal frame whose z points from the
        // target to the camera. A camera up parallel to that direction makes side zero, and the
        // frame loses its axes.
        this.sideAxis.set(xAxis).crs(zAxis).nor();
        this.upAxis.set(zAxis).crs(this.sideAxis).nor();
        this.rotation.setFromAxes(this.sideAxis.x, this.upAxis.x, zAxis.x, this.sideAxis.y, this.upAxis.y, zAxis.y, this.sideAxis.z, this.upAxis.z, zAxis.z);
        // Setting from a translation and a rotation replaces the whole matrix, so any scale held
        // in transform before is dropped.
        this.transform.set(bbRealCenter, this.rotation);
    }

    @Override
    public void render(OooO0OO_2 modelBatch, Environment environment) {
        if (!this.visible) {
            return;
        }
        super.render(modelBatch, environment);
    }

    @Override
    public Function0 getCallback() {
        return this.hitCallback;
    }

    @Override
    public void dispose() {
        this.hitCallback = null;
        // The callback is cleared before the model is released.
        this.model.dispose();
    }

    @Override
    public void setVisible(boolean isVisible) {
        this.visible = isVisible;
    }

    /**
     * The parts after radius are fixed text, not values this class holds.
     */
    public final String toString() {
        return "RRModel(catagory=" + this.category + ", center=" + this.center + ", dimensions=" + this.dimensions + ", radius=" + this.radius
                + ", type=0, fileName=null, translation=null, rotation=null, scaling=null)";
    }
}
