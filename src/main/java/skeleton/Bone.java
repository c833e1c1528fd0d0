/*
 * Holds one skeleton bone: its local setup pose, an applied local transform in the fields prefixed
 * with a, and a world transform made of the 2x2 matrix a, b, c, d plus worldX and worldY.
 * updateWorldTransform combines an applied local transform with the parent's world matrix, so a
 * parent must be updated before its children. updateAppliedTransform works the other way and
 * recovers local values from the world matrix. localToWorld maps points with the current world
 * matrix.
 */
package skeleton;

import geometry.ResultItem;
import math.MathUtils;
import utils.ObjectList;

public final class Bone implements Constraint {

    public final BoneData data;
    public final Skeleton skeleton;
    public final Bone parent;
    public final ObjectList<Bone> children = new ObjectList<>();
    /**
     * Local setup values, copied from BoneData in the constructor.
     */
    public float x, y, rotation, scaleX, scaleY, shearX, shearY;
    /**
     * Applied local transform: written by updateWorldTransform, recomputed by
     * updateAppliedTransform and read by update.
     */
    public float ax, ay, arotation, ascaleX, ascaleY, ashearX, ashearY;
    /**
     * Set to true whenever the applied values are written; no shown code clears it.
     */
    public boolean appliedValid;

    /**
     * World matrix columns: (a, c) is where the local x axis lands in world space and (b, d) is
     * where the local y axis lands, as localToWorld uses them.
     */
    public float a, b, worldX;
    public float c, d, worldY;

    public boolean flipX, flipY;

    /**
     * A null skeleton is rejected, while a null parent marks a root bone. The applied fields stay
     * at zero until a world update writes them.
     */
    public Bone(BoneData data, Skeleton skeleton, Bone parent) {
        if (skeleton == null) throw new IllegalArgumentException("skeleton cannot be null.");
        this.data = data;
        this.skeleton = skeleton;
        this.parent = parent;
        x = data.x;
        y = data.y;
        rotation = data.rotation;
        scaleX = data.scaleX;
        scaleY = data.scaleY;
        shearX = data.shearX;
        shearY = data.shearY;
    }

    /**
     * Repeats the last world update from the stored applied values, not from x, y and rotation.
     */
    @Override
    public final void update() {
        updateWorldTransform(ax, ay, arotation, ascaleX, ascaleY, ashearX, ashearY);
    }

