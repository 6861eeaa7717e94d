/*
 * Adapter that lets one owner object serve any of several callback interfaces. Each method casts
 * owner to the type it needs, so an instance works only through the method matching the object it
 * was built with; any other method fails with ClassCastException. The methods pad a
 * FolderFragment's recycler for window insets, count down a CountDownLatch when a Task completes,
 * forward a Uri result to a ResultHolder, turn content from an input method into a content object,
 * and relay execute and cancel calls to their owners.
 */
package app.folder.callbacks;

import app.databinding.MainScreenBinding2;
import app.ui.binding.IndexLookupLambda;
import app.ui.binding.ToolbarStateLambda;
import app.ui.helpers.ResultHolder;

import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import com.applovin.impl.aq;
import com.applovin.impl.tl;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.dranovel.docscanner.ui.folder.FolderFragment;

import java.util.concurrent.CountDownLatch;

public final class FolderCallbacks implements r1.r_2, n1.d_2.a_2, s.a_2, f.a_2, t4.a_2.a_3, Continuation {
    public final Object owner;

    public FolderCallbacks(Object obj) {
        this.owner = obj;
    }

    @Override // r1.r_2
    public final r1.g0_2 a(View view, r1.g0_2 insets) {
        Qb.h_2<Object>[] kPropertyArr = FolderFragment.delegatedProperties;
        FolderFragment this$0 = (FolderFragment) this.owner;
        Kb.m_2.e(view, "<unused var>");
        // Bottom padding drops to 0 when either the ad view model or the folder view model yields
        // true through C6.b_2.s; otherwise field d of the g(7) insets is used. For example, with d
        // = 48 and both false the padding is 48; with either true it is 0.
        boolean booleanValue = ((Boolean) C6.b_2.s(this$0.getAdViewModel3(), new ToolbarStateLambda(2))).booleanValue();
        boolean booleanValue2 = ((Boolean) C6.b_2.s(this$0.getViewModel7(), new IndexLookupLambda(2))).booleanValue();
        i1.b_2 barInsets = insets.a.g(7);
        Kb.m_2.d(barInsets, "getInsets(...)");
        int i = barInsets.d;
        int i3 = (booleanValue || booleanValue2) ? 0 : i;
        p2.a_2 binding = this$0.binding;
        Kb.m_2.b(binding);
        View recycler = ((MainScreenBinding2) binding).recycler;
        // Only the bottom padding changes, because the left, top and right values are read back
        // and passed through. The same insets object is returned.
        recycler.setPadding(recycler.getPaddingLeft(), recycler.getPaddingTop(), recycler.getPaddingRight(), i3);
        return insets;
    }

    /**
     * Counts the latch down on every completion without looking at the task's result, and returns
     * null as the continuation value.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        ((CountDownLatch) this.owner).countDown();
        return null;
    }

    @Override // s.a_2
    public final Object apply(Object obj) {
        return aq.k1((aq) this.owner, (tl) obj);
    }

    @Override // f.a_2
    public final void b(Object obj) {
        // A null Uri sends wb.w_2.b to the callback in place of B.w_2.r(it), so the callback runs
        // once for every result, null or not.
        Uri it = (Uri) obj;
        ((ResultHolder) this.owner).callback.invoke(it != null ? B.w_2.r(it) : wb.w_2.b);
    }

    @Override // t4.a_2.a_3
    public final Object execute() {
        ((r4.n_2) this.owner).i.a();
        return null;
    }

    /**
     * Builds a content object from the content info and passes it with the owner to r1.J_2.m.
     * Returns true only when that call returns null, and false when the early c() step throws.
     */
    public final boolean c(w1.f_2 inputContentInfo, int flags, Bundle opts) {
        r1.c_2 create;
        r1.c_2.b_2 builderCompat;
        boolean z = false;
        // On API 25 or newer with the lowest flag bit set, c() runs first. If it throws, the
        // warning is logged and false is returned before any content is built.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                inputContentInfo.a.c();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return z;
            }
            Parcelable parcelable = (Parcelable) inputContentInfo.a.a();
            // The caller's Bundle is copied rather than written into, and a missing one is
            // replaced by a new Bundle, so the extra can always be stored.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        w1.f_2.c_2 contentInfo = inputContentInfo.a;
        // The clip holds a single item built from b() of the content info and is described by its
        // getDescription().
        ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.b()));
        int i = 2;
        // API 31 and newer use the a_2 builder, while older levels fill the c_3 builder's fields
        // directly. Both receive the same clip and the source value 2 before d() and the extras
        // are applied.
        if (Build.VERSION.SDK_INT >= 31) {
            builderCompat = new r1.c_2.a_2(clipData, i);
        } else {
            r1.c_2.c_3 builderCompat2 = new r1.c_2.c_3();
            builderCompat2.a = clipData;
            builderCompat2.b = i;
            builderCompat = builderCompat2;
        }
        builderCompat.a(contentInfo.d());
        builderCompat.setExtras(opts);
        create = builderCompat.build();
        if (r1.J_2.m((p.j_2) this.owner, create) == null) {
            z = true;
        }
        return z;
    }

    @Override // n1.d_2.a_2
    public final void onCancel() {
        ((androidx.fragment.app.Y_2.a_2) this.owner).a();
    }
}
