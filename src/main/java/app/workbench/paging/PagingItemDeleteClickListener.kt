package app.workbench.paging

import android.view.View

/** A tap on a workbench thumbnail's delete icon (`WorkbenchPagingItemModel.onDeleteClick`). */
fun interface PagingItemDeleteClickListener : View.OnClickListener
