/*
 * Shows a review-request dialog that the user cannot dismiss with the back button or an outside
 * tap, inflating its views through InflateFunction and attaching click listeners to the close,
 * positive and negative buttons once the view exists.
 */
package com.dranovel.nomadmusic.ui.reviewrequestdialog;

import actions.ActionClickListener;
import actions.DialogClickListener;

import android.os.Bundle;
import android.view.View;

import clicks.FragmentClickListener;

import com.dranovel.docscanner.ui.shared.BaseAppDialogFragment;

import databinding.FragmentReviewStep1DialogBinding;

public final class ReviewStep1DialogFragment extends BaseAppDialogFragment<FragmentReviewStep1DialogBinding> {
    public ReviewStep1DialogFragment() {
        super(InflateFunction.INSTANCE, false);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setCancelable(false);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        final FragmentReviewStep1DialogBinding binding = this.binding;
        // Each of the three listeners receives this fragment and the same argument 1; they differ
        // only in listener class.
        binding.closeButton.setOnClickListener(new ActionClickListener(this, 1));
        final FragmentReviewStep1DialogBinding binding2 = this.binding;
        binding2.positiveButton.setOnClickListener(new DialogClickListener(this, 1));
        final FragmentReviewStep1DialogBinding binding3 = this.binding;
        binding3.negativeButton.setOnClickListener(new FragmentClickListener(this, 1));
    }
}
