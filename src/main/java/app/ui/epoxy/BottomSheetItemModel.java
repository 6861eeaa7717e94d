package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

/**
 * Model for a bottom-sheet row. assignedProps records which setters ran: bit 1 enabled, bit 2
 * delete, bit 3 selected, bit 4 title. No setter here touches bits 0 or 5.
 */
public final class BottomSheetItemModel extends EpoxyModel<SelectableItemView> implements GeneratedModel<SelectableItemView> {
    public final BitSet assignedProps = new BitSet(6);
    public boolean isDelete = false;
    public boolean isEnabled;
    public boolean isSelected = false;
    public int iconResource = 0;
    public final StringAttributeData title = new StringAttributeData();
    @Nullable
    public View.OnClickListener onClick = null;

    @Override
    public final void handlePostBind(SelectableItemView selectableItemView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, SelectableItemView selectableItemView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // Title is required. The check runs after addInternal, so the model has already been added
        // when this throws.
        if (!this.assignedProps.get(4)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        SelectableItemView selectableItemView = new SelectableItemView(parent.getContext());
        selectableItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return selectableItemView;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public BottomSheetItemModel setIconResource(int i) {
        // The icon sets no bit; its default of 0 is always bound.
        onMutation();
        this.iconResource = i;
        return this;
    }

    public BottomSheetItemModel markAsDelete() {
        // Delete and selected are exclusive. Marking delete clears the selected bit and flag, and
        // bind checks the delete bit first.
        this.assignedProps.set(2);
        this.assignedProps.clear(3);
        this.isSelected = false;
        onMutation();
        this.isDelete = true;
        return this;
    }

    public BottomSheetItemModel setEnabled(boolean z) {
        this.assignedProps.set(1);
        onMutation();
        this.isEnabled = z;
        return this;
    }

    public BottomSheetItemModel setTitleRes(int i) {
        onMutation();
        this.assignedProps.set(4);
        this.title.setValue(i);
        return this;
    }

    public BottomSheetItemModel setTitle(@NonNull String str) {
        onMutation();
        this.assignedProps.set(4);
        if (str != null) {
            this.title.setValue(str);
            return this;
        }
        throw new IllegalArgumentException("title cannot be null");
    }

    public BottomSheetItemModel setOnClick(@Nullable View.OnClickListener onClickListener) {
        onMutation();
        this.onClick = onClickListener;
        return this;
    }

    @Override
    public void bind(SelectableItemView selectableItemView) {
        bindItem(selectableItemView);
    }

    @Override
    public void bind(SelectableItemView selectableItemView, EpoxyModel epoxyModel) {
        if (!(epoxyModel instanceof BottomSheetItemModel)) {
            bindItem(selectableItemView);
        } else {
            BottomSheetItemModel bottomSheetItemModel = (BottomSheetItemModel) epoxyModel;
            // Same priority as bindItem: the delete bit, then the selected bit, then neither.
            if (this.assignedProps.get(2)) {
                boolean z = this.isDelete;
                if (z != bottomSheetItemModel.isDelete) {
                    selectableItemView.setIsDelete(z);
                }
            } else if (this.assignedProps.get(3)) {
                boolean z2 = this.isSelected;
                if (z2 != bottomSheetItemModel.isSelected) {
                    selectableItemView.setIsSelected(z2);
                }
            } else if (bottomSheetItemModel.assignedProps.get(2) || bottomSheetItemModel.assignedProps.get(3)) {
                selectableItemView.setIsDelete(this.isDelete);
            }
            int i = this.iconResource;
            if (i != bottomSheetItemModel.iconResource) {
                selectableItemView.setIconResource(i);
            }
            if (this.assignedProps.get(1)) {
                boolean z3 = this.isEnabled;
                if (z3 != bottomSheetItemModel.isEnabled) {
                    selectableItemView.setIsEnabled(z3);
                }
            } else if (bottomSheetItemModel.assignedProps.get(1)) {
                selectableItemView.setIsEnabled(true);
            }
            StringAttributeData stringAttributeData = this.title;
            StringAttributeData stringAttributeData2 = bottomSheetItemModel.title;
            if (stringAttributeData != null ? !stringAttributeData.equals(stringAttributeData2) : stringAttributeData2 != null) {
                selectableItemView.setTitle(stringAttributeData.toString(selectableItemView.getContext()));
            }
            View.OnClickListener onClickListener = this.onClick;
            // onClick compares by presence only; a different non-null listener is not rebound
            // here.
            if ((onClickListener == null) != (bottomSheetItemModel.onClick == null)) {
                selectableItemView.setOnClick(onClickListener);
            }
        }
    }

    public void unbind(SelectableItemView selectableItemView) {
        // Only the listener is cleared; every other property is overwritten on the next full bind.
        selectableItemView.setOnClick(null);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BottomSheetItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        BottomSheetItemModel bottomSheetItemModel = (BottomSheetItemModel) obj;
        bottomSheetItemModel.getClass();
        if (this.iconResource != bottomSheetItemModel.iconResource || this.isEnabled != bottomSheetItemModel.isEnabled || this.isDelete != bottomSheetItemModel.isDelete || this.isSelected != bottomSheetItemModel.isSelected) {
            return false;
        }
        StringAttributeData stringAttributeData = this.title;
        StringAttributeData stringAttributeData2 = bottomSheetItemModel.title;
        if (stringAttributeData != null ? !stringAttributeData.equals(stringAttributeData2) : stringAttributeData2 != null) {
            return false;
        }
        if ((this.onClick == null) != (bottomSheetItemModel.onClick == null)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Fields fold in the same order equals compares them, each step multiplying by 31.
        int result = ((((super.hashCode() * 28629151 + this.iconResource) * 31 + (this.isEnabled ? 1 : 0)) * 31 + (this.isDelete ? 1 : 0)) * 31 + (this.isSelected ? 1 : 0)) * 31;
        StringAttributeData stringAttributeData = this.title;
        return (result + (stringAttributeData != null ? stringAttributeData.hashCode() : 0)) * 31 + (this.onClick != null ? 1 : 0);
    }

    public String toString() {
        return "BottomSheetItemViewModel_{iconResource_Int=" + this.iconResource + ", isEnabled_Boolean=" + this.isEnabled + ", isDelete_Boolean=" + this.isDelete + ", isSelected_Boolean=" + this.isSelected + ", title_StringAttributeData=" + this.title + ", onClick_OnClickListener=" + this.onClick + "}" + super.toString();
    }

    @Override
    public final int getSpanSize(int i, int position, int itemCount) {
        return i;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    public final void bindItem(SelectableItemView selectableItemView) {
        // Full bind used when there is no previous model of this type to diff against.
        if (this.assignedProps.get(2)) {
            selectableItemView.setIsDelete(this.isDelete);
        } else if (this.assignedProps.get(3)) {
            selectableItemView.setIsSelected(this.isSelected);
        } else {
            // Neither bit set: the view is bound with isDelete, which stays false unless the
            // public field was written directly.
            selectableItemView.setIsDelete(this.isDelete);
        }
        selectableItemView.setIconResource(this.iconResource);
        if (this.assignedProps.get(1)) {
            selectableItemView.setIsEnabled(this.isEnabled);
        } else {
            // Enabled defaults to true when setEnabled was never called; the field's default of
            // false is not used.
            selectableItemView.setIsEnabled(true);
        }
        selectableItemView.setTitle(this.title.toString(selectableItemView.getContext()));
        selectableItemView.setOnClick(this.onClick);
    }

    @Override
    public EpoxyModel id(long j) {
        super.id(j);
        return this;
    }
}
