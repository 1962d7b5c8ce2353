/*
 * Wraps the inflated adapter fragment layout and exposes its name label, close label, error label,
 * and load and show buttons as typed fields. Every inflate path ends in bind, which finds each
 * required child once, in a fixed order, and throws with the name of the first one that is absent.
 * A binding therefore exists only when all five views were found.
 */
package com.service.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.service.sdk.R;

public final class FragmentAdapterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView adapterName;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final Button loadButton;

    @NonNull
    public final Button showButton;

    private FragmentAdapterBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView adapterName, @NonNull TextView closeButton,
            @NonNull TextView errorText, @NonNull Button loadButton, @NonNull Button showButton) {
        this.rootView = rootView;
        this.adapterName = adapterName;
        this.closeButton = closeButton;
        this.errorText = errorText;
        this.loadButton = loadButton;
        this.showButton = showButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate returns the root itself because attachToParent is not forwarded, while parent
        // still supplies its layout params. When attachToParent is true, parent must be non-null
        // for addView.
        View root = inflater.inflate(R.layout.fragment_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAdapterBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        // id is updated before each search, so a break reports the view that failed. For example,
        // if adapter_name, close_button and error_text resolve but load_button does not, id still
        // equals R.id.load_button, the message names it, and show_button is never searched.
        missingId: {
            id = R.id.adapter_name;
            TextView adapterName = ViewBindings.findChildViewById(rootView, id);
            if (adapterName == null) {
                break missingId;
            }

            id = R.id.close_button;
            TextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.load_button;
            // The Button type is inferred for the generic lookup, so a view of a different type
            // under this id throws ClassCastException at this assignment.
            Button loadButton = ViewBindings.findChildViewById(rootView, id);
            if (loadButton == null) {
                break missingId;
            }

            id = R.id.show_button;
            Button showButton = ViewBindings.findChildViewById(rootView, id);
            if (showButton == null) {
                break missingId;
            }

            return new FragmentAdapterBinding((ConstraintLayout) rootView, adapterName, closeButton, errorText, loadButton, showButton);
        }
        // The block can be left only by a break, so this code runs only when a required view was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
