package app.camera

import com.otaliastudios.cameraview.size.AspectRatio
import com.otaliastudios.cameraview.size.Size
import com.otaliastudios.cameraview.size.SizeSelector

internal object PageTransforms {
    val DEFAULT_ASPECT_RATIO: AspectRatio = AspectRatio.of(3, 4)

    // The name is accepted but not used; all work goes to the delegate.
    class PageTransform(name: String, val delegate: SizeSelector) : SizeSelector {
        // The list is handed over unchanged and the delegate's result is returned as is.
        override fun select(source: List<Size>): List<Size> = delegate.select(source)
    }
}
