/*
 * Binds the adapter list row layout, whose root is itself the single TextView that shows an
 * adapter name.
 */
package com.service.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.service.sdk.R;

public final class AdapterItemLayoutBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView adapterName;

    private AdapterItemLayoutBinding(@NonNull TextView rootView, @NonNull TextView adapterName) {
        this.rootView = rootView;
        this.adapterName = adapterName;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemLayoutBinding bind(@NonNull View rootView) {
        // Casting null would succeed, so this check is what prevents a binding whose views are
        // null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is done here, so rootView and adapterName are the same object. A root of
        // any other view type throws ClassCastException here.
        TextView adapterName = (TextView) rootView;

        return new AdapterItemLayoutBinding((TextView) rootView, adapterName);
    }
}
