/*
 * Maps the seven-row plan layout onto ActivitySplanAllBinding. The static table assigns 23 ids to
 * slots 1 to 23, and mapBindings fills a 24-entry array with the ConstraintLayout root in slot 0.
 * The private constructor casts each slot in the superclass's parameter order, tags the root and
 * calls invalidateAll. No variables are bound, so executeBindings, hasPendingBindings and
 * invalidateAll only move a dirty flag between zero and nonzero.
 */
package com.jallenia.calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySplanAllBindingImpl extends ActivitySplanAllBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // After rl_top (1) and iv_back (2), each row takes three consecutive slots: date at 3+3k,
        // add image at 4+3k and list at 5+3k, for row k from 0 to 6. For example, row 5 uses 18,
        // 19 and 20, and row 6 ends at 23, which is why 24 slots are mapped.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jallenia.base.R.id.rl_top, 1);
        sViewsWithIds.put(com.jallenia.base.R.id.iv_back, 2);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.item_date, 3);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.img_add_plan, 4);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.rv_plan, 5);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.item_date1, 6);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.img_add_plan1, 7);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.rv_plan1, 8);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.item_date2, 9);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.img_add_plan2, 10);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.rv_plan2, 11);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.item_date3, 12);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.img_add_plan3, 13);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.rv_plan3, 14);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.item_date4, 15);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.img_add_plan4, 16);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.rv_plan4, 17);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.item_date5, 18);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.img_add_plan5, 19);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.rv_plan5, 20);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.item_date6, 21);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.img_add_plan6, 22);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.rv_plan6, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The value -1 means dirty from construction on, so hasPendingBindings answers true until the
     * first executeBindings.
     */
    private long dirtyFlags = -1L;
    public ActivitySplanAllBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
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
            // Any nonzero value, whether the initial -1 or the 1 set by invalidateAll, counts as a
            // pending rebind.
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

    /**
     * Reports every variable id as handled and ignores the value, since there is no variable field
     * to store it in.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private ActivitySplanAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Images are read from slots 4, 7, ..., 22 and dates from 3, 6, ..., 21, then ivBack from
        // 2, rlTop from 1, and lists from 5, 8, ..., 23. Within each group the slot rises by 3 per
        // row. Misplacing one puts a view from another row in a field, or fails the cast if the
        // types differ.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            );
        // Slot 0 holds the root view, cast to ConstraintLayout, so the layout's root must be of
        // that type.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
