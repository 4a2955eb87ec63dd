/*
 * Painting contract for one date inside a RectF, given a date list, in separate background,
 * foreground and overlay passes. Only drawPlaceholder has a default body.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.List;
import org.joda.time.LocalDate;

/**
 * 画布绘制接口
 */
public interface CanvasDrawer {

  void drawBackground(Canvas canvas, RectF rectF, LocalDate point, List<LocalDate> dataList);

  void drawForeground(Canvas canvas, RectF rectF, LocalDate point, List<LocalDate> dataList);

  default void drawPlaceholder(Canvas canvas, RectF rectF, LocalDate point) {
    // 子类可重写此方法来实现自定义占位符
    // 默认实现为空
  }

  void drawOverlay(Canvas canvas, RectF rectF, LocalDate point, List<LocalDate> dataList);
}
