/*
 * Lays out a spinner's child animations around a ring: on a bounds change each child gets the same
 * square box centred at the top of the ring. When drawing, the canvas is rotated about the centre
 * so that child i appears at i/count of a full turn.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class RingSpinnerDrawable extends SpinnerDrawable {
    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Rect ringBounds = computeBounds(bounds);
        // Each child's half-size is derived from the ring circumference shared among the children.
        int padding = (int) (Math.PI * ringBounds.width() / 3.6f / getCount());
        // For example, a 100-pixel-wide ring with 12 children gives π·100/3.6/12 ≈ 7.27, truncated
        // to 7, so each box is 14 by 14.
        final int radius = padding;
        final int left = ringBounds.centerX() - radius;
        final int right = ringBounds.centerX() + radius;
        for (int i = 0; i < getCount(); i++) {
            Animation2 animation = getAnimation(i);
            animation.setDrawBounds(left, ringBounds.top, right, ringBounds.top + 2 * radius);
        }
    }

    @Override
    public void drawChildren(Canvas canvas) {
        for (int i = 0; i < getCount(); i++) {
            Animation2 animation = getAnimation(i);
            int saved = canvas.save();
            // Integer division truncates the step: with 7 children the angles are 0, 51, 102 and
            // so on, and restoring the canvas afterwards keeps each rotation absolute rather than
            // cumulative.
            canvas.rotate(i * 360 / getCount(), getBounds().centerX(), getBounds().centerY());
            animation.draw(canvas);
            canvas.restoreToCount(saved);
        }
    }
}
