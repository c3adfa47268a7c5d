/*
 * Draws a vertical pickup-to-delivery route: a top marker (a ring circle or a flag bitmap), a
 * dashed line pathHeight long, and a bottom marker, each marker with a label and a sub-label
 * beside it. The constructor reads dimensions and builds the paints once. onMeasure sizes the view
 * from the markers, the wider label and both sub-label heights, and it also fills the text-bound
 * Rects that onDraw uses to place sub-labels. setFlagIcons turns the markers from circles into
 * flag bitmaps, which changes both the measured size and the drawing positions.
 */
package com.caldabex.android.driver.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.StyleableAttrs;
import com.caldabex.android.driver.utils.CountryFlagResolver;

public class PathView extends View {
    private final int circleRadius;
    private final int circleRingSize;
    private final Paint circlePaint;
    private final Paint dashPaint;
    private final Paint labelPaint;
    private final Paint sublabelPaint;
    private final Paint firstLetterPaint;
    private Bitmap deliveryBitmap;
    private String deliveryLabel = "";
    private String deliverySubLabel = "";
    private Rect deliveryLabelBounds;
    private Rect deliverySubLabelBounds;
    private int pathHeight;
    private Bitmap pickupBitmap;
    private String pickupLabel = "";
    private Rect pickupLabelBounds;
    private String pickupSubLabel = "";
    private Rect pickupSubLabelBounds;
    private final Path path;
    private final int flagHeight;
    private final int flagWidth;
    private final Rect flagRect;
    private final float labelStartPadding;
    private int sublabelXOffset;
    private Resources resources;

    public PathView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PathView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // The attribute at index 1 of StyleableAttrs.pathViewAttrs picks the taller path height;
        // the TypedArray is recycled as soon as that value is read.
        TypedArray a = context.obtainStyledAttributes(attr, StyleableAttrs.pathViewAttrs, defStyle, 0);
        // Kept so updatePathHeight can reread the path height dimension after construction.
        resources = context.getResources();
        circleRadius = resources.getDimensionPixelSize(R.dimen.pathView_circle_radius);
        circleRingSize = resources.getDimensionPixelSize(R.dimen.pathView_circle_ring_size);
        if (a.getBoolean(1, false)) {
            pathHeight = (int) resources.getDimension(R.dimen.pathView_path_height_with_label);
        } else {
            pathHeight = (int) resources.getDimension(R.dimen.pathView_path_height);
        }
        a.recycle();
        int dashWidth = resources.getDimensionPixelSize(R.dimen.pathView_dash_width);
        int dashLength = resources.getDimensionPixelSize(R.dimen.pathView_dash_length);
        int dashSpace = resources.getDimensionPixelSize(R.dimen.pathView_dash_space);
        this.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.circlePaint.setColor(ContextCompat.getColor(context, R.color.blueGrey_300_a50));
        this.circlePaint.setStyle(Paint.Style.STROKE);
        this.circlePaint.setStrokeWidth((float) circleRingSize);


        this.dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dashPaint.setColor(ContextCompat.getColor(context, R.color.pathView_dash));
        this.dashPaint.setStyle(Paint.Style.STROKE);
        this.dashPaint.setStrokeWidth((float) dashWidth);
        // Alternating intervals, dashLength on and dashSpace off, starting at phase 0.
        this.dashPaint.setPathEffect(new DashPathEffect(new float[]{(float) dashLength, (float) dashSpace}, 0.0f));
        this.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.labelPaint.setColor(ContextCompat.getColor(context, R.color.pathView_label_textColor));
        this.labelPaint.setTextSize((float) resources.getDimensionPixelSize(R.dimen.pathView_label_textSize));
        this.sublabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.sublabelPaint.setColor(ContextCompat.getColor(context, R.color.pathView_sublabel_textColor));
        this.sublabelPaint.setTextSize((float) resources.getDimensionPixelSize(R.dimen.pathView_sublabel_textSize));
        // Its color is not fixed here; setSubLabelSpanColor sets it before each sub-label's first
        // character is drawn.
        this.firstLetterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.firstLetterPaint.setTextSize((float) resources.getDimensionPixelSize(R.dimen.pathView_sublabel_textSize));
        Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setColor(ContextCompat.getColor(context, R.color.pathView_corner_color));
        this.sublabelXOffset = (int) resources.getDimension(R.dimen.pathView_sublabel_x_offset);

