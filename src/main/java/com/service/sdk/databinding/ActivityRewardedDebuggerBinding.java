/*
 * Binds the inflated rewarded debugger layout to typed references for its adapter holder, adapter
 * list, close label, service type label and text label. Callers go through inflate, or call bind
 * on an existing root, and both routes resolve every child in one pass. Construction is private,
 * so the only instances are those that bind built after every lookup succeeded.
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

public final class ActivityRewardedDebuggerBinding implements ViewBinding {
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

    private ActivityRewardedDebuggerBinding(@NonNull ConstraintLayout rootView,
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
    public static ActivityRewardedDebuggerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, which leaves the root without container layout params until it
        // is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRewardedDebuggerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on, so inflate returns the new root rather than parent
        // while parent still supplies layout params. addView then attaches it on request, and that
        // would throw NullPointerException if parent were null.
        View root = inflater.inflate(R.layout.activity_rewarded_debugger, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRewardedDebuggerBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        // The lookups run in declaration order and stop at the first failure. If only
        // serviceTypeText is absent, id equals R.id.serviceTypeText at the break, and textView is
        // never looked up, so the exception names serviceTypeText.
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

            // A root that is not a ConstraintLayout fails here with ClassCastException instead of
            // producing a binding.
            return new ActivityRewardedDebuggerBinding((ConstraintLayout) rootView, adapterHolder, adaptersView, closeButton, serviceTypeText, textView);
        }
        // getResourceName turns the numeric id into its full package:type/entry name so the error
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
