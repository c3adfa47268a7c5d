// Stands in for SimpleCropView's com.isseiaoki.simplecropview.CropImageView (not served here):
// shows its bitmap fitted in the view under a crop frame that the user drags (a corner resizes
// it, the inside moves it), and crops the bitmap to that frame.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    /**
     * Only FREE exists here; the library's CropMode also offers fixed ratios such as RATIO_4_3 and
     * RATIO_16_9, SQUARE, FIT_IMAGE, CUSTOM and circle modes.
     */
    public enum CropMode { FREE }

    private static final int NONE = -1, MOVE = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF image = new RectF();
    private final RectF lastImage = new RectF();
    private final RectF frame = new RectF();
    private final float dp;
    private Bitmap bitmap;
    private int dragged = NONE;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** FREE is the one mode here, and the frame always follows the user's drag freely. */
    public void setCropMode(CropMode mode) {
        // The mode argument is ignored and the view is only redrawn, whereas the library reshapes
        // the frame to match the chosen mode.
        invalidate();
    }

    /** Shows the bitmap with the frame around all of it. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        frame.setEmpty();
        super.setImageBitmap(bm);
    }

    /** The part of the bitmap under the frame, in the bitmap's own pixels. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) return null;
        updateFrame();
        if (image.isEmpty()) return bitmap;
        float scaleX = bitmap.getWidth() / image.width();
        float scaleY = bitmap.getHeight() / image.height();
        int x = Math.max(0, Math.round((frame.left - image.left) * scaleX));
        int y = Math.max(0, Math.round((frame.top - image.top) * scaleY));
        int w = Math.max(1, Math.min(bitmap.getWidth() - x, Math.round(frame.width() * scaleX)));
        int h = Math.max(1, Math.min(bitmap.getHeight() - y, Math.round(frame.height() * scaleY)));
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        updateFrame();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xAA000000);
        canvas.drawRect(image.left, image.top, image.right, frame.top, paint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, paint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp);
        canvas.drawRect(frame, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int corner = 0; corner < 4; corner++) {
            canvas.drawCircle(cornerX(corner), cornerY(corner), 6 * dp, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        updateFrame();
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragged = frame.contains(x, y) ? MOVE : NONE;
                for (int corner = 0; corner < 4; corner++) {
                    if (Math.hypot(x - cornerX(corner), y - cornerY(corner)) < 24 * dp) dragged = corner;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                drag(x - lastX, y - lastY);
                invalidate();
                break;
            default:
                dragged = NONE;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private void drag(float dx, float dy) {
        float min = 32 * dp;
        if (dragged == MOVE) {
            dx = Math.max(image.left - frame.left, Math.min(image.right - frame.right, dx));
            dy = Math.max(image.top - frame.top, Math.min(image.bottom - frame.bottom, dy));
            frame.offset(dx, dy);
            return;
        }
        if (dragged == 0 || dragged == 3) {
            frame.left = Math.max(image.left, Math.min(frame.right - min, frame.left + dx));
        } else if (dragged != NONE) {
            frame.right = Math.min(image.right, Math.max(frame.left + min, frame.right + dx));
        }
        if (dragged == 0 || dragged == 1) {
            frame.top = Math.max(image.top, Math.min(frame.bottom - min, frame.top + dy));
        } else if (dragged != NONE) {
            frame.bottom = Math.min(image.bottom, Math.max(frame.top + min, frame.bottom + dy));
        }
    }

    /** Corners clockwise from the top left. */
    private float cornerX(int corner) {
        return corner == 0 || corner == 3 ? frame.left : frame.right;
    }

    private float cornerY(int corner) {
        return corner < 2 ? frame.top : frame.bottom;
    }

    /** Finds where the bitmap is drawn; a new bitmap or a new place puts the frame around it. */
    private void updateFrame() {
        image.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        getImageMatrix().mapRect(image);
        image.offset(getPaddingLeft(), getPaddingTop());
        if (frame.isEmpty() || !image.equals(lastImage)) frame.set(image);
        lastImage.set(image);
    }
}