        this.path = new Path();
        this.flagHeight = (int) resources.getDimension(R.dimen.pathView_flag_height);
        this.flagWidth = (int) resources.getDimension(R.dimen.pathView_flag_width);
        this.flagRect = new Rect(0, 0, this.flagWidth, this.flagHeight);
        this.labelStartPadding = resources.getDimension(R.dimen.pathView_label_startPadding);
        this.pickupLabelBounds = new Rect();
        this.pickupSubLabelBounds = new Rect();
        this.deliveryLabelBounds = new Rect();
        this.deliverySubLabelBounds = new Rect();
    }

    private Bitmap drawableToBitmap(Drawable drawable)
    {
        Bitmap bitmap = null;

        try {
            // Rendered at the drawable's intrinsic size, then scaled into flagRect when drawn.
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (OutOfMemoryError e) {
            // Without memory for the bitmap the view falls back to drawing circles
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * The spans only serve to read the colors: a sub-label containing "=" gets a red first
     * character, and any other gets green.
     */
    private void setSubLabelSpanColor(String sublabel)
    {
        ForegroundColorSpan redForegroundColor = new ForegroundColorSpan(ContextCompat.getColor(this.getContext(), R.color.red));
        ForegroundColorSpan greenForegroundColor = new ForegroundColorSpan(ContextCompat.getColor(this.getContext(), R.color.green));

        ForegroundColorSpan span = sublabel.contains("=") ?  redForegroundColor : greenForegroundColor;
        this.firstLetterPaint.setColor(span.getForegroundColor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int circleSize = (this.circleRadius * 2) + this.circleRingSize;
        int halfCircleSize = circleSize / 2;
        // Horizontal center of the content area; for example, width 100 with left padding 10 and
        // right padding 20 gives (100 - 30) / 2 + 10 = 45.
        int halfWidth = ((getWidth() - (getPaddingLeft() + getPaddingRight())) / 2) + getPaddingLeft();
        canvas.save();

        if (this.pickupBitmap == null)
        {
            // Centers the ring so that its top touches the top padding.
            canvas.translate((float) halfWidth, (float) (paddingTop + halfCircleSize));
            canvas.drawCircle(0.0f, 0.0f, (float) this.circleRadius, this.circlePaint);

        } else {
            // The flag goes into flagRect at the view's top-left corner.
            canvas.drawBitmap(this.pickupBitmap, null, flagRect, null);
        }
        canvas.restore();

        canvas.save();
        // Subtracting half of (descent + ascent), a negative value, puts the text's vertical
        // center on the flag's middle; for example, flagHeight 40, ascent -30 and descent 8 give a
        // baseline at 20 + 11 = 31.
        canvas.translate(((float) getPaddingLeft() + flagWidth + this.labelStartPadding), (this.flagHeight / 2) - ((this.labelPaint.descent() + this.labelPaint.ascent()) / 2.0f));
        canvas.drawText(this.pickupLabel, 0.0f, 0.0f, this.labelPaint);

        // Bounds come from the last onMeasure: the sub-label baseline sits the label's height plus
        // 10 px lower and is shifted right by sublabelXOffset.
        canvas.translate(0, (float)(this.pickupLabelBounds.height() + 10) );
        canvas.translate((float)sublabelXOffset, 0f);

        // Only sub-labels longer than one character get a colored first character; empty or
        // single-character text is drawn whole in sublabelPaint.
        if (this.pickupSubLabel.length() > 1)

        {
            String firstLetter = this.pickupSubLabel.substring(0, 1);
            String restOfSubLabel = this.pickupSubLabel.substring(1);

            setSubLabelSpanColor(this.pickupSubLabel);

            canvas.drawText(firstLetter, 0.0f, 0, this.firstLetterPaint);
            // Moves past the first character's measured width so the rest of the text continues
            // right after it.
            float adjustAmount = this.firstLetterPaint.measureText(firstLetter, 0, 1);
            canvas.translate(adjustAmount, 0f);

            canvas.drawText(restOfSubLabel, 0, 0, this.sublabelPaint);

        } else {

            canvas.drawText(this.pickupSubLabel, 0.0f, 0, this.sublabelPaint);
        }

        canvas.restore();
        canvas.save();
        // After reset, the path starts at the translated origin, so lineTo makes a vertical
        // segment pathHeight long going down.
        this.path.reset();
        if (this.pickupBitmap == null) {
            canvas.translate((float) halfWidth, (float) circleSize);
            this.path.lineTo(0.0f, (float) this.pathHeight);
        } else {
            // With flags, the line starts at the horizontal center and bottom edge of the top
            // flag.
            canvas.translate((float) (this.flagWidth / 2), (float) this.flagHeight);
            this.path.lineTo(0.0f, (float) this.pathHeight);
        }
        //This is the Dashed line.
        canvas.drawPath(this.path, this.dashPaint);
        canvas.restore();
        canvas.save();
        if (this.deliveryBitmap == null)
        {
            // The bottom marker is checked separately from the top one, so a missing delivery
            // bitmap falls back to a circle even when the pickup flag exists.
            canvas.translate((float) halfWidth, (float) (paddingTop + this.circleRingSize + this.pathHeight + paddingBottom));
            canvas.drawCircle(0.0f, 0.0f, (float) this.circleRadius, this.circlePaint);
        } else {

            canvas.translate(0.0f, (float)(paddingTop + this.flagHeight + this.pathHeight));
            canvas.drawBitmap(this.deliveryBitmap, null, flagRect, null);
        }

        // Saved after the marker translation, so the delivery label and sub-label are placed
        // relative to the bottom marker, using the same offsets as the pickup text.
        canvas.save();
        canvas.translate(((float) getPaddingLeft() + flagWidth + this.labelStartPadding), (this.flagHeight / 2) - ((this.labelPaint.descent() + this.labelPaint.ascent()) / 2.0f));
        canvas.drawText(this.deliveryLabel, 0.0f, 0, this.labelPaint);
        canvas.translate(0, (float)(this.deliveryLabelBounds.height() + 10) );
        canvas.translate((float)sublabelXOffset, 0f);

        if (this.deliverySubLabel.length() > 1)
        {
            String firstLetter = this.deliverySubLabel.substring(0, 1);
            String restOfSubLabel = this.deliverySubLabel.substring(1);
            setSubLabelSpanColor(this.deliverySubLabel);

            canvas.drawText(firstLetter, 0.0f, 0, this.firstLetterPaint);
            float adjustAmount = this.firstLetterPaint.measureText(firstLetter, 0, 1);
            canvas.translate(adjustAmount, 0f);

            canvas.drawText(restOfSubLabel, 0, 0, this.sublabelPaint);

        } else {
            canvas.drawText(this.deliverySubLabel, 0.0f, 0, this.sublabelPaint);
        }
        canvas.restore();

    }

    /**
     * Changing a label changes the measured width, so both a new layout and a redraw are
     * requested.
     */
    public void setPickupLabelText(String pickupLabel) {
        this.pickupLabel = pickupLabel;
        requestLayout();
        invalidate();
    }

    public String getPickupLabelText() {
        return this.pickupLabel;
    }

    /**
     * Only stores the text; its bounds are refreshed at the next onMeasure.
     */
    public void setPickupSubLabelText(String pickupSubLabel) {
        this.pickupSubLabel = pickupSubLabel;
    }

    public String getPickupSubLabelText() {
        return this.pickupSubLabel;
    }

    public void setDeliverySubLabelText(String deliverySubLabel) {
        this.deliverySubLabel = deliverySubLabel;
    }

    public String getDeliverySubLabelText() {
        return this.deliverySubLabel;
    }

    public void setDeliveryLabelText(String deliveryLabel) {
        this.deliveryLabel = deliveryLabel;
        requestLayout();
        invalidate();
    }

    public String getDeliveryLabelText() {
        return this.deliveryLabel;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Base size is one ring diameter wide and two tall; for example, radius 8 and ring 2 give
        // 18 × 36, and flags replace this with flagWidth × 2·flagHeight.
        int width = (this.circleRadius * 2) + this.circleRingSize;
        int height = width * 2;

        if (pickupBitmap != null) {
            width = this.flagWidth;
            height = this.flagHeight * 2;
        }

        // These bounds also feed onDraw's sub-label offsets, so they must be computed here before
        // drawing.
        this.labelPaint.getTextBounds(this.pickupLabel, 0, this.pickupLabel.length(), this.pickupLabelBounds);
        this.labelPaint.getTextBounds(this.deliveryLabel, 0, this.deliveryLabel.length(), this.deliveryLabelBounds);
        this.sublabelPaint.getTextBounds(this.pickupSubLabel, 0, this.pickupSubLabel.length(), this.pickupSubLabelBounds);
        this.sublabelPaint.getTextBounds(this.deliverySubLabel, 0, this.deliverySubLabel.length(), this.deliverySubLabelBounds);

        int labelMaxWidth = this.deliveryLabelBounds.width();
        if (this.pickupLabelBounds.width() > this.deliveryLabelBounds.width()) {
            labelMaxWidth = this.pickupLabelBounds.width();
        }

        width += ((int) this.labelStartPadding) + labelMaxWidth + getPaddingLeft() + getPaddingRight();
        // resolveSize below keeps the parent's limits from the measure specs.
        height += getPaddingTop() + this.pathHeight + this.pickupSubLabelBounds.height() + this.deliverySubLabelBounds.height() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    public void updatePathHeight() {
        // Always switches to the shorter path height and only redraws, without requesting a new
        // layout.
        pathHeight = (int) resources.getDimension(R.dimen.pathView_path_height);
        invalidate();
    }

    public void setFlagIcons(String pickupCountry, String deliveryCountry)
    {
        // Each flag is resolved from its country code; if a bitmap can't be allocated, that marker
        // stays a circle. The change shows at the next measure and draw.
        this.pickupBitmap = this.drawableToBitmap( ContextCompat.getDrawable(this.getContext(), CountryFlagResolver.getFlagResource( pickupCountry)));
        this.deliveryBitmap = this.drawableToBitmap(ContextCompat.getDrawable(this.getContext(), CountryFlagResolver.getFlagResource( deliveryCountry)));
    }

}
