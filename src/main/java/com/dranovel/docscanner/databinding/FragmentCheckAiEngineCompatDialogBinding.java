/*
 * Carries only the root of the AI engine check dialog, because bind looks up no child views.
 * inflate and bind together give the fragment a LinearLayout to show.
 */
package com.dranovel.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranovel.docscanner.R;

/**
 * View binding of fragment_check_ai_engine_compat_dialog.xml (the AI engine check dialog: a spinner and its message; nothing is bound).
 */
public final class FragmentCheckAiEngineCompatDialogBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  private FragmentCheckAiEngineCompatDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckAiEngineCompatDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_check_ai_engine_compat_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckAiEngineCompatDialogBinding bind(@NonNull View rootView) {
    // The cast is the only check here: a root that is not a LinearLayout throws
    // ClassCastException, and no missing-view NullPointerException can occur.
    return new FragmentCheckAiEngineCompatDialogBinding((LinearLayout) rootView);
  }
}
