package app.sharedialog;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.epoxy.h_2;
import com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment;

public final class ScrollToPosition implements Runnable {

   public final h_2 view;
   public final LinearLayoutManager layoutManager;
   public final int position;


   public ScrollToPosition(h_2 view, LinearLayoutManager layoutManager, int position) {
      this.view = view;
      this.layoutManager = layoutManager;
      this.position = position;
   }

   @Override
   public final void run() {
      ShareDialogFragment.Factory factory = ShareDialogFragment.Factory;
      int width = this.view.getMeasuredWidth();
      // Passes a third of the measured width using integer division, so 900 px gives 300. An
      // unmeasured view passes 0.
      this.layoutManager.f1(this.position, width / 3);
   }
}
