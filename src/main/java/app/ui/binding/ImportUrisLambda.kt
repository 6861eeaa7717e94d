/*
 * Chooses by kind: kind 0 stores a mapped outcome as the document result, kind 1 replaces the
 * picker selection, and any other kind takes a list of URIs and hands it to the workbench view
 * model of the captured TabHostFragment.
 */
package app.ui.binding

import android.net.Uri
import app.async2.Outcome
import app.imagepicker.repository.ImagePickerItem
import app.imagepicker.state.ImagePickerState
import app.main.navigation.WorkbenchViewModel
import app.ui.handlers.DocumentEventLambda
import com.dranovel.docscanner.ui.main.TabHostFragment
import helpers.FragmentExtensions
import mapping.OutcomeMapper
import settings.AppConfig

internal class ImportUrisLambda(val captured: Any?, val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(receiver: Any?): Any? = when (kind) {
    0 -> ((receiver as DocumentEditState).copy(documentResult = OutcomeMapper.map(captured as Outcome<*>)))
    1 -> ((receiver as ImagePickerState).copy(selectedItemIds = (captured as ArrayList<ImagePickerItem>)))
    else -> {
      val uris: List<Uri> = (receiver as List<Uri>);
      val fragment: TabHostFragment = (captured as TabHostFragment);
      // Import preparation runs only when AppConfig is enabled and a main activity is found;
      // otherwise it is skipped, yet the URIs are still passed on below.
      if (AppConfig.isEnabled()) {
        val activity = FragmentExtensions.getMainActivity(fragment);
        if (activity != null) {
          activity.importPreparer().prepare(fragment.requireActivity());
        }
      }
      // The cast throws if the tab host view model is not a WorkbenchViewModel.
      val vm: WorkbenchViewModel = fragment.tabHostViewModel.value as WorkbenchViewModel;
      // DocumentEventLambda kind 3 receives the URIs and the view model and runs against the view
      // model's current state.
      vm.withState(DocumentEventLambda(3, uris, vm));
      Unit
    }
  }
}
