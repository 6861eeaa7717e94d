/*
 * Holds one shared composable lambda that draws the close icon, labelled "Close" for
 * accessibility.
 */
package ui.checkin

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dranovel.docscanner.R

object CheckInSingletons {
  val CloseButtonContent: @Composable () -> Unit = {
    Icon(
      painterResource(R.drawable.ic_x),
      contentDescription = "Close",
    )
  }

}
