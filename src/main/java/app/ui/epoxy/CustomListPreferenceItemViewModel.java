/*
 * Describes a full-width preference row with a title, a description, a checked flag and an
 * optional click listener, building a CustomListPreferenceItemView in code. The chainable setters
 * selected, text, description and onClick call onMutation before writing a field. text and
 * description also set bits 1 and 2, both of which addTo demands. Binding resolves the two
 * StringAttributeData values through the view's Context. A rebind against a previous model of this
 * class sets only the fields that differ, and unbind removes the click listener.
 */
package app.ui.epoxy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.BitSet;

public final class CustomListPreferenceItemViewModel extends EpoxyModel implements GeneratedModel<CustomListPreferenceItemView> {
   /**
    * Only bit 1 (title) and bit 2 (description) are set and read in this class.
    */
   public final BitSet assigned = new BitSet(4);
   public boolean isChecked = false;

   public final StringAttributeData title = new StringAttributeData();

   public final StringAttributeData description = new StringAttributeData();

   /**
    * equals, hashCode and the diff bind compare this only by whether it is null. Replacing one
    * listener with another leaves the models equal and leaves the old listener on the view.
    */
   public @Nullable View.OnClickListener onClick = null;

   @Override
   public final void handlePostBind(CustomListPreferenceItemView customListPreferenceItemView, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public final void handlePreBind(EpoxyViewHolder holder, CustomListPreferenceItemView customListPreferenceItemView, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void addTo(@NonNull EpoxyController controller) {
      super.addTo(controller);
      addWithDebugValidation(controller);
      // The requirement rests on the bit, so text must be called even though title is already
      // constructed; description(null) also counts as set.
      if (!assigned.get(1)) {
         throw new IllegalStateException("A value is required for setTitle");
      }
      if (!assigned.get(2)) {
         throw new IllegalStateException("A value is required for setDescription");
      }
   }

   @Override
   public final void bind(Object object) {
      bindAllProperties((CustomListPreferenceItemView) object);
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (!(o instanceof CustomListPreferenceItemViewModel)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }
      CustomListPreferenceItemViewModel that = (CustomListPreferenceItemViewModel) o;
      if (isChecked != that.isChecked) {
         return false;
      }
      // Equality of the two text fields is delegated to StringAttributeData.equals.
      if (title != null ? !title.equals(that.title) : that.title != null) {
         return false;
      }
      if (description != null ? !description.equals(that.description) : that.description != null) {
         return false;
      }
      // True when both listeners are null or both are non-null, whatever objects they are.
      return (onClick == null) == (that.onClick == null);
   }

   @Override
   protected final int getViewType() {
     return 0;
   }

   @Override
   public final void bind(@NonNull Object object, @NonNull EpoxyModel previousModel) {
      CustomListPreferenceItemView customListPreferenceItemView = (CustomListPreferenceItemView) object;
      // With no previous model of this class to compare, every property is set.
      if (!(previousModel instanceof CustomListPreferenceItemViewModel)) {
         bindAllProperties(customListPreferenceItemView);
      } else {
        CustomListPreferenceItemViewModel that = (CustomListPreferenceItemViewModel) previousModel;
        if (title != null ? !title.equals(that.title) : that.title != null) {
         // The stored text is turned into a CharSequence through the view's Context at bind time.
         customListPreferenceItemView.setTitle(title.toString(customListPreferenceItemView.getContext()));
       }
       if (isChecked != that.isChecked) {
         customListPreferenceItemView.setIsChecked(isChecked);
       }
       if (description != null ? !description.equals(that.description) : that.description != null) {
         customListPreferenceItemView.setDescription(description.toString(customListPreferenceItemView.getContext()));
       }
       // Only a change between null and non-null reaches setOnClick. For example, old listener A
       // and new listener B keep A on the view.
       if ((onClick == null) != (that.onClick == null)) {
         customListPreferenceItemView.setOnClick(onClick);
       }
      }
   }

   /**
    * Sets title, checked state, description and listener in that order with no bit checks.
    */
   public final void bindAllProperties(CustomListPreferenceItemView customListPreferenceItemView) {
     Context context = customListPreferenceItemView.getContext();
     customListPreferenceItemView.setTitle(title.toString(context));
     customListPreferenceItemView.setIsChecked(isChecked);
     customListPreferenceItemView.setDescription(description.toString(customListPreferenceItemView.getContext()));
     customListPreferenceItemView.setOnClick(onClick);
   }

   @Override
   public final void unbind(@NonNull Object object) {
      CustomListPreferenceItemView customListPreferenceItemView = (CustomListPreferenceItemView) object;
      // Drops the listener so the recycled view holds no reference to it; texts and checked state
      // remain until the next bind overwrites them.
      customListPreferenceItemView.setOnClick((View.OnClickListener) null);
   }

   @NonNull
   @Override
   public final View buildView(@NonNull ViewGroup parent) {
     Context context = parent.getContext();
     CustomListPreferenceItemView view = new CustomListPreferenceItemView(context);
     view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
     return view;
   }

   @Override
   protected final int getDefaultLayout() {
     throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int getSpanSize(int containerWidth, int position, int itemCount) {
     // Returns the first argument, which the framework passes as the total span count, so the row
     // fills a whole grid row.
     return containerWidth;
   }

   @Override
   public final CustomListPreferenceItemViewModel id(long id) {
     super.id(id);
     return this;
   }

   /**
    * No bit backs isChecked, so a row that never calls this is bound as unchecked.
    */
   public final CustomListPreferenceItemViewModel selected(boolean isChecked) {
     // onMutation comes first so that changing a model after it was added to a controller is
     // caught before any field changes.
     onMutation();
     this.isChecked = isChecked;
     return this;
   }

   public final CustomListPreferenceItemViewModel text(@NonNull CharSequence title) {
     onMutation();
     assigned.set(1);
     this.title.setValue(title);
     return this;
   }

   public final CustomListPreferenceItemViewModel description(@Nullable CharSequence description) {
     onMutation();
     assigned.set(2);
     this.description.setValue(description);
     return this;
   }

   public final CustomListPreferenceItemViewModel onClick(@NonNull Function1<View, Unit> onClick) {
     onMutation();
     // The Kotlin function is wrapped in a new OnClickListener that forwards the clicked View, so
     // each call stores a fresh listener object.
     this.onClick = onClick::invoke;
     return this;
   }

   @Override
   public final String toString() {
      return "CustomListPreferenceItemViewModel_{"
          + "isChecked_Boolean=" + isChecked
          + ", title_StringAttributeData=" + title
          + ", description_StringAttributeData=" + description
          + ", onClick_OnClickListener=" + onClick
          + "}" + super.toString();
   }

   @Override
   public final int hashCode() {
     int result = super.hashCode();
     // four always-empty slots precede the properties
     result = 31 * 31 * 31 * 31 * result;
     result = 31 * result + (isChecked ? 1 : 0);
     result = 31 * result + (title != null ? title.hashCode() : 0);
      result = 31 * result + (description != null ? description.hashCode() : 0);
      // Adds 1 or 0 by null-ness so that hashCode agrees with equals, which only checks whether a
      // listener is set.
      result = 31 * result + (onClick != null ? 1 : 0);
      return result;
   }
  }
