package com.baijiayun.live.ui;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.live.ui.databinding.FragmentPadPptBindingImpl;
import com.baijiayun.live.ui.databinding.ItemHandsupBindingImpl;
import com.baijiayun.live.ui.databinding.LayoutItemOnlineUserBindingImpl;

/**
 * Mapper from layout to binding that data binding generates; DataBindingUtil binds through it.
 * Null for a layout without a binding.
 */
public class DataBinderMapperImpl {
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.item_handsup) {
            return new ItemHandsupBindingImpl(component, view);
        }
        if (layoutId == R.layout.layout_item_online_user) {
            return new LayoutItemOnlineUserBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_pad_ppt) {
            return new FragmentPadPptBindingImpl(component, view);
        }
        return null;
    }
}
