/*
 * Routes a click to one of several actions, chosen by the integer type fixed at construction, and
 * casts target to the class that action expects. A mismatch between type and target class
 * therefore fails with ClassCastException only when a click arrives. The signature pad undo branch
 * does the most work. It moves the newest stroke group from the view's undo list to its redo list,
 * notifies the pad's listener, and rebuilds the bitmap from the strokes that remain.
 */
package app.ui.epoxy;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.view.View;

import app.analytics.Events;
import app.databinding.SignatureEditorBinding;
import app.stroke.BezierStroke;
import bindings.Binding;

import com.applovin.impl.t6_2;
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment;
import com.dranovel.docscanner.ui.signatureeditor.signaturepadview.SignaturePadView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public final class ActionClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0, 1 and 2 have their own cases, and any other value calls
     * dismiss on the target.
     */
    public final int type;
    public final Object target;

    public ActionClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ImageSelectionItemView itemView = (ImageSelectionItemView) target;
                if (itemView.onClick != null) {
                    // Passes the item view itself to its listener, not the view argument of this
                    // click.
                    itemView.onClick.onClick(itemView);
                }
                break;
            }
            case 1: {
                t6_2.a((t6_2) target, view);
                break;
            }
            case 2: {
                final SignaturePadFragment fragment = (SignaturePadFragment) target;
                // The event is sent before the empty check, so pressing undo with nothing to undo
                // is still logged.
                Events.SignPadEvents.INSTANCE.click("undo").send();
                Binding binding = fragment.binding;
                SignaturePadView padView = ((SignatureEditorBinding) binding).signaturePad;
                final LinkedList<ArrayList<BezierStroke>> undoPaths = padView.undoPaths;
                if (!undoPaths.isEmpty()) {
                    // Move the most recent stroke group onto the redo stack
                    final ArrayList<BezierStroke> undone = undoPaths.pollLast();
                    if (undone != null) {
                        padView.redoPaths.add(undone);
                    }
                    final SignaturePadView.Listener listener = padView.listener;
                    if (listener != null) {
                        listener.onStrokesChanged();
                    }
                    padView.resetCurrentStroke();
                    final Canvas canvas = padView.bitmapCanvas;
                    // With no bitmap canvas, the lists still change and the listener is still
                    // told, but nothing is redrawn.
                    if (canvas != null) {
                        // Clear the canvas and redraw the remaining strokes
                        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                        // The undone group has already been taken off the list, so it is not
                        // replayed. With groups A, B and C, C goes to redo, then A's strokes and
                        // B's strokes are drawn in that order.
                        final Iterator<ArrayList<BezierStroke>> iterator = undoPaths.iterator();
                        while (iterator.hasNext()) {
                            final ArrayList<BezierStroke> next = iterator.next();
                            final Iterator<BezierStroke> iterator2 = next.iterator();
                            while (iterator2.hasNext()) {
                                final BezierStroke next2 = iterator2.next();
                                final BezierStroke bezierStroke = next2;
                                padView.drawStroke(canvas, bezierStroke.bezier, bezierStroke.startWidth, bezierStroke.endWidth, bezierStroke.color);
                            }
                        }
                        padView.postInvalidate();
                    }
                }
                break;
            }
            default: {
                ((androidx.appcompat.app.d_2) target).dismiss();
                break;
            }
        }
    }
}
