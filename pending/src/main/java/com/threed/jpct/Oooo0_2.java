/*
 * Converts points between world space, camera space and screen pixels for a camera and frame
 * buffer. OooO00o combines the camera's back matrix with its negated backB position, projects the
 * point by its reciprocal depth, and returns null for points not in front of the camera. OooO0O0
 * reverses this for a pixel at a known depth, and OooO0OO yields a camera-space direction at z 1
 * from caller-supplied scales.
 */
package com.threed.jpct;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.compose.material3.o0000oo_2;

public abstract class Oooo0_2 {
    // Shared work matrix, used when the caller supplies the result vector
    public static final Matrix OooO00o = new Matrix();

    public Oooo0_2() {
        super();
    }

    public static SimpleVector OooO00o(Camera camera0, FrameBuffer fb, SimpleVector v, SimpleVector out) {
        Matrix back = camera0.backMatrix;
        Matrix matrix0;
        SimpleVector sv;
        // With a caller vector the shared matrix is reused, so it must be reset to identity first,
        // or the previous call's translation and product would remain.
        if (out != null) {
            matrix0 = OooO00o;
            matrix0.setIdentity();
            sv = out;
        } else {
            matrix0 = new Matrix();
            sv = SimpleVector.create();
        }
        // The translation row gets the negated backB values and is then multiplied by the back
        // matrix, giving the transform applied to v below.
        matrix0.mat[3][0] = -camera0.backBx;
        matrix0.mat[3][1] = -camera0.backBy;
        matrix0.mat[3][2] = -camera0.backBz;
        matrix0.matMul(back);
        float vX = v.x;
        float vY = v.y;
        float vZ = v.z;
        float tempLS4 = o0000oo_2.OooO0O0(vZ, matrix0.mat[2][2], matrix0.mat[1][2] * vY + matrix0.mat[0][2] * vX,
                matrix0.mat[3][2]);
        if (tempLS4 > 0.0f) {
            float tempX = o0000oo_2.OooO0O0(vZ, matrix0.mat[2][0], matrix0.mat[1][0] * vY + matrix0.mat[0][0] * vX,
                    matrix0.mat[3][0]);
            float tempY = o0000oo_2.OooO0O0(vZ, matrix0.mat[2][1], vY * matrix0.mat[1][1] + vX * matrix0.mat[0][1],
                    matrix0.mat[3][1]);
            float cx = fb.middleX;
            float cx2 = OooOO0O_2.OooO00o(cx, 2.0f, 0.0f, cx);
            float cy = fb.middleY;
            float cy2 = OooOO0O_2.OooO00o(cy, 2.0f, 0.0f, cy);
            camera0.calcFOV(fb.width, fb.height);
            // The reciprocal depth is passed into the x and y computations and is also stored as
            // the result's z.
            float tempLS3 = 1.0f / tempLS4;
            float z = camera0.getNearClippingPlane();
            float x = OooOO0O_2.OooO00o(tempX, tempLS3, camera0.scaleX * z, cx2);
            float y = OooOO0O_2.OooO00o(tempY, tempLS3, camera0.scaleY * z, cy2);
            float fy = fb.middleY * camera0.frustumOffsetY + y;
            sv.set(fb.middleX * camera0.frustumOffsetX + x, fy, tempLS3);
            return sv;
        }
        // A caller-supplied vector is zeroed here but null is returned, so callers must test the
        // return value rather than the vector.
        sv.set(0.0f, 0.0f, 0.0f);
        return null;
    }

    public static void OooO0O0(Camera camera0, FrameBuffer buffer, int x, int y, float depth, SimpleVector result) {
        camera0.calcFOV(buffer.width, buffer.height);
        float cx = buffer.middleX;
        float centerX = OooOO0O_2.OooO00o(cx, 2.0f, 0.0f, camera0.frustumOffsetX * cx + cx);
        float cy = buffer.middleY;
        float centerY = OooOO0O_2.OooO00o(cy, 2.0f, 0.0f, camera0.frustumOffsetY * cy + cy);
        float near = camera0.getNearClippingPlane();
        result.set((x - centerX) * depth / camera0.scaleX / near, (y - centerY) * depth / camera0.scaleY / near,
                depth);
    }

    public static void OooO0OO(float scaleX, float scaleY, FrameBuffer buffer, float x, float y, SimpleVector result, float frustumOffsetX, float frustumOffsetY) {

        if (result == null) {
            result = new SimpleVector();
        }
        float cx = buffer.middleX;
        float cy = buffer.middleY;

        // For example, middleX 320, offset 0, x 400 and scaleX 2 give result.x 40.
        result.x = (x - cx - frustumOffsetX * cx) * 1.0f / scaleX;
        result.y = (y - cy - frustumOffsetY * cy) * 1.0f / scaleY;
        result.z = 1.0f;

    }
}
