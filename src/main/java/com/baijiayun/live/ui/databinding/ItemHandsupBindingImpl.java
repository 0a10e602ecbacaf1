/*
 * Fills one hands-up row from a user model and routes its two clickable texts to the
 * HandsUpViewModel. Setters store a value, raise its dirty flag and request a rebind.
 * executeBindings later takes and clears the flags under the lock and updates only what they
 * cover. The avatar and name follow the user model, while click listeners are attached only after
 * a full invalidate. On a click, _internalCallbackOnClick reads both current models and calls
 * disagree or agree with the user's id.
 */
package com.baijiayun.live.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baijiayun.live.ui.BR;
import com.baijiayun.live.ui.R;

public class ItemHandsupBindingImpl extends ItemHandsupBinding implements com.baijiayun.live.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // view_div has an id but no bound value, so it is listed here to land in slot 5 of the
        // 6-slot bindings array. Slots 1 to 4 hold the views that have expressions.
        sViewsWithIds.put(R.id.view_div, 5);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView4;
    // click listeners: 1 disagrees, 2 agrees
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback2;

    public ItemHandsupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemHandsupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        // Each view found through its binding tag has that tag cleared once it is stored.
        this.iv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvDisagree.setTag(null);
        setRootTag(root);
        // The id given to each listener arrives as sourceId in _internalCallbackOnClick, so 1 and
        // 2 must match the switch cases there.
        mCallback1 = new com.baijiayun.live.ui.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.baijiayun.live.ui.generated.callback.OnClickListener(this, 2);
        // Sets the flags to 0x4L alone, replacing the initial all-ones value. The next
        // executeBindings then attaches both listeners. Because 0x4L is inside the 0x6L mask, it
        // also reads the user model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
     * Dispatches by variable id; an unknown id returns false and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handsupViewModel == variableId) {
            setHandsupViewModel((com.baijiayun.live.ui.pptpanel.handsuplist.HandsUpViewModel) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewmodel((com.baijiayun.livecore.models.imodels.IUserModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Raises only flag 0x1L, which no mask in executeBindings tests, so setting this updates no
     * view. The new model is simply read at the next click.
     */
    public void setHandsupViewModel(@Nullable com.baijiayun.live.ui.pptpanel.handsuplist.HandsUpViewModel HandsupViewModel) {
        this.mHandsupViewModel = HandsupViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handsupViewModel);
        super.requestRebind();
    }
    /**
     * Raises flag 0x2L, so the next executeBindings reloads the avatar and name but leaves the
     * listeners as they are.
     */
    public void setViewmodel(@Nullable com.baijiayun.livecore.models.imodels.IUserModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter called during the update
        // raises its flag for a later pass instead of having it wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelAvatar = null;
        java.lang.String viewmodelName = null;
        com.baijiayun.livecore.models.imodels.IUserModel viewmodel = mViewmodel;

        // 0x6L covers the user model flag and the full-invalidate flag. For example, flags 0x2L
        // give 0x2L & 0x6L = 0x2L, so the block runs. A flag of 0x1L alone gives 0, so the block
        // is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null user model leaves both strings null, and those nulls are still passed to
                // loadImg and setText below.
                if (viewmodel != null) {
                    // read viewmodel.avatar
                    viewmodelAvatar = viewmodel.getAvatar();
                    // read viewmodel.name
                    viewmodelName = viewmodel.getName();
                }


                if ((dirtyFlags & 0x6L) != 0) {

                    com.baijiayun.live.ui.DatabindingUtils.loadImg(this.iv, viewmodelAvatar);
                    TextViewBindingAdapter.setText(this.mboundView2, viewmodelName);
                }
        }
        // Only a full invalidate attaches the listeners, which are final; with flags 0x2L this
        // test gives 0.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView4.setOnClickListener(mCallback2);
            this.tvDisagree.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel
        com.baijiayun.livecore.models.imodels.IUserModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel.getUserId()
        java.lang.String viewmodelUserId = null;
        // handsupViewModel
        com.baijiayun.live.ui.pptpanel.handsuplist.HandsUpViewModel handsupViewModel = mHandsupViewModel;
        // handsupViewModel != null
        boolean handsupViewModelJavaLangObjectNull = false;



        // Both cases need both models to be non-null at click time; otherwise the click does
        // nothing. Case 1 comes from tvDisagree, and case 2 from the text view in slot 4.
        switch(sourceId) {
            case 1: {
                // handsupViewModel != null
                handsupViewModelJavaLangObjectNull = (handsupViewModel) != (null);
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);

                if((handsupViewModelJavaLangObjectNull) && (viewmodelJavaLangObjectNull)) {
                    // viewmodel.getUserId()
                    viewmodelUserId = viewmodel.getUserId();
                    handsupViewModel.disagree(viewmodelUserId);
                }
                break;
            }
            case 2: {
                // handsupViewModel != null
                handsupViewModelJavaLangObjectNull = (handsupViewModel) != (null);
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);

                if((handsupViewModelJavaLangObjectNull) && (viewmodelJavaLangObjectNull)) {
                    // viewmodel.getUserId()
                    viewmodelUserId = viewmodel.getUserId();
                    handsupViewModel.agree(viewmodelUserId);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handsupViewModel
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
