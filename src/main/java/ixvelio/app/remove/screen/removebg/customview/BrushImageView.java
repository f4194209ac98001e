/*
 * Lets the user paint or erase a mask over an image and shows the image only where that mask
 * allows. Each point passed to addStrokePoint becomes a dot or a line segment in image
 * coordinates, held in a StrokeGroup on the strokes stack. ensureStroke opens that group and
 * empties the redo stack. onDraw rebuilds the mask on drawCanvas every frame: it clears the
 * canvas, draws maskBitmap, then replays all groups in stack order. It then composites
 * resultBitmap onto the view with DST_IN and draws the brush cursor at the last touch point. The
 * listener is told about both stacks after every point.
 */
package ixvelio.app.remove.screen.removebg.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.removebg.async.BrushMode;
import app.removebg.async.DotStroke;
import app.removebg.async.LineStroke;
import app.removebg.async.Stroke;
import app.removebg.async.StrokeGroup;

import callbacks.BrushChangeListener;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import ixvelio.app.remove.R;

public final class BrushImageView extends AppCompatImageView {
    /**
     * Outline width of the brush cursor in pixels, read once from a dimension resource; onDraw
     * divides it by zoomScale before each use.
     */
    public final float circleStrokeWidth;
    public final Paint bitmapPaint;
    /**
     * DST_IN keeps what is already on the view's canvas (the image drawn by super.onDraw) only
     * where resultBitmap has alpha, scaled by that alpha, so resultBitmap acts as a cut-out.
     */
    public final Paint maskPaint;
    /**
     * CLEAR makes every pixel the line covers fully transparent; the paint's own transparent
     * colour plays no part in that.
     */
    public final Paint erasePaint;
    public final Paint eraseFillPaint;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Paint circleStrokePaint;
    public final Paint circleFillPaint;
    /**
     * Brush radius in image pixels. Lines are drawn twice this wide because a Paint stroke width
     * is a diameter: 35 gives 70-pixel lines.
     */
    public float brushSize = 35f;
    public float zoomScale = 1f;
    /**
     * Offset of the image inside the view. Touch points are shifted by its left and top into image
     * coordinates, and resultBitmap is drawn back at that same offset.
     */
    public RectF imageBounds = new RectF();
    public RectF viewBounds = new RectF();
    public Bitmap resultBitmap;
    public Bitmap maskBitmap;
    /**
     * Offscreen canvas the mask is rebuilt on. While it is null, onDraw skips the mask and stroke
     * drawing but still composites and draws the cursor.
     */
    public Canvas drawCanvas;
    /**
     * Group that new points go into; ensureStroke creates it on first use and reuses it for as
     * long as the field is non-null.
     */
    public StrokeGroup currentStroke;
    public BrushChangeListener onBrushChange;
    public BrushMode brushMode = BrushMode.ERASE;
    /**
     * Last touch point in view coordinates. Its starting value (0,0) counts as no point, both for
     * showing the cursor and for choosing a dot over a line.
     */
    public final PointF lastTouch = new PointF(0f, 0f);
    /**
     * Groups in drawing order. onDraw replays them from bottom to top, so a later erase group
     * clears what an earlier paint group drew.
     */
    public Stack strokes = new Stack();
    public Stack redoStrokes = new Stack();
    /**
     * Rectangle that maskBitmap is scaled into on drawCanvas; it starts empty.
     */
    public final RectF maskRect = new RectF();

