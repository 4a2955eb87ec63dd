/*
 * Turns an inflated view tree into a FragmentMyZyBinding by looking up 21 ids and placing each
 * view in a numbered slot. The ids come mostly from com.cshzm.hchinesecalendar.R, with a few from
 * the base and ad R classes. The public constructor builds the 22-slot array with mapBindings. The
 * private constructor casts slots into fields, keeps the root ConstraintLayout privately and marks
 * a rebind pending. The dirty-flag methods share mDirtyFlags under the instance lock, and
 * executeBindings only clears it because there is no variable to bind.
 */
package com.jallenia.calendar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jallenia.ad.R;

public class FragmentMyZyBindingImpl extends FragmentMyZyBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 21 and slot 0 is the root, which makes 22 the array size used below.
        sViewsWithIds = new SparseIntArray();
        // Unqualified R in this file is com.jallenia.ad.R. Every other id names its R class in full.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.must_set_any, 2);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.must_user_any, 3);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.must_head_iv, 4);
        sViewsWithIds.put(com.jallenia.base.R.id.must_name_tv, 5);
        sViewsWithIds.put(com.jallenia.base.R.id.must_desc_tv, 6);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.must_login_any, 7);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.must_vip_any, 8);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.must_no_or_ever_vip_tv, 9);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.must_not_ever_vip_any, 10);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.must_not_ever_vip_tv, 11);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.must_tool_1_any, 12);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.must_tool_2_any, 13);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.must_tool_3_any, 14);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.must_tool_4_any, 15);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.must_tool_5_any, 16);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.must_tool_6_any, 17);
        sViewsWithIds.put(com.jallenia.base.R.id.must_ad_fl, 18);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.must_countdown_add_any, 19);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.must_countdown_empty_any, 20);
        sViewsWithIds.put(com.cshzm.hchinesecalendar.R.id.must_countdown_rv, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMyZyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the slots in one walk of the tree. An id found nowhere in the tree
        // leaves its slot null, and that null goes into a @NonNull field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentMyZyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to FrameLayout for title, slot 8 to ShapeFrameLayout for mustVipAny, and
        // slot 21 to RecyclerView for mustCountdownRv. A view of another class at any of those ids
        // fails its cast here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[4]
            , (com.allen.library.shape.ShapeTextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (com.allen.library.shape.ShapeFrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            );
        // Slot 0 is the root view itself. It is held only here because the base class declares no
        // field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and schedules a rebind, so hasPendingBindings returns true until that
        // rebind runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the all-ones value set by the field initializer.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check happens under the same lock that executeBindings uses to clear the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
