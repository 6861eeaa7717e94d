package app.transition

import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Glide's rounded-corner transformation for the list thumbnails, radius in pixels. */
fun cornersTransform(radius: Int) = RoundedCorners(radius)
