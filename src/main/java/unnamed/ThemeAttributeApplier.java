package unnamed;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import com.qmuiteam.qmui.skin.QMUISkinManager;

/**
 * 主题属性应用器接口
 * 用于将主题中的特定属性应用到UI组件上
 */
public interface ThemeAttributeApplier {

  /**
   * 应用主题属性到视图
   * 
   * @param dialogStyleHelper 对话框样式助手
   * @param view 目标视图
   * @param theme 当前主题
   * @param attribute 属性名称
   * @param resId 资源ID
   */
  void applyThemeAttribute(@NonNull QMUISkinManager dialogStyleHelper,
      @NonNull View view,
      @NonNull Resources.Theme theme,
      @NonNull String attribute,
      int resId);
}
