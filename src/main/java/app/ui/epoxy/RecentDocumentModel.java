package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v_2;
import com.dranovel.docscanner.domain.document.Document;

import java.util.BitSet;

/**
 * Epoxy model for a recent document row. The document is required, and the listener is optional.
 */
public final class RecentDocumentModel extends v_2 implements com.airbnb.epoxy.C_2<DocumentItemView2> {
   @NonNull
   public Document document;
   /**
    * Bit 0 marks the document as set.
    */
   public final BitSet assignedFlags = new BitSet(2);
   @Nullable
   public DocumentItemView2.EventListener eventListener = null;

   @Override
   public final void a(int position, Object object) {
      this.u(position, "The model was changed during the bind call.");
   }

   @Override
   public final void b(int position, Object object) {
      this.u(position, "The model was changed between being added to the controller and being bound.");
   }

   @Override
   public final void c(q_2 controller) {
      controller.addInternal(this);
      this.d(controller);
      // Adding the model before setDocument throws.
      if (!this.assignedFlags.get(0)) {
         throw new IllegalStateException("A value is required for setDocument");
      }
   }

   @Override
   public final void e(Object object) {
      DocumentItemView2 view = (DocumentItemView2)object;
      view.setEventListener(this.eventListener);
      view.setDocument(this.document);
   }

   /**
    * Documents are compared by equals; the listener counts only as null or non-null.
    */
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
         if (currentDocument != null) {
            if (!currentDocument.equals(otherDocument)) {
               return false;
            }
         } else if (otherDocument != null) {
            return false;
         }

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
   public final void f(Object object, v_2 previousModel) {
      DocumentItemView2 view = (DocumentItemView2)object;
      if (!(previousModel instanceof RecentDocumentModel)) {
         view.setEventListener(this.eventListener);
         view.setDocument(this.document);
      } else {
         RecentDocumentModel previous = (RecentDocumentModel)previousModel;
         DocumentItemView2.EventListener listener = this.eventListener;
         boolean nullFlag = true;
         boolean listenerIsNull;
         if (listener == null) {
            listenerIsNull = true;
         } else {
            listenerIsNull = false;
         }

         // The listener is rebound only when it switches between null and non-null, so a new
         // non-null listener keeps the old one on the view.
         if (listenerIsNull != (previous.eventListener == null ? nullFlag : false)) {
            view.setEventListener(listener);
         }

         Document currentDocument = this.document;
         Document previousDocument = previous.document;
         if (currentDocument != null) {
            // The document is pushed again only when it is not equal to the previous one.
            if (!currentDocument.equals(previousDocument)) {
               view.setDocument(this.document);
            }
         } else if (previousDocument != null) {
            view.setDocument(this.document);
         }
      }

   }

   @Override
   public final View h(ViewGroup parent) {
      DocumentItemView2 view = new DocumentItemView2(parent.getContext());
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return view;
   }

   @Override
   public final int hashCode() {
      // Document hash first, then 1 is added if a listener is present.
      int result = super.hashCode();
      Document currentDocument = this.document;
      int listenerBit = 0;
      int documentHash;
      if (currentDocument != null) {
         documentHash = currentDocument.hashCode();
      } else {
         documentHash = 0;
      }

      result = (result * 28629151 + documentHash) * 31;
      if (this.eventListener != null) {
         listenerBit = 1;
      }

      return result + listenerBit;
   }

   @Override
   public final int i() {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int j(int totalSpanCount) {
      return totalSpanCount;
   }

   @Override
   public final int k() {
      return 0;
   }

   @Override
   public final v_2 l(long id) {
      super.l(id);
      return this;
   }

   /**
    * Unbinding clears the image only; the listener stays on the view.
    */
   @Override
   public final void t(Object object) {
      ((DocumentItemView2)object).clearImage();
   }

   @Override
   public final String toString() {
      return "HomeRecentDocumentItemViewModel_{document_Document=" + this.document + ", eventListener_EventListener=" + this.eventListener + "}" + super.toString();
   }

   /**
    * Sets the model ID like l(id) without returning the model.
    */
   public final void setModelId(long id) {
      super.l(id);
   }
}
