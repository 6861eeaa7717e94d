package app.camera

import U9.a_2
import U9.b_2
import U9.c_2
import U9.m_2

internal object PageTransforms {
    val DEFAULT_ASPECT_RATIO: a_2 = a_2.a(3, 4)

    // The name is accepted but not used; all work goes to the delegate.
    class PageTransform(name: String, val delegate: m_2.d_2) : c_2 {
        // The list is handed over unchanged and the delegate's result is returned as is.
        override fun a(source: List<b_2>): List<b_2> = delegate.a(source)
    }
}