    public BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.circleStrokeWidth = (float) context.getResources().getDimensionPixelSize(R.dimen.magnifier_circle_stroke_width);
        Paint bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        this.bitmapPaint = bitmapPaint;
        Paint maskPaint = new Paint();
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        maskPaint.setXfermode(porterDuffXfermode);
        maskPaint.setAntiAlias(true);
        this.maskPaint = maskPaint;
        Paint erasePaint = new Paint();
        erasePaint.setColor(android.graphics.Color.TRANSPARENT);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setAntiAlias(true);
        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        erasePaint.setXfermode(porterDuffXfermode);
        this.erasePaint = erasePaint;
        Paint eraseFillPaint = new Paint();
        eraseFillPaint.setColor(android.graphics.Color.TRANSPARENT);
        eraseFillPaint.setStyle(Paint.Style.FILL);
        eraseFillPaint.setStrokeWidth(1.0f);
        eraseFillPaint.setAntiAlias(true);
        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        eraseFillPaint.setXfermode(porterDuffXfermode);
        this.eraseFillPaint = eraseFillPaint;
        Paint fillPaint = new Paint();
        fillPaint.setColor(android.graphics.Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(1.0f);
        fillPaint.setAntiAlias(true);
        this.fillPaint = fillPaint;
        Paint strokePaint = new Paint();
        strokePaint.setColor(android.graphics.Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setAntiAlias(true);
        this.strokePaint = strokePaint;
        Paint circleStrokePaint = new Paint();
        circleStrokePaint.setColor(android.graphics.Color.WHITE);
        circleStrokePaint.setStrokeWidth(this.circleStrokeWidth);
        circleStrokePaint.setStyle(Paint.Style.STROKE);
        circleStrokePaint.setAntiAlias(true);
        this.circleStrokePaint = circleStrokePaint;
        Paint circleFillPaint = new Paint();
        // Translucent white fill (alpha 0x66) marks the brush area without hiding the image under
        // it.
        circleFillPaint.setColor(Color.parseColor("#66FFFFFF"));
        circleFillPaint.setStrokeWidth(this.circleStrokeWidth);
        circleFillPaint.setStyle(Paint.Style.FILL);
        circleFillPaint.setAntiAlias(true);
        this.circleFillPaint = circleFillPaint;
        // 2 is View.LAYER_TYPE_HARDWARE, which gives the view its own offscreen layer for the
        // CLEAR and DST_IN blending.
        this.setLayerType(2, null);
    }

    public final BrushMode getBrushMode() {
        return this.brushMode;
    }

    public final void setBrushMode(BrushMode brushMode) {
        this.brushMode = brushMode;
    }

    public final BrushChangeListener getOnBrushChange() {
        return this.onBrushChange;
    }

    public final void setOnBrushChange(BrushChangeListener onBrushChange) {
        this.onBrushChange = onBrushChange;
    }

    public final Bitmap getMaskBitmap() {
        return this.maskBitmap;
    }

    public final void setMaskBitmap(Bitmap bm) {
        this.maskBitmap = bm;
        this.invalidate();
    }

    /** The brush radius in image units (brushSize). */
    public final float getBrushRadius() {
        return this.brushSize;
    }

    public final void setBrushRadius(float radius) {
        this.brushSize = radius;
    }

    /** The editor's zoom, which keeps the cursor outline the same width on screen. */
    public final float getScale() {
        return this.zoomScale;
    }

    public final void setScale(float scale) {
        this.zoomScale = scale;
        this.invalidate();
    }

    /** The stroke groups drawn (undo history) and those taken back (redo history). */
    public final Stack getUndoPaths() {
        return this.strokes;
    }

    public final Stack getRedoPaths() {
        return this.redoStrokes;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.drawCanvas != null) {
            Canvas target = this.drawCanvas;
            if (target != null) {
                // Clearing first makes each frame rebuild the mask from scratch, so a group taken
                // off strokes disappears on the next draw.
                target.drawColor(0, PorterDuff.Mode.CLEAR);
            }
        }

        Bitmap mask = this.maskBitmap;
        if (mask != null) {
            Canvas target = this.drawCanvas;
            if (target != null) {
                // A null source rectangle means the whole of maskBitmap, stretched into maskRect.
                target.drawBitmap(mask, null, this.maskRect, this.bitmapPaint);
            }
        }

        for (StrokeGroup stack : (Stack<StrokeGroup>) this.strokes) {
            for (Stroke stroke : (List<Stroke>) stack.strokes) {
                Paint paint;
                float strokeWidth;
                if (stroke instanceof LineStroke) {
                    // The paint is chosen per group, not per stroke, so every segment in a group
                    // uses the mode that was current when ensureStroke created the group.
                    paint = stack.brushMode == BrushMode.ERASE ? this.erasePaint : this.strokePaint;
                    // Width comes from the radius stored in the group, not from the current
                    // brushSize, so changing the brush later doesn't restyle old strokes; a stored
                    // 35 gives a 70-pixel line.
                    strokeWidth = stack.strokeWidth * 2;
                    paint.setStrokeWidth(strokeWidth);
                    Canvas target = this.drawCanvas;
                    if (target != null) {
                        LineStroke line = (LineStroke) stroke;
                        target.drawLine(line.x0, line.y0, line.x1, line.y1, paint);
                    }
                } else if (stroke instanceof DotStroke) {
                    paint = stack.brushMode == BrushMode.ERASE ? this.eraseFillPaint : this.fillPaint;
                    strokeWidth = stack.strokeWidth * 2;
                    paint.setStrokeWidth(strokeWidth);
                    Canvas target = this.drawCanvas;
                    if (target != null) {
                        DotStroke dot = (DotStroke) stroke;
                        // Each dot uses its own stored radius; a paint's stroke width has no
                        // effect on a filled circle.
                        target.drawCircle(dot.x, dot.y, dot.radius, paint);
                    }
                }
            }
        }

        // Composite the result bitmap through the mask once there is something to show
        if (this.maskBitmap != null || !this.strokes.isEmpty()) {
            Bitmap result = this.resultBitmap;
            if (result != null && canvas != null) {
                RectF bounds = this.imageBounds;
                canvas.drawBitmap(result, bounds.left, bounds.top, this.maskPaint);
            }
        }

        // Brush cursor at the last touch point
        float touchX = this.lastTouch.x;
        // Skipped when either coordinate is exactly 0, the starting value of lastTouch, so no
        // cursor appears before the first point.
        if (touchX != 0f) {
            float touchY = this.lastTouch.y;
            if (touchY != 0f && canvas != null) {
                canvas.drawCircle(touchX, touchY, this.brushSize, this.circleFillPaint);
                float radius = this.brushSize;
                Paint paint = this.circleStrokePaint;
                // For example, a 4-pixel width at zoomScale 2 is drawn 2 units wide in view
                // coordinates.
                paint.setStrokeWidth(this.circleStrokeWidth / this.zoomScale);
                canvas.drawCircle(touchX, touchY, radius, paint);
            }
        }
    }

