/*
 * Replays parsed SVG path commands onto an Android Path. toPath walks the nodes in order and
 * carries the pen position, the last control point and the current subpath start from one node to
 * the next. It consumes each node's params in groups whose size depends on the command letter;
 * upper-case letters use absolute coordinates and lower-case ones relative. Arc commands go
 * through arcTo, which finds the ellipse centre and the sweep angle, and then arcToBezier, which
 * draws the arc as a series of cubic curves.
 */
package unnamed;

import android.graphics.Path;
import android.util.Log;

/**
 * Each PathDataNode represents one command in the "d" attribute of the svg
 * file.
 * An array of PathDataNode can represent the whole "d" attribute.
 */
public final class PathDataNode {

    /**
     * The type of the pathData.
     */
    public char type;

    /**
     * The float values in the pathData.
     */
    public float[] params;

    /**
     * Converts an array of PathDataNode to Path.
     *
     * @param node Array of PathDataNode to be converted.
     * @param path The target Path object.
     */
    public static void toPath(PathDataNode[] node, Path path) {
        // Starting as 'm' means a first S, s, T or t never reflects a control point and falls back
        // to the pen position.
        char previousCommand = 'm';
        // Holds the pen x and y, the last control point x and y, and the current subpath start x
        // and y. All start at zero, so a path that begins with a relative command starts from the
        // origin.
        float[] current = new float[6];
        for (int i = 0; i < node.length; i++) {
            PathDataNode pathNode = node[i];
            char currentCommand = pathNode.type;
            float[] params = pathNode.params;
            float currentX;
            float currentY;
            float ctrlPointX;
            float ctrlPointY;
            float currentSegmentStartX;
            float currentSegmentStartY;
            currentX = current[0];
            currentY = current[1];
            ctrlPointX = current[2];
            ctrlPointY = current[3];
            currentSegmentStartX = current[4];
            currentSegmentStartY = current[5];
            float reflectiveCtrlPointX;

            float reflectiveCtrlPointY;
            int incr;
            // incr is how many floats each repetition of the command consumes. params.length must
            // be a multiple of it, or indexing runs past the end of the array.
            switch (currentCommand){
                case 'A':
                case 'a':
                    incr = 7;
                    break;
                case 'C':
                case 'c':
                    incr = 6;
                    break;
                case 'H':
                case 'V':
                case 'h':
                case 'v':
                    incr = 1;
                    break;
                case 'Q':
                case 'S':
                case 'q':
                case 's':
                    incr = 4;
                    break;
                case 'Z':
                case 'z':
                    path.close();
                    // Path is closed here, but we need to move the pen to the
                    // closed position. So we cache the segment's starting position,
                    // and restore it here.
                    currentX = currentSegmentStartX;
                    currentY = currentSegmentStartY;
                    ctrlPointX = currentSegmentStartX;
                    ctrlPointY = currentSegmentStartY;
                    path.moveTo(currentX, currentY);
                // Z and z fall through to this default and take incr 2. A node with empty params
                // never enters the loop below.
                default:
                    incr = 2;
                    break;
            }
            // Each pass draws one repetition of the command, so an L node with four floats draws
            // two lines.
            for (int id = 0; id < params.length; id += incr) {
            switch (currentCommand) {
                case 'A':
                    float rotation;
                    float largeArcFlag;
                    // The names are reused here. reflectiveCtrlPoint holds the end point and
                    // ctrlPoint the radii. params[id + 4] is the sweep flag.
                    reflectiveCtrlPointX = params[id + 5];
                    reflectiveCtrlPointY = params[id + 6];
                    ctrlPointX = params[id];
                    ctrlPointY = params[id + 1];
                    rotation = params[id + 2];
                    largeArcFlag = params[id + 3];
                    // The pen position is passed before it is moved, so the arc starts where the
                    // previous segment ended.
                    arcTo(path, currentX, currentY,
                            reflectiveCtrlPointX,
                            reflectiveCtrlPointY,
                            ctrlPointX,
                            ctrlPointY,
                            rotation,
                            largeArcFlag != 0.0F,
                            params[id + 4] != 0.0F);
                    currentX = reflectiveCtrlPointX;
                    currentY = reflectiveCtrlPointY;
                    ctrlPointX = currentX;
                    ctrlPointY = currentY;
                    break;
                case 'C':
                    path.cubicTo(params[id],
                            params[id + 1],
                            params[id + 2],
                            params[id + 3],
                            params[id + 4],
                            params[id + 5]);
                    currentX = params[id + 4];
                    currentY = params[id + 5];
                    // The second control point is kept so that a following S or s can mirror it
                    // about the end point.
                    ctrlPointX = params[id + 2];
                    ctrlPointY = params[id + 3];
                    break;
                case 'H':
                    path.lineTo(params[id], currentY);
                    currentX = params[id];
                    break;
                case 'Q':
                    path.quadTo(params[id],
                            params[id + 1],
                            params[id + 2],
                            params[id + 3]);
                    ctrlPointX = params[id];
                    ctrlPointY = params[id + 1];
                    currentX = params[id + 2];
                    currentY = params[id + 3];
                    break;
                case 'V':
                    path.lineTo(currentX, params[id]);
                    currentY = params[id];
                    break;
                case 'a':
                    reflectiveCtrlPointX = params[id + 5] + currentX;
                    reflectiveCtrlPointY = params[id + 6] + currentY;
                    ctrlPointX = params[id];
                    ctrlPointY = params[id + 1];
                    rotation = params[id + 2];
                    largeArcFlag = params[id + 3];
                    arcTo(path, currentX, currentY,
                            reflectiveCtrlPointX,
                            reflectiveCtrlPointY, ctrlPointX, ctrlPointY,
                            rotation, largeArcFlag != 0.0F,
                            params[id + 4] != 0.0F);
                    currentX += params[id + 5];
                    currentY += params[id + 6];
                    ctrlPointX = currentX;
                    ctrlPointY = currentY;
                    break;
                case 'c':
                    path.rCubicTo(params[id],
                            params[id + 1],
                            params[id + 2],
                            params[id + 3],
                            params[id + 4],
                            params[id + 5]);
                    // Relative control points are stored as absolute coordinates. They must be
                    // computed before currentX and currentY move, because they are offsets from
                    // the old pen position.
                    ctrlPointX = currentX + params[id + 2];
                    ctrlPointY = currentY + params[id + 3];
                    currentX += params[id + 4];
                    currentY += params[id + 5];
                    break;
                case 'h':
                    path.rLineTo(params[id], 0.0F);
                    currentX += params[id];
                    break;
                case 'q':
                    path.rQuadTo(params[id],
                            params[id + 1],
                            params[id + 2],
                            params[id + 3]);
                    ctrlPointX = currentX + params[id];
                    ctrlPointY = currentY + params[id + 1];
                    currentX += params[id + 2];
                    currentY += params[id + 3];
                    break;
                case 'v':
                    path.rLineTo(0.0F, params[id]);
                    currentY += params[id];
                    break;
                case 'L':
                    path.lineTo(params[id], params[id + 1]);
                    currentX = params[id];
                    currentY = params[id + 1];
                    break;
                case 'M':
                    currentX = params[id];
                    currentY = params[id + 1];
                    // Only the first pair of an M moves the pen and marks the subpath start for Z.
                    // Later pairs in the same node draw lines.
                    if (id > 0) {
                        path.lineTo(params[id], params[id + 1]);
                    } else {
                        path.moveTo(currentX, currentY);
                        currentSegmentStartX = currentX;
                        currentSegmentStartY = currentY;
                    }
                    break;
                case 'S':
                    reflectiveCtrlPointX = currentX;
                    reflectiveCtrlPointY = currentY;
                    // Reflection applies only after a cubic command. Otherwise the first control
                    // point is the pen itself.
                    if ((previousCommand == 'c')
                            || (previousCommand == 's')
                            || (previousCommand == 'C')
                            || (previousCommand == 'S')) {
                        // Mirrors the last control point about the pen. Example: pen (5, 5) and
                        // previous control point (2, 3) give (8, 7).
                        reflectiveCtrlPointX = 2.0F * currentX - ctrlPointX;
                        reflectiveCtrlPointY = 2.0F * currentY - ctrlPointY;
                    }
                    path.cubicTo(reflectiveCtrlPointX,
                            reflectiveCtrlPointY,
                            params[id],
                            params[id + 1],
                            params[id + 2],
                            params[id + 3]);
                    ctrlPointX = params[id];
                    ctrlPointY = params[id + 1];
                    currentX = params[id + 2];
                    currentY = params[id + 3];
                    break;
                case 's':
                    // Zero offsets put the first control point on the pen when no cubic command
                    // came before.
                    reflectiveCtrlPointX = 0.0F;
                    reflectiveCtrlPointY = 0.0F;
                    if ((previousCommand == 'c')
                            || (previousCommand == 's')
                            || (previousCommand == 'C')
                            || (previousCommand == 'S')) {
                        // Relative form of the mirror: with pen (5, 5) and control point (2, 3),
                        // the offset is (3, 2).
                        reflectiveCtrlPointX = currentX - ctrlPointX;
                        reflectiveCtrlPointY = currentY - ctrlPointY;
                    }
                    path.rCubicTo(reflectiveCtrlPointX,
                            reflectiveCtrlPointY,
                            params[id],
                            params[id + 1],
                            params[id + 2],
                            params[id + 3]);

                    // Same order as c: the absolute control point comes from the old pen, and only
                    // then does the pen move.
                    ctrlPointX = currentX + params[id];
                    ctrlPointY = currentY + params[id + 1];

                    currentX += params[id + 2];
                    currentY += params[id + 3];
                    break;
                case 'l':
                    path.rLineTo(params[id], params[id + 1]);
                    currentX += params[id];
                    currentY += params[id + 1];
                    break;
                case 'm':
                    currentX += params[id];
                    currentY += params[id + 1];
                    if (id > 0) {
                        path.rLineTo(params[id], params[id + 1]);
                    } else {
                        path.rMoveTo(params[id], params[id + 1]);
                        currentSegmentStartX = currentX;
                        currentSegmentStartY = currentY;
                    }
                    break;
                case 'T':
                    reflectiveCtrlPointX = currentX;
                    reflectiveCtrlPointY = currentY;
                    if ((previousCommand == 'q')
                            || (previousCommand == 't')
                            || (previousCommand == 'Q')
                            || (previousCommand == 'T')) {
                        // Mirrors the last quadratic control point. After a non-quadratic command
                        // the control point is the pen itself, which makes the curve a straight
                        // line.
                        reflectiveCtrlPointX = 2.0F * currentX - ctrlPointX;
                        reflectiveCtrlPointY = 2.0F * currentY - ctrlPointY;
                    }
                    path.quadTo(reflectiveCtrlPointX,
                            reflectiveCtrlPointY,
                            params[id],
                            params[id + 1]);
                    // The reflected point itself is stored, so a run of T commands keeps mirroring
                    // the implied control points.
                    ctrlPointX = reflectiveCtrlPointX;
                    ctrlPointY = reflectiveCtrlPointY;
                    currentX = params[id];
                    currentY = params[id + 1];
                    break;
                case 't':
                    reflectiveCtrlPointX = 0.0F;
                    reflectiveCtrlPointY = 0.0F;
                    if ((previousCommand == 'q')
                            || (previousCommand == 't')
                            || (previousCommand == 'Q')
                            || (previousCommand == 'T')) {
                        reflectiveCtrlPointX = currentX - ctrlPointX;
                        reflectiveCtrlPointY = currentY - ctrlPointY;
                    }
                    path.rQuadTo(reflectiveCtrlPointX, reflectiveCtrlPointY,
                            params[id], params[id + 1]);
                    // Stored as absolute coordinates before the pen moves.
                    ctrlPointX = currentX + reflectiveCtrlPointX;
                    ctrlPointY = currentY + reflectiveCtrlPointY;
                    currentX += params[id];
                    currentY += params[id + 1];
                    break;
                // Unknown letters draw nothing but still update previousCommand below.
                default:
                    break;
            }
            // Updated on each repetition, so the second pair of a multi-segment S or T node
            // reflects against the first pair's control point.
            previousCommand = currentCommand;
        }
        // Saved so the next node resumes from this pen position, control point and subpath start.
        current[0] = currentX;
        current[1] = currentY;
        current[2] = ctrlPointX;
        current[3] = ctrlPointY;
        current[4] = currentSegmentStartX;
        current[5] = currentSegmentStartY;

            // Repeats the update for nodes whose params are empty, such as a bare Z, because those
            // never enter the inner loop.
            previousCommand = node[i].type;
        }
    }

