/*
 * Runnable that scrolls a carousel so the given position sits a third of the carousel's measured
 * width from its start.
 */
package app.sharedialog;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.epoxy.Carousel;

public final class ScrollToPosition implements Runnable {

   public final Carousel view;
   public final LinearLayoutManager layoutManager;
   public final int position;


   public ScrollToPosition(Carousel view, LinearLayoutManager layoutManager, int position) {
      this.view = view;
      this.layoutManager = layoutManager;
      this.position = position;
   }

   @Override
   public final void run() {
      // The width is read when run, not when built. A width of 900 gives an offset of 300, and an
      // unmeasured view gives 0.
      int width = this.view.getMeasuredWidth();
      this.layoutManager.scrollToPositionWithOffset(this.position, width / 3);
   }
}
