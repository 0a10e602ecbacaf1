/*
 * Holds typed references to the item_handsup layout's image, disagree text and divider. It also
 * holds the two values bound into that layout: a HandsUpViewModel and a user model. Subclasses
 * supply the setters, and the getters here just return the stored fields. The static inflate and
 * bind methods all end in inflateInternal or ViewDataBinding.bind with R.layout.item_handsup, and
 * they cast the result to this type.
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
import com.baijiayun.live.ui.pptpanel.handsuplist.HandsUpViewModel;
import com.baijiayun.livecore.models.imodels.IUserModel;

public abstract class ItemHandsupBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView tvDisagree;

    @NonNull
    public final View viewDiv;
  /**
   * Both fields start as null and are written only by subclass setters.
   */
  public HandsUpViewModel mHandsupViewModel;
  public IUserModel mViewmodel;

  /**
   * The three view arguments become final fields, fixed for the life of the binding. The Impl
   * passes 0 for _localFieldCount, as it observes no fields.
   */
  public ItemHandsupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iv, TextView tvDisagree, View viewDiv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.tvDisagree = tvDisagree;
    this.viewDiv = viewDiv;
  }

  public abstract void setHandsupViewModel(HandsUpViewModel handsupViewModel);

  public HandsUpViewModel getHandsupViewModel() {
    return mHandsupViewModel;
  }

  public abstract void setViewmodel(IUserModel viewmodel);

  public IUserModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ItemHandsupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil.getDefaultComponent() as bindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHandsupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.item_handsup and adds it to root when attachToRoot is true. The returned
   * value is still the binding, not root.
   */
  @Deprecated
  @NonNull
  public static ItemHandsupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ItemHandsupBinding)inflateInternal(inflater, R.layout.item_handsup, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemHandsupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the row is created detached and gets no layout params from a
    // parent.
    return (ItemHandsupBinding)inflateInternal(inflater, R.layout.item_handsup, null, false, bindingComponent);
  }

  @NonNull
  public static ItemHandsupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHandsupBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view already inflated from item_handsup; the layout id tells the library which
    // binding is expected.
    return (ItemHandsupBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_handsup);
  }
}
