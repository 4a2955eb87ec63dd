/*
 * Finds the four views of the tag entry layout and hands them to ActivitySplanAddtagBinding.
 * mapBindings fills a five-entry array with the root plus slots 1 to 4 from the id table. The
 * private constructor casts each slot in parameter order, keeps the ConstraintLayout root, then
 * tags the root and calls invalidateAll. With no bound variables, executeBindings and the other
 * overrides only manage the pending-rebind flag.
 */
package com.jallenia.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySplanAddtagBindingImpl extends ActivitySplanAddtagBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here fix the array positions the private constructor reads: rl_top 1,
        // iv_back 2, et_tag 3, ad_content 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jallenia.base.R.id.rl_top, 1);
        sViewsWithIds.put(com.jallenia.base.R.id.iv_back, 2);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.et_tag, 3);
        sViewsWithIds.put(com.jallenia.base.R.id.ad_content, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;
    public ActivitySplanAddtagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private ActivitySplanAddtagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is adContent, etTag, ivBack, rlTop, so slots are read 4, 3, 2, 1, the
        // reverse of the table.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        // invalidateAll comes last, so the first rebind is requested on a complete object.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
