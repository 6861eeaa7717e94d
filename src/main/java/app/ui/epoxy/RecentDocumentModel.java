/*
 * Epoxy model for a DocumentItemView2 row that shows one Document, with an optional event
 * listener. The document must be set through document(...), which records bit 0 of assignedFlags;
 * addTo throws without it. bind pushes both fields. The diffing bind pushes only what changed,
 * comparing the document by equals and the listener by nullness, the same way equals and hashCode
 * do. unbind clears the view's image.
 */
package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dranovel.docscanner.domain.document.Document;

import java.util.BitSet;

public final class RecentDocumentModel extends EpoxyModel<DocumentItemView2> implements GeneratedModel<DocumentItemView2> {
   @NonNull
   public Document document;
   /**
    * Only bit 0, the document-set marker, is used.
    */
   public final BitSet assignedFlags = new BitSet(2);
   @Nullable
   public DocumentItemView2.Listener eventListener = null;

   @Override
   public final void handlePostBind(DocumentItemView2 object, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public final void handlePreBind(EpoxyViewHolder holder, DocumentItemView2 object, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      // Thrown when document(...) was never called, after super.addTo has already run.
      if (!this.assignedFlags.get(0)) {
         throw new IllegalStateException("A value is required for setDocument");
      }
   }

   @Override
   public final void bind(DocumentItemView2 object) {
      DocumentItemView2 view = object;
      // The listener is set before the document.
      view.setEventListener(this.eventListener);
      view.setDocument(this.document);
   }

   @Override
   public final boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof RecentDocumentModel)) {
         return false;
      } else if (!super.equals(object)) {
         return false;
      } else {
         RecentDocumentModel other = (RecentDocumentModel)object;
         Document currentDocument = this.document;
         Document otherDocument = other.document;
         // Two null documents count as equal; otherwise Document.equals decides.
         if (currentDocument != null) {
            if (!currentDocument.equals(otherDocument)) {
               return false;
            }
         } else if (otherDocument != null) {
            return false;
         }

         // The listener is compared only by nullness, so different non-null listeners leave the
         // models equal.
         boolean listenerIsNull;
         if (this.eventListener == null) {
            listenerIsNull = true;
         } else {
            listenerIsNull = false;
         }

         if (listenerIsNull == (other.eventListener == null)) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final void bind(DocumentItemView2 object, EpoxyModel<?> previousModel) {
      DocumentItemView2 view = object;
      if (!(previousModel instanceof RecentDocumentModel)) {
         view.setEventListener(this.eventListener);
         view.setDocument(this.document);
      } else {
         RecentDocumentModel previous = (RecentDocumentModel)previousModel;
         DocumentItemView2.Listener listener = this.eventListener;
         boolean nullFlag = true;
         boolean listenerIsNull;
         if (listener == null) {
            listenerIsNull = true;
         } else {
            listenerIsNull = false;
         }

         // Swapping one non-null listener for another is not pushed to the view; only a change
         // between null and non-null is.
         if (listenerIsNull != (previous.eventListener == null ? nullFlag : false)) {
            view.setEventListener(listener);
         }

         Document currentDocument = this.document;
         Document previousDocument = previous.document;
         // setDocument runs when the document differs by equals, or when this model has no
         // document but the previous one did.
         if (currentDocument != null) {
            if (!currentDocument.equals(previousDocument)) {
               view.setDocument(this.document);
            }
         } else if (previousDocument != null) {
            view.setDocument(this.document);
         }
      }

   }

   @Override
   public final View buildView(ViewGroup parent) {
      DocumentItemView2 view = new DocumentItemView2(parent.getContext());
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return view;
   }

   @Override
   public final int hashCode() {
      int result = super.hashCode();
      Document currentDocument = this.document;
      int listenerBit = 0;
      int documentHash;
      if (currentDocument != null) {
         documentHash = currentDocument.hashCode();
      } else {
         documentHash = 0;
      }

      // Example: super hash 0, document hash 7 and a listener set give (0+7)*31=217, then
      // 217+1=218.
      result = (result * 28629151 + documentHash) * 31;
      if (this.eventListener != null) {
         listenerBit = 1;
      }

      return result + listenerBit;
   }

   @Override
   public final int getDefaultLayout() {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // The row always spans every column.
      return totalSpanCount;
   }

   @Override
   public final int getViewType() {
      return 0;
   }

   @Override
   public final RecentDocumentModel id(long id) {
      // Returns this for chaining under the concrete model type.
      super.id(id);
      return this;
   }

   @Override
   public final void unbind(DocumentItemView2 object) {
      // Only the image is cleared. The listener and the document stay on the view until the next
      // bind.
      object.clearImage();
   }

   @Override
   public final String toString() {
      return "HomeRecentDocumentItemViewModel_{document_Document=" + this.document + ", eventListener_EventListener=" + this.eventListener + "}" + super.toString();
   }

   /**
    * Sets the model ID like id(long) without returning the model.
    */
   public final void setModelId(long id) {
      super.id(id);
   }

   /** Sets the required document (the builder form of the document field). */
   public final RecentDocumentModel document(@NonNull Document document) {
      // Records that a document was supplied, which is what lets addTo accept the model.
      this.assignedFlags.set(0);
      this.onMutation();
      this.document = document;
      return this;
   }

   public final RecentDocumentModel listener(@Nullable DocumentItemView2.Listener listener) {
      // The listener is optional, so no flag is recorded and null is a valid value.
      this.onMutation();
      this.eventListener = listener;
      return this;
   }
}
