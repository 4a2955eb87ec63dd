/*
 * Wires a login layout of ten ids into ActivitySmsLoginBinding. The static table gives each id a
 * slot from 1 to 10, mapBindings fills an 11-entry array with the root in slot 0, and the private
 * constructor casts each slot and passes it up. The layout has no bound variables, so
 * executeBindings only clears the dirty flag that the constructor's invalidateAll set.
 */
package com.jallenia.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySmsLoginBindingImpl extends ActivitySmsLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jallenia.base.R.id.v_status_bar, 1);
        sViewsWithIds.put(com.jallenia.base.R.id.iv_back, 2);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.tv_register, 3);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.et_phone, 4);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.et_code, 5);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.tv_send_code, 6);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.tv_phone_login, 7);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.bt_login, 8);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.tv_agreement, 9);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.tv_login_wx, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * The value -1 marks everything dirty from the start, so hasPendingBindings is true until
     * executeBindings first sets the flag to 0.
     */
    private long dirtyFlags = -1L;
    public ActivitySmsLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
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
            // The flag is set to 1 under the lock before requestRebind, so any thread that checks
            // hasPendingBindings after this call sees a rebind pending until executeBindings runs.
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

    private ActivitySmsLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in alphabetical order of the ids, matching the superclass constructor's
        // parameters: bt_login (slot 8), et_code (5), et_phone (4), iv_back (2), and so on through
        // v_status_bar (1). Slot 8 is cast to ShapeButton, so the layout must use that type there.
        super(bindingComponent, root, 0
            , (com.allen.library.shape.ShapeButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
