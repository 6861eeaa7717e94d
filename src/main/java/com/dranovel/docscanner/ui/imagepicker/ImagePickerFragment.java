/*
 * Screen for picking images from a grid, driven by an ImagePickerViewModel and its
 * ImagePickerState. The constructor wires the view model delegate and a click listener. Y
 * registers a result listener, applies the transition options from the arguments and starts the
 * task queue. onViewCreated builds the grid adapter, shows the current preview and subscribes
 * handlers for the selection, selection count, preview, import state and a view model event flow,
 * while invalidate switches between the grid and an empty placeholder. Grid taps and results
 * posted under "imagePicker::imageSelection" both become selection actions sent to the view model.
 */
package com.dranovel.docscanner.ui.imagepicker;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.activity.k_2;
import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.mvrx.DeliveryMode;
import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.RedeliverOnStart;
import com.airbnb.mvrx.StateContainerKt;
import com.dranovel.docscanner.domain.mediadatabase.MediaImage;
import com.dranovel.docscanner.ui.imageselection.ImageItem;
import com.dranovel.docscanner.ui.shared.BaseAppFragment;
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions;

import common.BackPressHandler;
import common.BaseMavericksView;

import databinding.FragmentImagePickerBinding;

import ef.i_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty1;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

import listeners.FragmentButtonClickListener;
import listeners.FragmentViewClickListener;

import lm.y_2;

import navigation.NavigationClickListener;

import service.TaskQueue;

import ui.ApplyImageSelection;
import ui.ImagePickerAdapter;
import ui.ImagePickerState;
import ui.ImagePickerViewModel;
import ui.OnImageListChanged;
import ui.OnSelectionCountChanged;
import ui.ToggleImageSelection;
import ui.ViewModelKeyProvider;

import util.FlowExtensions;
import util.FragmentExtensions;

import yl.p_2;
import yl.t_2;

import z2.o_2;

