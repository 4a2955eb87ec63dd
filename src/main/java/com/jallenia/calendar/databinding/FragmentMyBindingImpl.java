/*
 * Builds a FragmentMyBinding from an already inflated view tree by mapping resource ids to
 * numbered slots. It then tracks a pending rebind with a single dirty-flag word. The public
 * constructor calls mapBindings once with the static id table to fill a 36-slot array. The private
 * constructor casts each slot into its typed field. After that, invalidateAll, executeBindings and
 * hasPendingBindings share mDirtyFlags under the instance lock. executeBindings only clears the
 * flags, so no view property is ever written from the view model.
 */
package com.jallenia.calendar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cshzm.hchinesecalendar.R;

public class FragmentMyBindingImpl extends FragmentMyBinding {
    /**
     * There are no included layouts, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are resource ids and values are slot indexes 1 to 35. Slot 0 is kept for the root,
        // which is why the array size passed to mapBindings is 36.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_toolbar, 1);
        // Ids come from the app's R, com.jallenia.base.R and com.jallenia.ad.R. An id with no matching
        // view in this layout leaves its slot null, and the @NonNull field receives null.
        sViewsWithIds.put(com.jallenia.base.R.id.v_status_bar, 2);
        sViewsWithIds.put(com.jallenia.ad.R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_setting, 4);
        sViewsWithIds.put(R.id.nested_scroll_view, 5);
        sViewsWithIds.put(R.id.iv_top_bg, 6);
        sViewsWithIds.put(com.jallenia.ad.R.id.content_layout, 7);
        sViewsWithIds.put(R.id.cl_user_info, 8);
        sViewsWithIds.put(R.id.iv_avatar, 9);
        sViewsWithIds.put(R.id.tv_username, 10);
        sViewsWithIds.put(R.id.img_right, 11);
        sViewsWithIds.put(R.id.iv_member, 12);
        sViewsWithIds.put(R.id.tv_member_expire, 13);
        sViewsWithIds.put(R.id.tv_profile, 14);
        sViewsWithIds.put(R.id.cl_vip, 15);
        sViewsWithIds.put(R.id.tv_over_date, 16);
        sViewsWithIds.put(R.id.iv_vip, 17);
        sViewsWithIds.put(R.id.tv_vip, 18);
        sViewsWithIds.put(R.id.tv_vip_desc, 19);
        sViewsWithIds.put(R.id.tv_topay, 20);
        sViewsWithIds.put(com.jallenia.base.R.id.recycle_view, 21);
        sViewsWithIds.put(R.id.safety_my_jrjq_any, 22);
        sViewsWithIds.put(R.id.safety_my_qwphb_any, 23);
        sViewsWithIds.put(R.id.safety_my_srjd_any, 24);
        sViewsWithIds.put(com.jallenia.base.R.id.ad_content, 25);
        sViewsWithIds.put(R.id.safety_my_lucky_compass, 26);
        sViewsWithIds.put(R.id.safety_my_jyfk_any, 27);
        sViewsWithIds.put(R.id.safety_my_yhxy_any, 28);
        sViewsWithIds.put(R.id.safety_my_ystk_any, 29);
        sViewsWithIds.put(R.id.safety_my_about_any, 30);
        sViewsWithIds.put(R.id.safety_my_log_off, 31);
        sViewsWithIds.put(R.id.safety_my_sz_any, 32);
        sViewsWithIds.put(R.id.btn_logout, 33);
        sViewsWithIds.put(R.id.extraInfoLayout, 34);
        sViewsWithIds.put(R.id.safety_my_contact_service, 35);
    }

    public FragmentMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and puts each view whose id is in sViewsWithIds at its
        // slot. The array is built here and handed to the private constructor because it must
        // exist before super runs, and Java allows only one this(...) call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragmentMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the declared field type. For example, slot 0 becomes rootLayout,
        // slot 2 becomes phone and slot 3 becomes tvTitle. If the view at an id has a different
        // class, the cast throws ClassCastException here. The 0 argument means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[25]
            , (com.allen.library.shape.ShapeTextView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (com.hncj.android.extrainfo.ExtraInfoLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[30]
            , (com.allen.library.shape.ShapeTextView) bindings[35]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (com.allen.library.shape.ShapeTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.allen.library.shape.ShapeTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.view.View) bindings[2]
            );
        // Clears the root's own tag. setRootTag then stores this binding on the root view so the
        // library can return it for that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and asks the base class to schedule a rebind. This makes
        // hasPendingBindings true right after construction.
        invalidateAll();
    }

    /**
     * Runs when the scheduled rebind fires. It reads no flag bits and touches no view; it only
     * resets mDirtyFlags to 0.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // The lock matches the ones in executeBindings and hasPendingBindings, because a rebind
        // may run on another thread than the caller.
        synchronized(this) {
                // This is a plain assignment, not an OR, so any earlier bits, including the
                // all-ones starting value, are replaced by 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, which lasts from invalidateAll (0x2) until
        // executeBindings resets the flags to 0.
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
        // For example, setVariable(1, model) stores the model and returns true, while
        // setVariable(7, model) stores nothing and returns false. With id 1, an object that is not
        // a MyViewModel throws ClassCastException, and null clears the model.
        if (1 == variableId) {
            setViewModel((com.jallenia.calendar.ui.my.viewmodel.MyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jallenia.calendar.ui.my.viewmodel.MyViewModel ViewModel) {
        // Stores the model only. It sets no dirty bit and requests no rebind, so no view refreshes
        // because of this call.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
