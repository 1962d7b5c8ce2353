/*
 * Wraps the inflated interstitial debugger layout and exposes its five required child views as
 * typed final fields. Both inflate methods end in bind, and bind can also take a root that was
 * inflated elsewhere. bind looks up each child once, in a fixed order, and either returns a
 * complete binding or throws, so an instance never holds a null view.
 */
package com.service.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.service.sdk.R;

public final class ActivityInterstitialDebuggerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adapterHolder;

    @NonNull
    public final RecyclerView adaptersView;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final TextView serviceTypeText;

    @NonNull
    public final TextView textView;

    private ActivityInterstitialDebuggerBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adapterHolder, @NonNull RecyclerView adaptersView,
            @NonNull TextView closeButton, @NonNull TextView serviceTypeText,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.adapterHolder = adapterHolder;
        this.adaptersView = adaptersView;
        this.closeButton = closeButton;
        this.serviceTypeText = serviceTypeText;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInterstitialDebuggerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container until something adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInterstitialDebuggerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here still gives the root the parent's layout params. Passing false makes
        // inflate return the root itself, not parent. The root is added by hand only when asked,
        // so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_interstitial_debugger, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInterstitialDebuggerBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        // Each step sets id before it searches, so a break leaves id naming the view that was
        // missing. For example, if adapter_holder and adapters_view are found but close_button is
        // not, the block breaks at close_button, the exception names it, and serviceTypeText and
        // textView are never searched.
        missingId: {
            id = R.id.adapter_holder;
            FrameLayout adapterHolder = ViewBindings.findChildViewById(rootView, id);
            if (adapterHolder == null) {
                break missingId;
            }

            id = R.id.adapters_view;
            RecyclerView adaptersView = ViewBindings.findChildViewById(rootView, id);
            if (adaptersView == null) {
                break missingId;
            }

            id = R.id.close_button;
            TextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.serviceTypeText;
            TextView serviceTypeText = ViewBindings.findChildViewById(rootView, id);
            if (serviceTypeText == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast expects the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ActivityInterstitialDebuggerBinding((ConstraintLayout) rootView, adapterHolder, adaptersView, closeButton, serviceTypeText, textView);
        }
        // This line is reached only through a break, because the block otherwise ends in its
        // return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
