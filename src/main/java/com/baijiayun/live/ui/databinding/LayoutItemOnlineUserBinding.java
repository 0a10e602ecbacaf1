/*
 * Holds typed references to a row's avatar image, name text and role text, and stores the one
 * bound user model. The subclass supplies setUser, and getUser returns the stored field. The
 * static factories either inflate R.layout.layout_item_online_user or bind an existing view
 * through the data binding library. Either way, they cast the result to this type.
 */
package com.baijiayun.live.ui.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.live.ui.R;
import com.baijiayun.livecore.models.imodels.IUserModel;

public abstract class LayoutItemOnlineUserBinding extends ViewDataBinding {
    @NonNull
    public final ImageView itemOnlineUserAvatar;

    @NonNull
    public final TextView itemOnlineUserName;

    @NonNull
    public final TextView itemOnlineUserRole;
  /**
   * Starts as null; only a subclass setUser writes it.
   */
  public IUserModel mUser;

  /**
   * The three view arguments are stored as final fields, so they stay fixed for the life of the
   * binding.
   */
  public LayoutItemOnlineUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView itemOnlineUserAvatar, TextView itemOnlineUserName,
      TextView itemOnlineUserRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemOnlineUserAvatar = itemOnlineUserAvatar;
    this.itemOnlineUserName = itemOnlineUserName;
    this.itemOnlineUserRole = itemOnlineUserRole;
  }

  public abstract void setUser(IUserModel user);

  public IUserModel getUser() {
    return mUser;
  }

  @NonNull
  public static LayoutItemOnlineUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil.getDefaultComponent() as bindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutItemOnlineUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated row is added to root. Either way, the binding is
   * returned, not root.
   */
  @Deprecated
  @NonNull
  public static LayoutItemOnlineUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (LayoutItemOnlineUserBinding)inflateInternal(inflater, R.layout.layout_item_online_user, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LayoutItemOnlineUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with false means the row is inflated detached, without layout params from a
    // parent.
    return (LayoutItemOnlineUserBinding)inflateInternal(inflater, R.layout.layout_item_online_user, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutItemOnlineUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemOnlineUserBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view that was already inflated from layout_item_online_user.
    return (LayoutItemOnlineUserBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.layout_item_online_user);
  }
}