    /**
     * Computes the world SRT using the parent bone and the local SRT.
     */
    public final void updateWorldTransform(
            float x, float y, float rotation, float scaleX, float scaleY, float shearX, float shearY) {
        ax = x;
        ay = y;
        arotation = rotation;
        ascaleX = scaleX;
        ascaleY = scaleY;
        ashearX = shearX;
        ashearY = shearY;
        appliedValid = true;
        Skeleton skeleton1 = skeleton;

        Bone parent1 = parent;
        if (parent == null) {
            // Root bone.
            float rx = rotation + shearX;
            // The y axis sits 90 degrees past the x axis, and each axis is tilted by its own
            // shear; for example, rotation 30 with no shear puts x at 30 degrees and y at 120
            // degrees.
            float ry = rotation + 90 + shearY;
            // A root folds in the skeleton scale directly; for example, rotation 0, bone scale 1
            // and skeleton scale 2 give a=2, b=0, c=0 and d=2.
            a = MathUtils.cosDeg(rx) * scaleX * skeleton1.scaleX;
            b = MathUtils.cosDeg(ry) * scaleY * skeleton1.scaleX;
            c = MathUtils.sinDeg(rx) * scaleX * skeleton1.scaleY;
            d = MathUtils.sinDeg(ry) * scaleY * skeleton1.scaleY;
            worldX = x * skeleton1.scaleX + skeleton1.x;
            worldY = y * skeleton1.scaleY + skeleton1.y;
            return;
        }

        // The parent's world matrix must already be current here. Its values are copied into
        // locals because some branches modify them.
        float pa = parent1.a, pb = parent1.b, pc = parent1.c, pd = parent1.d;
        // In every mode the local position goes through the full parent matrix, so the bone's
        // origin always follows the parent.
        worldX = pa * x + pb * y + parent1.worldX;
        worldY = pc * x + pd * y + parent1.worldY;

        // The mode decides which parts of the parent transform the bone inherits.
        switch (data.transform) {
            case normal: {
                float rx = rotation + shearX;
                float ry = rotation + 90 + shearY;
                float la = MathUtils.cosDeg(rx) * scaleX;
                float lb = MathUtils.cosDeg(ry) * scaleY;
                float lc = MathUtils.sinDeg(rx) * scaleX;
                float ld = MathUtils.sinDeg(ry) * scaleY;
                // Plain matrix product of the parent matrix and the local matrix; the return skips
                // the final scaling after the switch.
                a = pa * la + pb * lc;
                b = pa * lb + pb * ld;
                c = pc * la + pd * lc;
                d = pc * lb + pd * ld;
                // The parent's matrix already carries the skeleton scale.
                return;
            }
            case onlyTranslation: {
                float rx = rotation + shearX;
                float ry = rotation + 90 + shearY;
                // Ignores the parent's rotation, scale and shear and keeps only the skeleton scale
                // applied after the switch.
                a = MathUtils.cosDeg(rx) * scaleX;
                b = MathUtils.cosDeg(ry) * scaleY;
                c = MathUtils.sinDeg(rx) * scaleX;
                d = MathUtils.sinDeg(ry) * scaleY;
                break;
            }
            case noRotationOrReflection: {
                // s is the squared length of the parent's x axis; at 0.0001 or below, that axis is
                // treated as collapsed.
                float s = pa * pa + pc * pc;
                float prx;
                if (s > 0.0001f) {
                    // The absolute determinant over the squared x length is the y-to-x length
                    // ratio. With the minus sign used below, the rebuilt pb and pd form a y axis
                    // perpendicular to x with that ratio, which drops the parent's shear and
                    // reflection.
                    s = Math.abs(pa * pd - pb * pc) / s;
                    // The skeleton scale is divided out here so that the scaling after the switch
                    // does not apply it twice.
                    pa /= skeleton.scaleX;
                    pc /= skeleton.scaleY;
                    pb = pc * s;
                    pd = pa * s;
                    // 57.295776 converts radians to degrees; prx is the angle of the parent's x
                    // axis.
                    prx = MathUtils.atan2(pc, pa) * 57.295776f;
                } else {
                    // With a collapsed x axis, the parent angle is taken from its y axis instead.
                    pa = 0;
                    pc = 0;
                    prx = 90 - MathUtils.atan2(pd, pb) * 57.295776f;
                }
                // Subtracting prx cancels the rotation that the rebuilt parent matrix adds back,
                // so the world angle equals the bone's own rotation.
                float rx = rotation + shearX - prx;
                float ry = rotation + shearY - prx + 90;
                float la = MathUtils.cosDeg(rx) * scaleX;
                float lb = MathUtils.cosDeg(ry) * scaleY;
                float lc = MathUtils.sinDeg(rx) * scaleX;
                float ld = MathUtils.sinDeg(ry) * scaleY;
                a = pa * la - pb * lc;
                b = pa * lb - pb * ld;
                c = pc * la + pd * lc;
                d = pc * lb + pd * ld;
                break;
            }
            case noScale:
            case noScaleOrReflection: {
                // za, zc is the bone's rotated x direction under the parent, with the skeleton
                // scale divided out.
                float cos = MathUtils.cosDeg(rotation);
                float sin = MathUtils.sinDeg(rotation);
                float za = (pa * cos + pb * sin) / skeleton.scaleX;
                float zc = (pc * cos + pd * sin) / skeleton.scaleY;
                float s1 = (float) Math.sqrt(za * za + zc * zc);
                // Normalizes to unit length; a length of 0.00001 or less is not inverted.
                if (s1 > 0.00001f) s1 = 1 / s1;
                za *= s1;
                zc *= s1;
                // After normalizing, the length is about 1 and is used as the length of the y
                // axis.
                s1 = (float) Math.sqrt(za * za + zc * zc);
                // In noScale mode the y axis flips when the parent's reflection (a negative
                // determinant) differs from the skeleton's own reflection; noScaleOrReflection
                // never flips it.
                if (data.transform == BoneData.ServiceCallbacks.noScale
                        && (pa * pd - pb * pc < 0)
                        != (skeleton.scaleX < 0 != skeleton.scaleY < 0)) s1 = -s1;
                // Places the y axis 90 degrees counter-clockwise from the normalized x axis.
                float r = (float) Math.PI / 2 + MathUtils.atan2(zc, za);
                float zb = (float) Math.cos(r) * s1;
                float zd = (float) Math.sin(r) * s1;
                // Only shear and the bone's own scale form the local part, because rotation is
                // already in za and zc.
                float la = MathUtils.cosDeg(shearX) * scaleX;
                float lb = MathUtils.cosDeg(90 + shearY) * scaleY;
                float lc = MathUtils.sinDeg(shearX) * scaleX;
                float ld = MathUtils.sinDeg(90 + shearY) * scaleY;
                a = za * la + zb * lc;
                b = za * lb + zb * ld;
                c = zc * la + zd * lc;
                d = zc * lb + zd * ld;
                break;
            }
        }
        // Every mode except normal reapplies the skeleton scale row by row here.
        a *= skeleton.scaleX;
        b *= skeleton.scaleX;
        c *= skeleton.scaleY;
        d *= skeleton.scaleY;
    }

