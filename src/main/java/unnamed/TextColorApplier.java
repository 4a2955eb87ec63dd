/*
 * Skin rule handler that applies a resolved ColorStateList as text color: a TextView gets the
 * whole state list, QMUIQQFaceView and QMUIProgressBar get only its default color, and any other
 * view causes a not-supported warning from QMUISkinHelper.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.skin.QMUISkinHelper;
import com.qmuiteam.qmui.skin.handler.QMUISkinRuleColorStateListHandler;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

public class TextColorApplier extends QMUISkinRuleColorStateListHandler
{

	@Override
	protected void handle(View view, String attrName, ColorStateList colorStateList)
	{
		// A null list leaves the view's current color unchanged and skips the warning.
		if (colorStateList == null)
		{
			return;
		}
		if (view instanceof TextView)
		{
			((TextView) view).setTextColor(colorStateList);
		}
		else if (view instanceof QMUIQQFaceView)
		{
			((QMUIQQFaceView) view).setTextColor(colorStateList.getDefaultColor());
		}
		else if (view instanceof QMUIProgressBar)
		{
			((QMUIProgressBar) view).setTextColor(colorStateList.getDefaultColor());
		}
		else
		{
            QMUISkinHelper.warnRuleNotSupport(view, attrName);
		}
	}
}
