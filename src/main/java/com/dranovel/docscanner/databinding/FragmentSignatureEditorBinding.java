/*
 * Gathers the signature editor's seven child views, from toolbar to progress bar, into typed
 * fields. inflate creates the view tree and calls bind, which fills a view array from an ordered
 * id array and passes it to the private constructor. The constructor reads that array by position,
 * so the id order and the constructor indexes must change together.
 */
package com.dranovel.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dranovel.docscanner.R;
import com.dranovel.docscanner.ui.signatureeditor.signatureeditorview.SignatureEditorView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_signature_editor.xml (the page with its signatures, the saved signatures
 * strip, add and save).
 */
public final class FragmentSignatureEditorBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final SignatureEditorView signatureEditorView;
  @NonNull public final LinearLayout bottomContainer;
  @NonNull public final EpoxyRecyclerView epoxyRecyclerView;
  @NonNull public final MaterialButton addSignatureButton;
  @NonNull public final MaterialButton saveButton;
  @NonNull public final ProgressBar progressBar;

  /**
   * views must hold seven non-null entries in the id order used by bind; each cast assumes the
   * layout gives that id the expected widget type, or it throws ClassCastException.
   */
  private FragmentSignatureEditorBinding(@NonNull FrameLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.toolbar = (MaterialToolbar) views[0];
    // Index 1 is the app's own SignatureEditorView, so the layout must declare that custom class
    // for signature_editor_view.
    this.signatureEditorView = (SignatureEditorView) views[1];
    this.bottomContainer = (LinearLayout) views[2];
    this.epoxyRecyclerView = (EpoxyRecyclerView) views[3];
    this.addSignatureButton = (MaterialButton) views[4];
    this.saveButton = (MaterialButton) views[5];
    this.progressBar = (ProgressBar) views[6];
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignatureEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so parent supplies only layout params. It is added
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_signature_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignatureEditorBinding bind(@NonNull View rootView) {
    // ids[i] fills views[i]: for example, ids[3] epoxy_recycler_view becomes epoxyRecyclerView and
    // ids[6] progress_bar becomes progressBar.
    int[] ids = {R.id.toolbar, R.id.signature_editor_view, R.id.bottom_container, R.id.epoxy_recycler_view,
        R.id.add_signature_button, R.id.save_button, R.id.progress_bar};
    View[] views = new View[ids.length];
    // The first missing id throws and is named in the message, so later ids go unchecked. With all
    // seven found, the array is complete before the constructor reads it.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The root view itself must be a FrameLayout, or this cast throws ClassCastException.
    return new FragmentSignatureEditorBinding((FrameLayout) rootView, views);
  }
}
