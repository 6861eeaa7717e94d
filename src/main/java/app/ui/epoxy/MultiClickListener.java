/*
 * Click listener whose action code picks one of four handlers, each of which casts target to the
 * type it needs. Action 0 forwards a folder row's folder to its listener. Action 1 opens the
 * platform share sheet from the More screen, and action 2 passes the target and the clicked view
 * to a static call. Any other value opens the workbench rename dialog. A target of the wrong type
 * for its action fails with ClassCastException.
 */
package app.ui.epoxy;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.analytics.Events;
import app.features.AppUtilsKt;
import app.util.UserMessage;

import bundles.Bundles;
import dialogs.DialogUtils;
import logging.Logger;

import com.dranovel.docscanner.domain.document.Folder;
import com.dranovel.docscanner.ui.more.MoreFragment;
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment;
import com.dranovel.docscanner.ui.workbench.WorkbenchRenameDialogFragment;

public final class MultiClickListener implements View.OnClickListener {
  public final int action;
  public final Object target;

  public MultiClickListener(Object obj, int i10) {
    this.action = i10;
    this.target = obj;
  }

  @Override
  public final void onClick(View view) {
    Object target = this.target;
    switch (this.action) {
      // Folder list item clicked
      case 0: {
        FolderItemView2 itemView = (FolderItemView2) target;
        Folder folder = itemView.folder;
        // The folder and the listener must both be set; if either is null, the click is dropped.
        if (folder != null) {
          FolderItemView2.Listener listener = itemView.eventListener;
          if (listener != null) {
            listener.onItemClick(folder);
          }
        }
        return;
      }

      // "Share this app" menu entry
      case 1: {
        // The event is logged before the share attempt, so it is recorded even when no app can
        // handle the intent.
        Events.MoreScreen.INSTANCE.click("menuShareApp").log();
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // click arrives.
        FragmentActivity activity = ((MoreFragment) target).requireActivity();
        try {
          String string = activity.getString(2131952350);
          Intent intent = new Intent("android.intent.action.SEND");
          intent.setType("text/plain");
          intent.putExtra("android.intent.extra.TEXT",
              string.concat("\nhttps://play.google.com/store/apps/details?id=com.example.app"));
          activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
          Logger.Tree logger = Logger.tree;
          logger.tag("openShareThisApp");
          logger.error(e, "Failed to open a share intent");
          AppUtilsKt.showMessage(activity, UserMessage.ERROR);
        }
        return;
      }

      case 2: {
        com.applovin.impl.mediation.debugger.ui.testmode.a_2.c(
            (com.applovin.impl.mediation.debugger.ui.testmode.a_2) target, view);
        return;
      }

      // Workbench title clicked: open the rename dialog
      default: {
        Events.WorkbenchScreen.INSTANCE.click("title").log();
        WorkbenchFragment fragment = (WorkbenchFragment) target;
        // The rename dialog receives only the workbench ID, wrapped in its own Arguments and then
        // in a Bundle.
        WorkbenchFragment.Arguments arguments = fragment.getArgs();
        String workbenchId = arguments.workbenchId;
        WorkbenchRenameDialogFragment dialog = new WorkbenchRenameDialogFragment();
        dialog.setArguments(Bundles.fromArgs(new WorkbenchRenameDialogFragment.Arguments(workbenchId)));
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        // The dialog is shown on the child fragment manager, so it belongs to this fragment.
        DialogUtils.show(dialog, childFragmentManager);
        return;
      }
    }
  }
}
