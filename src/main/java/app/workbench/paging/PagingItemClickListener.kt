package app.workbench.paging

import android.view.View

/** A tap on a workbench thumbnail (`WorkbenchPagingItemModel.onClick`); the view hands it on as a click. */
fun interface PagingItemClickListener : View.OnClickListener
