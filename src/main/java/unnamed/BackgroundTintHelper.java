/*
 * Applies a skin rule's color state list as a view's background tint, for views that implement the
 * AndroidX tintable-background interface; other views get the skin helper's unsupported-rule
 * warning.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.view.TintableBackgroundView;
import com.qmuiteam.qmui.skin.QMUISkinHelper;
import com.qmuiteam.qmui.skin.handler.QMUISkinRuleColorStateListHandler;

public class BackgroundTintHelper extends QMUISkinRuleColorStateListHandler {
    @Override
    protected void handle(View view, String propertyName, ColorStateList colorStateList) {
        // The property name matters only on the warning path.
        if (view instanceof TintableBackgroundView) {
            ((TintableBackgroundView) view).setSupportBackgroundTintList(colorStateList);
        } else {
            // Views without tint support are handed to the generic fallback
            QMUISkinHelper.warnRuleNotSupport(view, propertyName);
        }
    }
}