    /**
     * Pushes the new group onto strokes at once, so it is drawn and can be undone while it is
     * still growing. No group is created while currentStroke is set.
     */
    public final void ensureStroke() {
        if (this.currentStroke == null) {
            StrokeGroup it = new StrokeGroup(this.brushMode, new ArrayList(), this.brushSize);
            this.currentStroke = it;
            this.strokes.add(it);
        }
        // Redo history is dropped whenever new drawing is recorded.
        if (!redoStrokes.isEmpty()) {
            redoStrokes.clear();
        }
    }

    /**
     * Takes one touch point in view coordinates. It then updates lastTouch, notifies the listener
     * with both stacks and redraws.
     */
    public final void addStrokePoint(float x, float y) {
        PointF last = this.lastTouch;
        StrokeGroup g;
        double exponent = 2;
        // Straight-line distance to the previous point. From (100,100) to (106,108) it is
        // sqrt(36+64) = 10, which is not over 10, so that point becomes a dot.
        float distance = (float) Math.sqrt((float) Math.pow(x - last.x, exponent) + (float) Math.pow(y - last.y, exponent));
        // Close to the previous point (or no previous point): add a dot, otherwise a line segment
        if (!(distance > 10f && last.x > 0f && last.y > 0f)) {
            this.ensureStroke();
            g = this.currentStroke;
            if (g != null) {
                // Coordinates are stored relative to imageBounds: a touch at (120,80) with left 20
                // and top 30 is saved at (100,50).
                g.strokes.add(new DotStroke(x - this.imageBounds.left, y - this.imageBounds.top, this.brushSize));
            }

            // When the top of strokes is a different group from currentStroke, the same dot is
            // also added to that top group.
            g = (StrokeGroup) CollectionsKt.lastOrNull((List) this.strokes);
            if (g != null && g != this.currentStroke) {
                g.strokes.add(new DotStroke(x - this.imageBounds.left, y - this.imageBounds.top, this.brushSize));
            }
        } else {
            this.ensureStroke();
            Paint eraseFill = this.eraseFillPaint;
            float a = this.brushSize;
            // These widths only hold until onDraw, which sets each paint's width from the group's
            // stored radius before using it.
            eraseFill.setStrokeWidth(a * (float) 2);
            this.erasePaint.setStrokeWidth(this.brushSize * (float) 2);
            g = (StrokeGroup) CollectionsKt.lastOrNull((List) this.strokes);
            if (g != null) {
                // The segment joins the group on top of strokes and runs from the previous touch
                // point to this one, with both ends shifted into image coordinates.
                g.strokes.add(new LineStroke(last.x - this.imageBounds.left, last.y - this.imageBounds.top, x - this.imageBounds.left, y - this.imageBounds.top));
            }
        }

        // Updated after both branches, so the next call measures its distance from this point and
        // the cursor follows it.
        last.set(x, y);
        BrushChangeListener listener = this.onBrushChange;
        if (listener != null) {
            listener.onBrushChanged(this.strokes, this.redoStrokes);
        }

        this.invalidate();
    }
}