    /**
     * The logic to convert the arc data in SVG file to Android Path APIs.
     *
     * @param p        target path
     * @param x0       start x
     * @param y0       start y
     * @param x1       end x
     * @param y1       end y
     * @param radiusX  x radius of the ellipse
     * @param radiusY  y radius of the ellipse
     * @param theta    rotation of the ellipse in degrees
     * @param largeArc whether the larger of the two arcs is used
     * @param sweep    whether the arc runs in the positive angle direction
     */
    public static void arcTo(Path p, float x0, float y0,
                              float x1, float y1, float radiusX, float radiusY,
                              float theta, boolean largeArc, boolean sweep) {
        // Transform a non-zero-rotation ellipse to an axis-aligned ellipse.
        double sinTheta = Math.sin(Math.toRadians(theta));
        double cosTheta = Math.cos(Math.toRadians(theta));
        // Rotates both end points by minus theta and divides by the radii. This maps the ellipse
        // to a unit circle, where the centre can be found directly.
        double x0p = (x0 * cosTheta + y0 * sinTheta) / radiusX;
        double y0p = (-x0 * sinTheta + y0 * cosTheta) / radiusY;
        double x1p = (x1 * cosTheta + y1 * sinTheta) / radiusX;
        double y1p = (-x1 * sinTheta + y1 * cosTheta) / radiusY;
        double dx = x0p - x1p;
        double dy = y0p - y1p;
        double xm = (x0p + x1p) / 2.0D;
        double ym = (y0p + y1p) / 2.0D;
        // dsq is the squared chord length on the unit circle. Zero means start and end coincide,
        // and the arc is skipped with only a warning.
        double dsq = dx * dx + dy * dy;
        double dArc;
        if (dsq == 0.0D) {
            Log.w("PathParser", " Points are coincident");
            return;
        }
        // On the unit circle the centre lies on the chord's perpendicular bisector, at distance
        // sqrt(1 - dsq / 4) from the midpoint, and s * sqrt(dsq) equals that distance. disc goes
        // negative once the chord is longer than the diameter, that is, once dsq is above 4.
        double disc = 1.0D / dsq - 0.25D;
        if (disc < 0.0D) {
            Log.w("PathParser", "Points are too far apart " + dsq);
            // Scales both radii until the chord is just shorter than the diameter, then retries.
            // Example: dsq 16 gives adjust of about 2.00001, which doubles the radii so that the
            // retry's dsq is slightly under 4.
            float adjust = (float) (Math.sqrt(dsq) / 1.99999D);
            arcTo(p, x0, y0, x1, y1, radiusX * adjust,
                    radiusY * adjust, theta, largeArc, sweep);
            return;
        }
        double s = Math.sqrt(disc);
        double sdx = s * dx;
        double sdy = s * dy;
        double cx;
        double cy;
        // (-sdy, sdx) is the chord direction turned a quarter turn and scaled to the centre
        // distance. When largeArc equals sweep the centre goes on one side of the chord; when they
        // differ it goes on the other.
        if (largeArc == sweep) {
            cx = xm - sdy;
            cy = ym + sdx;
        } else {
            cx = xm + sdy;
            cy = ym - sdx;
        }

        // Start and end angles are measured around the unit-circle centre, before the centre is
        // mapped back.
        double eta0 = Math.atan2(y0p - cy, x0p - cx);
        double eta1 = Math.atan2(y1p - cy, x1p - cx);
        dArc = eta1 - eta0;
        // Forces the sign of the sweep angle to follow the sweep flag. Example: eta0 0, eta1 -π/2
        // and sweep true give dArc = -π/2 + 2π = 3π/2.
        if (sweep != dArc >= 0.0D) {
            if (dArc > 0.0D) {
                dArc -= 2D * Math.PI;
            } else {
                dArc += 2D * Math.PI;
            }
        }
        // Undoes the unit-circle mapping by scaling by the radii and then rotating by theta, which
        // gives the centre in path coordinates.
        cx *= radiusX;
        cy *= radiusY;
        double tcx = cx;
        cx = cx * cosTheta - cy * sinTheta;
        cy = tcx * sinTheta + cy * cosTheta;
        // The original x0, y0 is passed on as the first curve's start anchor, so the drawn arc
        // begins exactly at the pen.
        arcToBezier(p, cx, cy, radiusX, radiusY, x0, y0, theta,
                eta0, dArc);
    }

