/*
 * Builds text with a drawable icon on the left, the right or both, where each icon takes the place
 * of a "[icon]" placeholder covered by a QMUI image span. buildIconText does the work. insertIcon
 * maps one icon and a side flag onto it, and prependIcon is insertIcon with a y offset of 0.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.Nullable;
import com.qmuiteam.qmui.span.QMUIAlignMiddleImageSpan;
import com.qmuiteam.qmui.span.QMUIMarginImageSpan;

public class IconSpanUtils {

    public static CharSequence buildIconText(CharSequence text,
                                             int padl,
                                             Drawable leftIcon,
                                             int leftAlign,
                                             int padr,
                                             Drawable rightIcon,
                                             int rightAlign,
                                             int yOff,
                                             @Nullable View textView) {
        // With no icons the input is returned as it is, not copied into a SpannableStringBuilder.
        if (leftIcon == null && rightIcon == null) {
            return text;
        }

        SpannableStringBuilder sb = new SpannableStringBuilder();

        if (leftIcon != null) {
            // The icon is sized to its own intrinsic width and height before the span takes it.
            leftIcon.setBounds(0, 0, leftIcon.getIntrinsicWidth(), leftIcon.getIntrinsicHeight());

            sb.append("[icon]");
            int start = sb.length();
            // The left icon passes padl in the second margin slot after -100, and the right icon
            // below passes padr in the first; the other slot is 0 in each case.
            QMUIAlignMiddleImageSpan leftIconSpan = new QMUIMarginImageSpan(leftIcon, -100, 0, padl, yOff);
            leftIconSpan.setSkinSupportWithTintColor(textView, leftAlign);
            leftIconSpan.setAvoidSuperChangeFontMetrics(true);
            // The placeholder starts at 0 because nothing comes before it, so the span covers
            // exactly its characters; INCLUSIVE_EXCLUSIVE extends the span over text inserted at
            // its start but not at its end.
            sb.setSpan(leftIconSpan, 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        sb.append(text);

        if (rightIcon != null) {
            rightIcon.setBounds(0, 0, rightIcon.getIntrinsicWidth(), rightIcon.getIntrinsicHeight());

            // Records the end of the text before appending, so this span covers only the trailing
            // placeholder.
            int start = sb.length();
            sb.append("[icon]");
            int end = sb.length();
            QMUIAlignMiddleImageSpan rightIconSpan = new QMUIMarginImageSpan(rightIcon, -100, padr, 0, yOff);
            rightIconSpan.setSkinSupportWithTintColor(textView, rightAlign);
            rightIconSpan.setAvoidSuperChangeFontMetrics(true);
            sb.setSpan(rightIconSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return sb;
    }

    public static CharSequence prependIcon(boolean left, int padding, CharSequence text, Drawable drawable, int iconAlign, @Nullable View textView) {
        return insertIcon(left, padding, text, drawable, 0, iconAlign, textView);
    }

    public static CharSequence insertIcon(boolean left, int padding, CharSequence text, Drawable drawable, int yOffset, int iconAlign, @Nullable View textView) {
        // The left flag sends padding, drawable and iconAlign to one side's parameters and 0 or
        // null to the other's; for example, left = false puts the icon after the text even when
        // called through prependIcon.
        return buildIconText(text,
                left ? padding : 0,
                left ? drawable : null,
                left ? iconAlign : 0,
                left ? 0 : padding,
                left ? null : drawable,
                left ? 0 : iconAlign, yOffset, textView);
    }
}
