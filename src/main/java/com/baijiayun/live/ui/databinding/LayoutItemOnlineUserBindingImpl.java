/*
 * Fills one online-user row with a user's avatar and name. setUser stores the model, raises its
 * flag and requests a rebind. executeBindings takes and clears the flags under the lock. If either
 * the user flag or the full-invalidate flag is set, it reads the name and avatar. Before loading,
 * an avatar that starts with two slashes gets an https scheme in front. The role text view is
 * referenced but never written here.
 */
package com.baijiayun.live.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baijiayun.live.ui.BR;
import com.baijiayun.live.ui.R;

public class LayoutItemOnlineUserBindingImpl extends LayoutItemOnlineUserBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The role view has an id but no bound value, so it is placed by id in slot 3 of the
        // 4-slot bindings array.
        sViewsWithIds.put(R.id.item_online_user_role, 3);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public LayoutItemOnlineUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutItemOnlineUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.itemOnlineUserAvatar.setTag(null);
        this.itemOnlineUserName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x2L, so the first executeBindings reads the
        // user model even if setUser was never called.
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
     * Accepts only the user variable id; any other id returns false and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.user == variableId) {
            setUser((com.baijiayun.livecore.models.imodels.IUserModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable com.baijiayun.livecore.models.imodels.IUserModel User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userAvatarStartart10 = null;
        boolean userAvatarStartsWith = false;
        java.lang.String userAvatarStartart11 = null;
        java.lang.String userAvatarStartart1 = null;
        java.lang.String userName = null;
        com.baijiayun.livecore.models.imodels.IUserModel user = mUser;
        java.lang.String userAvatar = null;

        // 0x3L covers flag 0x1L from setUser and flag 0x2L from invalidateAll. When neither is
        // set, all view updates are skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                if (user != null) {
                    // read user.name
                    userName = user.getName();
                    // read user.avatar
                    userAvatar = user.getAvatar();
                }


            // A null avatar, including one left null by a null user, keeps the flag false, so null
            // reaches loadImg.
            if (userAvatar != null) {

                    // read user.avatar.startsWith("//")
                    userAvatarStartsWith = (userAvatar).startsWith("//");
            }
            if (userAvatarStartsWith) {


                    // protocol-relative avatar URLs get an https scheme
                    userAvatarStartart10 = ("https:") + (userAvatar);
            }
            // For example, a 12-character avatar starting with // becomes 18 characters, "https:"
            // plus the original. A value that does not start with // passes through unchanged.
            if(userAvatarStartsWith) {
                    // read ("https:") + (user.avatar)
                    userAvatarStartart11 = userAvatarStartart10;
            }
            else {
                    // read user.avatar
                    userAvatarStartart11 = userAvatar;
            }
            userAvatarStartart1 = userAvatarStartart11;
        }
        // Uses the same mask as above, so the avatar and name are always written together, as
        // nulls when no user is set.
        if ((dirtyFlags & 0x3L) != 0) {

            com.baijiayun.live.ui.DatabindingUtils.loadImg(this.itemOnlineUserAvatar, userAvatarStartart1);
            TextViewBindingAdapter.setText(this.itemOnlineUserName, userName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
