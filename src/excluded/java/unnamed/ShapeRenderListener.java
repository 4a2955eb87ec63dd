/*
 * Callbacks that receive visibility, size, position and stroke-style values. The onRect methods
 * take a PullComponent and the onPath methods a DragSupportComponent. The interface also inherits
 * AnimationListener and ResultCallback.
 */
package unnamed;

public interface ShapeRenderListener extends AnimationListener, ResultCallback {
  void onVisibilityChanged(PullComponent shape, boolean isVisible);

  void onRectSize(PullComponent shape, int width, int height);

  void onRectPosition(PullComponent shape, int x, int y);

  void onStrokeStyle(PullComponent shape, boolean enabled, float width, int color, int alpha, int miterLimit);

  void onPathClosed(DragSupportComponent shape, boolean pathData);

  void onPathSize(DragSupportComponent shape, int width, int height);

  void onPathPosition(DragSupportComponent shape, int x, int y);

  void onPathStrokeStyle(DragSupportComponent shape, boolean enabled, float width, int color, int alpha, int miterLimit);
}
