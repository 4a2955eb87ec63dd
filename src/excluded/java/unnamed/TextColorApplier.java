package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIProgressBar;

public class TextColorApplier extends AbstractThemeApplier
{

	@Override
	protected void applyColorStateList(View view, String attrName, ColorStateList colorStateList)
	{
		if (colorStateList == null)
		{
			return;
		}
		if (view instanceof TextView)
		{
			((TextView) view).setTextColor(colorStateList);
		}
		else if (view instanceof ColorTextView)
		{
			((ColorTextView) view).setTextColor(colorStateList.getDefaultColor());
		}
		else if (view instanceof QMUIProgressBar)
		{
			((QMUIProgressBar) view).setTextColor(colorStateList.getDefaultColor());
		}
		else
		{
            ViewUtils.warnUnsupported(view, attrName);
		}
	}
}
