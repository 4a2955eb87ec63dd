package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CircleDrawer extends IndicatorBase {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (getBounds() != null) {
            paint.setStyle(Paint.Style.STROKE);
            // The radius is half the shorter side; for 120x80 bounds it is 40, and the stroke
            // width is 40 / 12 = 3 by integer division.
            int radius = Math.min(getBounds().width(), getBounds().height()) / 2;
            paint.setStrokeWidth(radius / 12);
            canvas.drawCircle(getBounds().centerX(), getBounds().centerY(), radius, paint);
        }
    }

}