public final class ImagePickerFragment extends BaseAppFragment<FragmentImagePickerBinding>
        implements BaseMavericksView, BackPressHandler {
    /**
     * Index 0 describes the args property and index 1 the viewModel property; getArgs and the
     * constructor read them by these positions.
     */
    public static final KProperty<Object>[] propertyDelegates;
    /**
     * Read only through getArgs, which hands it this fragment and propertyDelegates[0].
     */
    public final o_2 argsDelegate = new o_2();
    public final Lazy viewModelDelegate;
    /**
     * Built in onViewCreated and set to null in b0, so it is null before the first onViewCreated
     * and after each b0.
     */
    public ImagePickerAdapter adapter;
    /**
     * Both lookups receive this fragment as their component; taskQueue is resolved and started in
     * Y.
     */
    public final Lazy imageStore = i_2.b(1, new ImageStoreLookup(this));
    public final Lazy taskQueue = i_2.b(1, new TaskQueueLookup(this));
    /**
     * Built once in the constructor and handed to each adapter that onViewCreated creates, so a
     * recreated view keeps the same listener.
     */
    public final ImagePickerAdapter.Listener itemClickListener;

    /**
     * This overload, the other two onEach overloads, postInvalidate and
     * getSubscriptionLifecycleOwner all forward to BaseMavericksView.DefaultImpls with this
     * fragment.
     */
    @Override
    public final <S extends MavericksState, A, B, C> Job onEach(MavericksViewModel<S> viewModel, KProperty1<S, ? extends A> prop1, KProperty1<S, ? extends B> prop2, KProperty1<S, ? extends C> prop3, DeliveryMode deliveryMode, Function4<? super A, ? super B, ? super C, ? super Continuation<? super Unit>, ? extends Object> action) {
        return BaseMavericksView.DefaultImpls.onEach(this, viewModel, prop1, prop2, prop3, deliveryMode, action);
    }

    @Override
    public final void postInvalidate() {
        BaseMavericksView.DefaultImpls.postInvalidate(this);
    }

    /**
     * Always reports the press as consumed. handleBackPress then either navigates up at once or
     * hands the exit to k_2.d.
     */
    @Override public final boolean onBackPressed() {
        handleBackPress();
        return true;
    }

    @Override public final <S extends MavericksState, A> Job onEach(MavericksViewModel<S> viewModel, KProperty1<S, ? extends A> prop1, DeliveryMode deliveryMode, Function2<? super A, ? super Continuation<? super Unit>, ? extends Object> action) {
        return BaseMavericksView.DefaultImpls.onEach(this, viewModel, prop1, deliveryMode, action);
    }
    @Override public final <S extends MavericksState, A, B> Job onEach(MavericksViewModel<S> viewModel, KProperty1<S, ? extends A> prop1, KProperty1<S, ? extends B> prop2, DeliveryMode deliveryMode, Function3<? super A, ? super B, ? super Continuation<? super Unit>, ? extends Object> action) { return BaseMavericksView.DefaultImpls.onEach(this, viewModel, prop1, prop2, deliveryMode, action); }

    @Override
    public final LifecycleOwner getSubscriptionLifecycleOwner() {
        return BaseMavericksView.DefaultImpls.getSubscriptionLifecycleOwner(this);
    }

    static {
        // Built when the class loads, so the array is filled before any constructor reads
        // propertyDelegates[1].
        p_2 argsProperty = new p_2(ImagePickerFragment.class, "args",
                        "getArgs()Lcom/dranovel/docscanner/ui/imagepicker/"
                                + "ImagePickerFragment$Arguments;");
        KProperty<Object>[] properties = new KProperty[2];
        properties[0] = argsProperty;
        properties[1] = new p_2(ImagePickerFragment.class, "viewModel",
                "getViewModel()Lcom/dranovel/docscanner/ui/imagepicker/"
                        + "ImagePickerViewModel;");
        propertyDelegates = properties;
    }

    public ImagePickerFragment() {
        super(BindingInflater.INSTANCE, false, 2, null);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ImagePickerViewModel.class);
        // The same KClass fills both the viewModelClass and nameClass slots of the factory.
        ViewModelFactory factory = new ViewModelFactory(viewModelClass, this, viewModelClass);
        KProperty<Object> property = propertyDelegates[1];
        // The delegate gets a ViewModelKeyProvider for the same class, ImagePickerState's class
        // and the factory; getViewModel reads it.
        this.viewModelDelegate =
                h3.s_2.f.a(this, property, viewModelClass, new ViewModelKeyProvider(viewModelClass),
                Reflection.getOrCreateKotlinClass(ImagePickerState.class), factory);
        this.itemClickListener = new ImagePickerAdapter.Listener() {
            @Override
            public final void onImageClick(View view, MediaImage mediaImage) {
                ImagePickerFragment fragment =
                        ImagePickerFragment.this;
                ImagePickerViewModel viewModel = fragment.getViewModel();
                long imageId = mediaImage.id;
                // Each tap sends a new ToggleImageSelection with the tapped image's id. The
                // fragment keeps no selection of its own, so every tap reaches the view model.
                viewModel.d(new ToggleImageSelection(imageId, viewModel));
            }
        };
    }

    /**
     * Static, so the inner lambdas and handlers can reach the binding; the cast assumes the
     * inherited binding field holds what BindingInflater produced.
     */
    public static final FragmentImagePickerBinding getBinding(ImagePickerFragment fragment) {
        return (FragmentImagePickerBinding) fragment.binding;
    }

    public final Arguments getArgs() {
        return (Arguments) argsDelegate.a(this, propertyDelegates[0]);
    }

    public final ImagePickerViewModel getViewModel() {
        return (ImagePickerViewModel) viewModelDelegate.getValue();
    }

    /**
     * Registers the result listener first, then calls applyTo on the arguments' transitionOptions,
     * which must be non-null here, then resolves and starts the task queue.
     */
    @Override public final void Y(Bundle bundle) {
        super.Y(bundle);
        FragmentKt.setFragmentResultListener(this,
                "imagePicker::imageSelection",
                new ImageSelectionResultListener());
        getArgs().transitionOptions.applyTo(this);
        ((TaskQueue) taskQueue.getValue()).start();
    }

    /**
     * Uses the same "imagePicker::imageSelection" key that Y registers the listener under.
     */
    @Override public final void a0() {
        super.a0();
        FragmentKt.f(this,
                "imagePicker::imageSelection");
    }

    @Override public final void b0() {
        super.b0();
        // Dropping the adapter means the next onViewCreated always builds a fresh one instead of
        // reusing this one.
        this.adapter = null;
    }

    @Override
    public final void invalidate() {
        // Reads the current state once and runs EmptyStateUpdater on it to set the two
        // visibilities.
        StateContainerKt.withState(getViewModel(),
                new EmptyStateUpdater());
    }

    /**
     * Shows exactly one of the grid and the placeholder. Example: images null gives isEmpty false,
     * so the grid shows; an empty list shows the placeholder; a list of 3 shows the grid.
     */
    private final class EmptyStateUpdater
            extends Lambda implements Function1 {
        EmptyStateUpdater() {
            super(1);
        }

        @Override public final Object invoke(Object state) {
            ImagePickerState it = (ImagePickerState) state;
            List<MediaImage> images = it.images.a();
            // A list that is still loading does not count as empty.
            boolean isEmpty = images != null && images.isEmpty();
            View recyclerView =
                    ImagePickerFragment.getBinding(ImagePickerFragment.this)
                            .recyclerView;
            recyclerView.setVisibility(!isEmpty ?
                    View.VISIBLE : View.GONE);
            View placeHolder = ImagePickerFragment.getBinding(ImagePickerFragment.this)
                            .emptyPlaceholder;
            // emptyPlaceholder is a ViewStub, so the first switch to VISIBLE inflates its layout
            // in place.
            placeHolder.setVisibility(isEmpty ?
                    View.VISIBLE : View.GONE);
            return Unit.INSTANCE;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        z2.z_2.a_2.b(this, getViewModel(), ui.ImageListProperty.INSTANCE, ui.SelectedImagesProperty.INSTANCE, null,
                new OnImageListChanged(this, null), 4,
                null);
        ((FragmentImagePickerBinding) binding).toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 2));
        // The adapter is seeded with the selection from the current state before the selection
        // subscription below is added, so it holds a selection even before any emission arrives.
        ImagePickerAdapter imagePickerAdapter = new ImagePickerAdapter(s0(),
                this.itemClickListener);
        ImagePickerState state = (ImagePickerState) getViewModel().a();
        imagePickerAdapter.setSelection(state.getSelection());
        this.adapter = imagePickerAdapter;
        // RedeliverOnStart makes these subscriptions receive the latest value again each time the
        // subscription lifecycle restarts, not only when the value changes.
        onEach(getViewModel(), ui.SelectionProperty.INSTANCE, RedeliverOnStart.INSTANCE, new ui.OnSelectionChanged(this, null));
        onEach(getViewModel(), ui.SelectionCountProperty.INSTANCE, RedeliverOnStart.INSTANCE, new OnSelectionCountChanged(this, null));
        FragmentImagePickerBinding viewBinding = (FragmentImagePickerBinding) binding;
        // Fixed three columns; for example, 7 images fill rows of 3, 3 and 1.
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager
                (s0(), 3));
        viewBinding.recyclerView.setAdapter(this.adapter);
        // With no item animator, selection changes redraw rows without the default change
        // animations.
        viewBinding.recyclerView.setItemAnimator(null);
        ImagePickerState previewState = (ImagePickerState) getViewModel().a();
        MediaImage mediaImage = previewState.getPreviewImage();
        // Shows the current preview at once, without waiting for the preview subscription below; a
        // null preview leaves pictureCollection untouched.
        if (mediaImage != null) {
            Object binding =
                    getBinding(ImagePickerFragment.this);
            ((FragmentImagePickerBinding) binding).pictureCollection.showPicture(mediaImage.uri,
                    false);
        }
        onEach(getViewModel(), ui.PreviewImageProperty.INSTANCE, RedeliverOnStart.INSTANCE,
                new ui.OnPreviewImageChanged(this, null));
        onEach(getViewModel(), ui.ImportStateProperty.INSTANCE, RedeliverOnStart.INSTANCE,
                new ui.OnImportStateChanged(this, null));
        ((FragmentImagePickerBinding) binding).pictureCollection.setOnClickListener(new FragmentViewClickListener(this, 3));
        ((FragmentImagePickerBinding) binding).importButton.setOnClickListener(new FragmentButtonClickListener(this, 2));
        // A new t_2 is created for each view and shared only with that view's event handler.
        t_2 ref = new t_2();
        // The view model's events value is cast to Flow. Wrapped with the handler in y_2, it is
        // launched against getViewLifecycleOwner rather than against the fragment.
        Object obj = getViewModel().events.getValue();
        Flow flow = (Flow) obj;
        ui.OnViewModelEvent eventHandler = new ui.OnViewModelEvent(this,
                ref, null);
        y_2 eventFlow = new y_2(flow,
                eventHandler);
        LifecycleOwner lifecycleOwner =
                getViewLifecycleOwner();
        FlowExtensions.launchIn(eventFlow, lifecycleOwner);
    }

    public final void handleBackPress() {
        // withState returns the predicate's Boolean; true means at least one item is selected.
        if ((Boolean) StateContainerKt.withState(getViewModel(),
                IsSelectionNotEmpty.INSTANCE)) {
            // With a selection, CloseScreenAction, which only navigates up, goes to k_2.d together
            // with the activity instead of navigating here.
            k_2.d(requireActivity(), new CloseScreenAction());
        } else {
            FragmentExtensions.navigateUp(this);
        }
    }

    private final class CloseScreenAction extends Lambda implements Function0 {
        CloseScreenAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            FragmentExtensions.navigateUp(ImagePickerFragment.this);
            return Unit.INSTANCE;
        }
    }

    public static final class Arguments implements Parcelable {
        /**
         * ArgumentsCreator reads the fields in the exact order writeToParcel writes them, so
         * changing one side needs the same change on the other.
         */
        public static final Parcelable.Creator<Arguments> CREATOR = new ArgumentsCreator();
        public final TransitionOptions transitionOptions;
        public final Long parentFolderId;
        public final Long targetDocumentId;
        public final int maxImageCount;

        // The bits of mask select the default values of omitted arguments.
        public Arguments(TransitionOptions transitionOptions, Long parentFolderId, int mask) {
            // targetDocumentId is always null here. Example: mask 10 (bits 2 and 8) gives
            // parentFolderId null and maxImageCount 200; mask 0 keeps the given parentFolderId and
            // sets maxImageCount to 0.
            this(transitionOptions, (mask & 2) != 0 ?
                    null : parentFolderId, null, (mask & 8) != 0 ?
                    200 : 0);
        }

        public Arguments(TransitionOptions transitionOptions, Long parentFolderId, Long targetDocumentId, int maxImageCount) {
            this.transitionOptions = transitionOptions;
            this.parentFolderId = parentFolderId;
            this.targetDocumentId = targetDocumentId;
            this.maxImageCount = maxImageCount;
        }

        @Override public final int describeContents() {
            return 0;
        }

        /**
         * Objects.equals treats two null Longs as equal, so two Arguments that both omit a folder
         * still match.
         */
        @Override public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Arguments)) {
                return false;
            }
            Arguments other = (Arguments) obj;
            if (!Objects.equals(this.transitionOptions, other.transitionOptions)) {
                return false;
            }
            if (!Objects.equals(this.parentFolderId, other.parentFolderId)) {
                return false;
            }
            if (!Objects.equals(this.targetDocumentId, other.targetDocumentId)) {
                return false;
            }
            return this.maxImageCount == other.maxImageCount;
        }

        @Override
        public final int hashCode() {
            // Needs a non-null transitionOptions; a null Long adds 0, and int overflow wraps.
            // Example: options hash h, parent null, target 5, max 200 gives ((31h+0)*31+5)*31+200
            // = 29791h+355.
            int hash = this.transitionOptions.hashCode() * 31;
            Long parentFolderId = this.parentFolderId;
            int hash1 = hash;
            hash1 += (parentFolderId == null ?
                    0 : parentFolderId.hashCode());
            int hash2 = hash1 * 31;
            Long targetDocumentId = this.targetDocumentId;
            int hash3 = hash2;
            hash3 += (targetDocumentId == null ?
                    0 : targetDocumentId.hashCode());
            hash3 *= 31;
            int maxImageCount = this.maxImageCount;
            hash3 += maxImageCount;
            return hash3;
        }

        @Override public final String toString() {
            return "Arguments(transitionOptions=" + this.transitionOptions + ", parentFolderId=" + this.parentFolderId + ", targetDocumentId=" + this.targetDocumentId + ", maxImageCount=" + this.maxImageCount + ')';
        }

        /**
         * Each Long is written as 0, or as 1 followed by its value. Example: parent 42, target
         * null, max 200 writes the options, then 1, 42, 0, 200.
         */
        @Override public final void writeToParcel(Parcel parcel, int flags) {
            parcel.writeParcelable(this.transitionOptions, flags);
            if (this.parentFolderId == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(this.parentFolderId.longValue());
            }
            if (this.targetDocumentId == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(this.targetDocumentId.longValue());
            }
            int writeInt = this.maxImageCount;
            parcel.writeInt(writeInt);
        }
    }

    /**
     * Registered in Y under "imagePicker::imageSelection". It ignores the key argument and turns
     * the ImageItems in the Bundle into an ApplyImageSelection of their ids.
     */
    private final class ImageSelectionResultListener extends Lambda implements Function2 {
        ImageSelectionResultListener() {
            super(2);
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            Bundle result = (Bundle) obj2;
            Iterable iterable = result.getParcelableArrayList(
                    "imageItems");
            // A Bundle without "imageItems" sends nothing, while an empty list still sends an
            // ApplyImageSelection with no ids.
            if (iterable != null) {
                ArrayList<Long> destination =
                        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    destination.add(Long.valueOf(((ImageItem) iterator.next()).id));
                }
                ImagePickerViewModel viewModel = getViewModel();
                ApplyImageSelection action = new ApplyImageSelection(destination);
                // Ids keep the order of the received items, and duplicates are passed on
                // unchanged.
                viewModel.d(action);
            }
            return Unit.INSTANCE;
        }
    }
}
