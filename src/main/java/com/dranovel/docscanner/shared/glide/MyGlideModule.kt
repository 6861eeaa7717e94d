/*
 * Customizes Glide through a module subclass. The first override swaps a factory into the
 * registry's model-loader registry and clears a cached map. It then registers six
 * Uri-to-InputStream entries in a fixed order, one of them only on API 29 and above. The second
 * override assigns a 48 MiB size object to the builder's h field.
 */
package com.dranovel.docscanner.shared.glide

import android.content.Context
import android.net.Uri
import android.os.Build
import com.bumptech.glide.Registry
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import g3.a_2
import java.io.InputStream
import B.Z_2
import W2.A_2
import W2.e_2
import W2.z_2
import X2.b_2

class MyGlideModule : a_2() {
    override fun a(context: Context, glide: c_2, registry: Registry) {
        val contentResolver = context.contentResolver
        val replacementFactory = e_2.b_2<Uri>()
        val modelLoaderRegistry = registry.a
        // Replace the registered loader factories and clear the cached loaders
        synchronized(modelLoaderRegistry) {
            modelLoaderRegistry.a.f(replacementFactory)
            modelLoaderRegistry.b.a.clear()
        }
        // Registration follows the order of these lines, so moving a call changes where its entry
        // sits in the sequence.
        registry.c(Uri::class.java, InputStream::class.java, b_2.a_2())
        registry.c(Uri::class.java, InputStream::class.java, W2.a_2.c_2(context.assets))
        registry.c(Uri::class.java, InputStream::class.java, X2.c_2.a_2(context))
        // API 29 is Android 10; on older devices this entry is left out, and the entries before
        // and after it keep their order.
        if (Build.VERSION.SDK_INT >= 29) {
            registry.c(Uri::class.java, InputStream::class.java, X2.e_2.c_2(context))
        }
        registry.c(Uri::class.java, InputStream::class.java, z_2.d_2(contentResolver))
        registry.c(Uri::class.java, InputStream::class.java, A_2.a_2())
    }

    override fun b(context: Context, builder: d_2) {
        // Set disk cache size to 48 MiB.
        builder.h = Z_2(context, 48L * 1024 * 1024)
    }
}