    /**
     * Converts the arc to Bezier curves.
     *
     * @param p       target path
     * @param cx      x of the ellipse centre
     * @param cy      y of the ellipse centre
     * @param radiusX x radius of the ellipse
     * @param radiusY y radius of the ellipse
     * @param x0      start x
     * @param y0      start y
     * @param theta   rotation of the ellipse in degrees
     * @param eta1    start angle
     * @param dArc    swept angle
     */
    private static void arcToBezier(Path p, double cx, double cy, double radiusX,
                                    double radiusY, double x0, double y0, double theta,
                                    double eta1, double dArc) {
        // One cubic segment per quarter of a half-turn of the swept angle.
        int segments = (int) Math.ceil(Math.abs(dArc * 4D / Math.PI));
        // eta2 trails eta1 by one step and marks the start angle of the current segment. With dArc
        // 3π/2 the segment count is 6, each spanning π/4. A dArc of zero gives no segments and
        // draws nothing.
        double eta2 = eta1;
        double sinStartAngle = Math.sin(eta1);
        double cosStartAngle = Math.cos(eta1);
        double sinTheta = Math.sin(Math.toRadians(theta));
        double cosTheta = Math.cos(Math.toRadians(theta));
        // The derivative of the rotated ellipse point with respect to the angle, used as the
        // tangent at the segment start.
        double startTangentX = -radiusX * cosTheta * sinStartAngle - radiusY * sinTheta * cosStartAngle;
        double startTangentY = -radiusX * sinTheta * sinStartAngle + radiusY * cosTheta * cosStartAngle;
        double control1X;
        double sinEndAngle;
        double cosEndAngle;
        double endX;
        double endY;
        double endTangentX;
        double stepAngle;
        double endTangentY;
        for (int i = 0; i < segments; ++i) {
            eta1 += dArc / segments;
            sinEndAngle = Math.sin(eta1);
            cosEndAngle = Math.cos(eta1);
            // End point of this segment on the rotated ellipse: the centre plus (radiusX cos,
            // radiusY sin) rotated by theta.
            endX = cx + radiusX * cosTheta * cosEndAngle - radiusY * sinTheta * sinEndAngle;
            endY = cy + radiusX * sinTheta * cosEndAngle + radiusY * cosTheta * sinEndAngle;
            endTangentX = -radiusX * cosTheta * sinEndAngle - radiusY * sinTheta * cosEndAngle;
            endTangentY = -radiusX * sinTheta * sinEndAngle + radiusY * cosTheta * cosEndAngle;

            stepAngle = eta1 - eta2;
            double t = Math.tan(stepAngle / 2d);
            double ts = Math.sin(stepAngle);
            // alpha scales the tangents into control-point offsets for a cubic that stays close to
            // an elliptic arc of stepAngle.
            double alpha = ts * (Math.sqrt(4d + 3d * t * t) - 1d) / 3d;
            // The first control point leaves the start along its tangent, and the second
            // approaches the end against its tangent.
            control1X = x0 + alpha * startTangentX;
            double control1Y = y0 + alpha * startTangentY;
            double control2X = endX - alpha * endTangentX;
            double control2Y = endY - alpha * endTangentY;
            p.rLineTo(0.0F, 0.0F);
            p.cubicTo((float) control1X, (float) control1Y,
                    (float) control2X, (float) control2Y,
                    (float) endX, (float) endY);

            // This segment's end point and tangent become the next segment's start, so consecutive
            // curves join smoothly.
            x0 = endX;
            y0 = endY;

            startTangentX = endTangentX;
            startTangentY = endTangentY;
            eta2 = eta1;
        }

    }

}
