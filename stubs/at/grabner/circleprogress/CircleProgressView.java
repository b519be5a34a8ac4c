// Stand-in for the CircleProgressView library (a progress ring widget, not served): draws the value
// (0..100) as a ring from the top, clockwise, in the bar colours.
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int[] barColors = {0xFF3F51B5};
    private float value;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setStyle(Paint.Style.STROKE);
    }

    /** One colour fills the ring; several run round it from the top, the first at 0 and the last at 100. */
    public void setBarColor(int... colors) {
        barColors = colors;
        invalidate();
    }

    /** Shows the value at once; this stand-in does not animate. */
    public void setValueAnimated(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        float stroke = size / 10f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float radius = (size - stroke) / 2f;
        ring.set(cx - radius, cy - radius, cx + radius, cy + radius);
        barPaint.setStrokeWidth(stroke);
        if (barColors.length == 1) {
            barPaint.setShader(null);
            barPaint.setColor(barColors[0]);
        } else {
            // The sweep starts at three o'clock; turn it to start at the top like the arc.
            SweepGradient gradient = new SweepGradient(cx, cy, barColors, null);
            Matrix turn = new Matrix();
            turn.setRotate(-90f, cx, cy);
            gradient.setLocalMatrix(turn);
            barPaint.setShader(gradient);
        }
        canvas.drawArc(ring, -90f, value * 3.6f, false, barPaint);
    }
}
