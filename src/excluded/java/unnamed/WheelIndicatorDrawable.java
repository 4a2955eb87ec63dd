/*
 * Drawable that fills the area from (0,0) to its fixed width and height with one solid color taken
 * from the config. Drawing uses the constructor sizes rather than getBounds. Alpha and color
 * filter calls have no effect.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.wx.wheelview.widget.WheelView;

public class WheelIndicatorDrawable extends Drawable {

	protected WheelView.catch_ config;
	private Paint paint;

	protected int width, height;

	public WheelIndicatorDrawable(int width, int height, WheelView.catch_ config) {
		this.width = width;
		this.height = height;
		this.config = config;
		initPaint();
	}

	private void initPaint() {
		this.paint = new Paint();
		// A do__3 value of -1 falls back to white; any other value is used as the color directly.
		paint.setColor(config.do__3 == -1 ? Color.WHITE : config.do__3); // 选项指示器的颜色
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}


	@Override
	public void draw(Canvas canvas) {
		canvas.drawRect(0f, 0f, width, height, paint);
	}

}
