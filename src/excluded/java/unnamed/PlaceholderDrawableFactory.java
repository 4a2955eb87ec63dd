/*
 * Supplies a placeholder drawable that paints its whole canvas white. The point, width and height
 * passed in are ignored, so every drawable it returns looks the same. Alpha and colour filter
 * calls have no effect, and the opacity reported is PixelFormat.UNKNOWN.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PlaceholderDrawableFactory implements DrawableFactory {
    @Override
    public Drawable createDrawable(ChartPoint point, int width, int height) {
        return new Drawable() {
            @Override
            public void draw(@NonNull Canvas canvas) {
                // drawColor fills the canvas's entire clip, not only the drawable's bounds.
                canvas.drawColor(Color.WHITE);
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(@Nullable ColorFilter colorFilter) {

            }

            @SuppressLint("WrongConstant")
            @Override
            public int getOpacity() {
                return PixelFormat.UNKNOWN;
            }
        };
    }
}
