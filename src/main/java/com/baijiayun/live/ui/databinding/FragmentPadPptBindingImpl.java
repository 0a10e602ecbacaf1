/*
 * Binds a layout whose root FrameLayout holds two FrameLayouts, pptContainer and menuContainer,
 * which are exposed as view references but take no bound values. Its one variable, a PPTViewModel,
 * is only stored. executeBindings reads nothing and just clears the dirty flags, so a rebind
 * changes no view.
 */
package com.baijiayun.live.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baijiayun.live.ui.BR;
import com.baijiayun.live.ui.R;

public class FragmentPadPptBindingImpl extends FragmentPadPptBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the two container ids to their slots in the bindings array. Slot 0 is the root, so
        // mapBindings is asked for 3 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pptContainer, 1);
        sViewsWithIds.put(R.id.menuContainer, 2);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentPadPptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentPadPptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        // The root comes from slot 0, and its lookup tag is cleared once it is stored.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer's all-ones value is already in place when this runs. It is
        // replaced by 0x2L alone, the flag for a full rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for the pptviewmodel id. Any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.pptviewmodel == variableId) {
            setPptviewmodel((com.baijiayun.live.ui.pptpanel.PPTViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; nothing else in this class reads mPptviewmodel.
     */
    public void setPptviewmodel(@Nullable com.baijiayun.live.ui.pptpanel.PPTViewModel Pptviewmodel) {
        this.mPptviewmodel = Pptviewmodel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pptviewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