    /**
     * Transforms a point from the bone's local coordinates to world coordinates.
     */
    public final void localToWorld(ResultItem local) {
        if (local == null) throw new IllegalArgumentException("local cannot be null.");
        // The point is overwritten in place, so its x and y are copied first; a null item is
        // rejected.
        float x = local.x, y = local.y;
        local.x = x * a + y * b + worldX;
        local.y = x * c + y * d + worldY;
    }

    /**
     * Computes the applied local transform from the current world transform.
     */
    public final void updateAppliedTransform() {
        // Inverts updateWorldTransform with shearX fixed at zero.
        appliedValid = true;
        Bone parent1 = parent;
        if (parent == null) {
            // For a root, the results keep the skeleton scale, because it is not divided out.
            ax = worldX - skeleton.x;
            ay = worldY - skeleton.y;
            arotation = MathUtils.atan2(c, a) * 57.295776f;
            ascaleX = (float) Math.sqrt(a * a + c * c);
            ascaleY = (float) Math.sqrt(b * b + d * d);
            ashearX = 0;
            // atan2 of the dot product over the determinant is 90 degrees minus the angle between
            // the axes, which is the y shear.
            ashearY = MathUtils.atan2(a * b + c * d, a * d - b * c) * 57.295776f;
            return;
        }
        float pa = parent1.a, pb = parent1.b, pc = parent1.c, pd = parent1.d;
        // pid is the reciprocal of the parent's determinant; a zero determinant makes it infinite
        // in float arithmetic.
        float pid = 1 / (pa * pd - pb * pc);
        float dx = worldX - parent1.worldX, dy = worldY - parent1.worldY;
        // The inverse parent matrix applied to the offset from the parent's origin gives the local
        // position.
        ax = (dx * pd * pid - dy * pb * pid);
        ay = (dy * pa * pid - dx * pc * pid);
        float ia = pid * pd;
        float id = pid * pa;
        float ib = pid * pb;
        float ic = pid * pc;
        // ra through rd form the inverse parent matrix times the world matrix, which is the bone's
        // local matrix.
        float ra = ia * a - ib * c;
        float rb = ia * b - ib * d;
        float rc = id * c - ic * a;
        float rd = id * d - ic * b;
        ashearX = 0;
        ascaleX = (float) Math.sqrt(ra * ra + rc * rc);
        // Above 0.0001, the x axis gives the rotation and the determinant over its length gives a
        // signed scaleY. Otherwise scaleX is zeroed and the rotation is read from the y axis.
        if (ascaleX > 0.0001f) {
            float det = ra * rd - rb * rc;
            ascaleY = det / ascaleX;
            ashearY = MathUtils.atan2(ra * rb + rc * rd, det) * 57.295776f;
            arotation = MathUtils.atan2(rc, ra) * 57.295776f;
        } else {
            ascaleX = 0;
            ascaleY = (float) Math.sqrt(rb * rb + rd * rd);
            ashearY = 0;
            arotation = 90 - MathUtils.atan2(rd, rb) * 57.295776f;
        }
    }

    @Override
    public final String toString() {
        return data.name;
    }
}
