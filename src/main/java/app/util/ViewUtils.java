/*
 * Groups static helpers: packing floats and text units into longs, halving a packed size, starting
 * a coroutine that feeds a new channel, deleting files while swallowing errors, and finding a
 * navigation controller or topmost coordinates. Packed longs keep the first float in the high 32
 * bits and the second, or the value bits, in the low 32 bits. The only instance method, zba,
 * unwraps a zboe by calling its own zba.
 */
package app.util;

import Jb.p_2;

import Ub.E_2;
import Ub.G_2;
import Ub.o0_2;
import Ub.x_2;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboe;

import java.io.File;

import w0.O_2;
import w0.z_2;

public final class ViewUtils implements zbkf, N5.g_2 {
   // Packs two floats into one long, the first one in the high 32 bits.
   public static final long packFloats(float first, float second) {
      long high = Float.floatToRawIntBits(first);
      // The low word is masked so that a negative second value cannot sign-extend over the high
      // word. For example, packFloats(1f, 2f) gives 0x3F80000040000000.
      return Float.floatToRawIntBits(second) & 0xffffffffL | high << 32;
   }

   // Starts a coroutine that sends into a new channel; bit 2 of the mask selects the default capacity.
   public static Wb.a_2 produce(E_2 scope, int capacity, p_2 block, int defaultsMask) {
      zb.h_2 emptyContext = zb.h_2.b;
      // Only the 2 bit of the mask is read. Capacity 10 with mask 2 becomes 0; with mask 0 it
      // stays 10.
      int channelCapacity = (defaultsMask & 2) != 0 ? 0 : capacity;
      G_2 start = G_2.DEFAULT;
      zb.f_2 context = x_2.b(scope, emptyContext);
      Wb.d_2 channel = Wb.m_2.a(channelCapacity, 6, null);
      Wb.a_2 coroutine = new Wb.a_2<>(context, channel, false, true);
      // n0 receives the context's element before F0 starts the coroutine on the block, always with
      // the DEFAULT start.
      coroutine.n0(context.a0(o0_2.b_2.b));
      coroutine.F0(start, coroutine, block);
      return coroutine;
   }

   public static final void deleteQuietly(File file) {
      try {
         // The boolean result of delete is dropped, so a file that stays in place goes unreported,
         // just as a thrown error does.
         file.delete();
      } catch (Throwable ignored) {
         // failures are ignored
      }
   }

   public static final void deleteRecursivelyQuietly(File file) {
      try {
         Gb.e_2.v(file);
      } catch (Throwable ignored) {
         // failures are ignored
      }
   }

   public static final androidx.navigation.c_2 findNavController(Fragment fragment) {
      androidx.navigation.c_2 navController;
      // Climbs the parent fragments. At each level it checks the fragment itself, then the
      // fragment in its parent manager's y field, and returns s() of the first NavHostFragment
      // found.
      for (Fragment current = fragment; current != null; current = current.getParentFragment()) {
         if (current instanceof NavHostFragment) {
            navController = ((NavHostFragment) current).s();
            return navController;
         }
         Fragment primaryFragment = current.getParentFragmentManager().y;
         if (primaryFragment instanceof NavHostFragment) {
            navController = ((NavHostFragment) primaryFragment).s();
            return navController;
         }
      }
      // If no ancestor matches, the fragment's own view is tried next, then a dialog fragment's
      // window decor view.
      View view = fragment.getView();
      if (view != null) {
         navController = S1.A_2.a(view);
      } else {
         // A dialog fragment without a view is looked up through its window.
         View decorView = null;
         DialogFragment dialogFragment;
         if (fragment instanceof DialogFragment) {
            dialogFragment = (DialogFragment) fragment;
         } else {
            dialogFragment = null;
         }
         if (dialogFragment != null) {
            Dialog dialog = dialogFragment.getDialog();
            if (dialog != null) {
               Window window = dialog.getWindow();
               if (window != null) {
                  decorView = window.getDecorView();
               }
            }
         }
         if (decorView == null) {
            // Reached by a fragment that is not a dialog and has no view, or by a dialog fragment
            // with no dialog or window.
            throw new IllegalStateException(G.b_2.f("Fragment ", fragment, " does not have a NavController set"));
         }
         navController = S1.A_2.a(decorView);
      }
      return navController;
   }

   public static final long center(long size) {
      // This fixed value marks an unspecified size and is rejected before unpacking.
      if (size == 9205357640488583168L) {
         throw new IllegalStateException("Size is unspecified");
      }
      // Both halves are unpacked and halved. A size packed from 100f and 40f gives 50f and 20f for
      // Ab.f_2.e.
      return Ab.f_2.e(Float.intBitsToFloat((int) (size >> 32)) / 2.0F,
            Float.intBitsToFloat((int) (size & 0xffffffffL)) / 2.0F);
   }

   // Walks up the parents and returns the coordinates of the topmost node.
   public static final O_2 findRootCoordinates(O_2 coordinates) {
      z_2 node = coordinates.o.o;
      while (true) {
         z_2 parent = node.q();
         z_2 parentNode = null;
         // The loop stops at the first node whose q() is null or has a null d. Otherwise it moves
         // on to that d.
         if ((parent != null ? parent.d : null) == null) {
            break;
         }
         z_2 nextParent = node.q();
         if (nextParent != null) {
            parentNode = nextParent.d;
         }
         Kb.m_2.b(parentNode);
         z_2 currentParent = node.q();
         Kb.m_2.b(currentParent);
         node = currentParent.d;
         Kb.m_2.b(node);
      }
      // The result comes from K0() on the topmost node's y.c.
      O_2 root = node.y.c.K0();
      Kb.m_2.b(root);
      return root;
   }

   public static final long doubleToTextUnit(double value) {
      // The value is narrowed to float first, so any precision beyond float is lost.
      return packTextUnit(4294967296L, (float) value);
   }

   public static final long intToTextUnit(int value) {
      // Both builders use bit 32 as the type, so their results are never reported as unspecified.
      return packTextUnit(4294967296L, value);
   }

   public static final boolean isUnspecified(long textUnit) {
      // Only bits 32 to 39 are checked: packTextUnit(0, 5f) is unspecified, while intToTextUnit(5)
      // is not.
      return (textUnit & 0xff00000000L) == 0L;
   }

   // Combines the unit type bits with the raw bits of the value.
   public static final long packTextUnit(long unitType, float value) {
      // The value is masked to 32 bits so it cannot touch the type bits, and floatToIntBits gives
      // one form for every NaN. For example, intToTextUnit(12) gives 0x141400000.
      return unitType | Float.floatToIntBits(value) & 0xffffffffL;
   }

   public static final void unsupported() {
      // Always throws, whatever the caller passes or expects.
      throw new UnsupportedOperationException();
   }

   @Override
   public Object zba(Object input) {
      // Any input that is not a zboe throws ClassCastException.
      return ((zboe) input).zba();
   }
}
