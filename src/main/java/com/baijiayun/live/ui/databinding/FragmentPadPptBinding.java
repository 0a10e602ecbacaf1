/*
 * Typed binding for the fragment_pad_ppt layout. The static inflate and bind methods create it
 * through data binding's default component and cast the result. Both containers are fixed in the
 * constructor. The PPT view model is set through the subclass's setPptviewmodel and read back with
 * getPptviewmodel.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.live.ui.R;
import com.baijiayun.live.ui.pptpanel.PPTViewModel;

/**
 * Holder for fragment_pad_ppt: the menu and PPT containers, plus the PPT model (null until set).
 */
public abstract class FragmentPadPptBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout menuContainer;

    @NonNull
    public final FrameLayout pptContainer;
  /**
   * Stays null until setPptviewmodel is called.
   */
  public PPTViewModel mPptviewmodel;

  public FragmentPadPptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout menuContainer, FrameLayout pptContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuContainer = menuContainer;
    this.pptContainer = pptContainer;
  }

  public abstract void setPptviewmodel(PPTViewModel pptviewmodel);

  public PPTViewModel getPptviewmodel() {
    return mPptviewmodel;
  }

  @NonNull
  public static FragmentPadPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The cast holds because DataBinderMapperImpl returns a FragmentPadPptBindingImpl for this
    // layout id.
    return (FragmentPadPptBinding)inflateInternal(inflater, R.layout.fragment_pad_ppt, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPadPptBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false gives a root view attached to nothing, which the
    // caller places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadPptBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_pad_ppt, without inflating it again.
    return (FragmentPadPptBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_pad_ppt);
  }
}
