/*
 * Builds a checkable tab item from one centred TextView that shows the title text and carries the
 * icon as a compound drawable. The icon and title configs start as default builds and can be
 * replaced through setIcon and setTitle, each of which restyles the TextView. setChecked stores
 * the state, updates selected and drawable state, recolours the text and swaps between the normal
 * and selected icon resources. Padding calls go to the TextView, not to the frame.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Px;
import androidx.annotation.RequiresApi;

/**
 * 带 {@link Checkable} 特性的单个选择项。
 */
public class CheckableItemView extends CheckableTabView {
    private Context context;
    private IconConfig icon;
    private TitleConfig title;
    private TextView textView;
    /**
     * Decides which colour and which icon resource are shown; false until setChecked or toggle is
     * called.
     */
    private boolean checked;
    /**
     * Nothing in this class assigns this field, so applyBackground sets the background to whatever
     * it holds, which is null here.
     */
    private Drawable backgroundDrawable;

    public CheckableItemView(Context context) {
        super(context);
        this.context = context;
        this.icon = new IconConfig.Builder()
                .build();
        this.title = new TitleConfig.Builder()
                .build();
        // textView must exist before applyBackground or any setter runs, because every update
        // method dereferences it.
        initViews();
        applyBackground();
    }

    private void applyBackground() {
        final Drawable bg = getBackground();
        // Skips the call when the drawable is already set, avoiding a redundant background reset.
        if (bg != backgroundDrawable) {
            setBackground(backgroundDrawable);
        }
    }

    private void updateCompoundDrawables() {
        // A resource id of 0 means no icon, which leaves drawable null and clears that compound
        // slot.
        @DrawableRes int drawableRes = checked ?
                icon.getSelectedIconRes() : icon.getNormalIconRes();
        Drawable drawable = null;
        if (drawableRes != 0) {
            drawable = context.getResources()
                    .getDrawable(drawableRes);
            // setCompoundDrawables needs explicit bounds; -1 means use the intrinsic size, so a
            // width of -1 on a 24px drawable gives 24px.
            drawable.setBounds(
                    0, 0,
                    icon.getIconWidth() == -1 ? drawable.getIntrinsicWidth() : icon.getIconWidth(),
                    icon.getIconHeight() == -1 ? drawable.getIntrinsicHeight() : icon.getIconHeight()
            );
        }
        int gravity = icon.getIconGravity();
        // Only START, TOP, END and BOTTOM match; Gravity.LEFT or any other value has a different
        // constant, so no call is made and the previous compound drawables remain.
        switch (gravity) {
            case Gravity.START: {
                textView.setCompoundDrawables(drawable, null, null, null);
                break;
            }
            case Gravity.TOP: {
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            }
            case Gravity.END: {
                textView.setCompoundDrawables(null, null, drawable, null);
                break;
            }
            case Gravity.BOTTOM: {
                textView.setCompoundDrawables(null, null, null, drawable);
                break;
            }
        }
        // The icon may have appeared or vanished, so the gap between icon and text is recomputed.
        updateDrawablePadding();
    }

    private void initViews() {
        setMinimumHeight(DisplayUtils.dpToPx(context, 25));
        // Guards against adding a second TextView if initViews runs again.
        if (textView == null) {
            textView = new TextView(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            textView.setLayoutParams(layoutParams);
            addView(textView);
        }
        // The title is applied before the drawables; both only touch the already-created textView.
        updateTitle();
        updateCompoundDrawables();
    }

    private void updateTitle() {
        textView.setTextColor(isChecked() ?
                title.getSelectedColor() :
                title.getNormalColor());
        textView.setTextSize(title.getTextSize());
        textView.setText(title.getContent());
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        updateDrawablePadding();
    }

    private void updateDrawablePadding() {
        @DrawableRes int drawableRes = checked ?
                icon.getSelectedIconRes() : icon.getNormalIconRes();
        // No icon gives no gap. An icon with text gets iconMargin, written only when it differs.
        // An icon without text gets 0, so no empty gap is reserved.
        if (drawableRes == 0) {
            textView.setCompoundDrawablePadding(0);
        } else {
            if (!TextUtils.isEmpty(title.getContent()) &&
                    textView.getCompoundDrawablePadding() != icon.getIconMargin()) {
                textView.setCompoundDrawablePadding(icon.getIconMargin());
            } else if (TextUtils.isEmpty(title.getContent())) {
                textView.setCompoundDrawablePadding(0);
            }
        }
    }

    public CheckableItemView setIcon(IconConfig icon) {
        // A null config keeps the current one, but the drawables are still refreshed.
        if (icon != null) {
            this.icon = icon;
        }
        updateCompoundDrawables();
        return this;
    }

    @Override
    public IconConfig getIcon() {
        return icon;
    }

    @Override
    @Deprecated
    public ImageView getIconView() {
        return null;
    }

    @Override
    public TitleConfig getTitle() {
        return title;
    }

    @Override
    public TextView getTitleView() {
        return textView;
    }

    public CheckableItemView setTitle(TitleConfig title) {
        if (title != null) {
            this.title = title;
        }
        updateTitle();
        return this;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setBackground(Drawable drawable) {
        // View.setBackground exists from API 16; older releases use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            super.setBackground(drawable);
        } else {
            super.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Routed through applyBackgroundResource so that 0 and negative ids are handled specially.
        applyBackgroundResource(resid);
    }

    /**
     * 设置选择项是否选中。
     *
     * @param checked 是否选中
     */
    @Override
    public void setChecked(boolean checked) {
        // The field is stored first because updateCompoundDrawables and updateDrawablePadding read
        // checked.
        this.checked = checked;
        setSelected(checked);
        refreshDrawableState();
        textView.setTextColor(checked ?
                title.getSelectedColor() :
                title.getNormalColor());
        updateCompoundDrawables();
    }

    @Override
    public void setPadding(@Px int left, @Px int top, @Px int right, @Px int bottom) {
        // The frame keeps its own padding; only the inner TextView is inset.
        textView.setPadding(left, top, right, bottom);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setPaddingRelative(@Px int start, @Px int top, @Px int end, @Px int bottom) {
        textView.setPaddingRelative(start, top, end, bottom);
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public CheckableItemView applyBackgroundResource(@DrawableRes int res) {
        // A 0 id re-applies backgroundDrawable, a negative id clears the background, and a
        // positive id is loaded as a resource.
        if (res == 0) {
            applyBackground();
        } else if (res <= 0) {
            setBackground(null);
        } else {
            super.setBackgroundResource(res);
        }
        return this;
    }

}
