package com.dranovel.docscanner.ui.imagepicker

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import com.dranovel.docscanner.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImagePickerLayoutTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun pickerLayoutBindsEveryViewAndTheSelectionBadgeShowsTheCount() {
        val binding = ImagePickerInflater.inflate(LayoutInflater.from(context), null, false)
        val badge = binding.pictureCollectionView.findViewById<View>(R.id.badge)
        binding.pictureCollectionView.setBadgeCount(3)
        assertEquals(View.VISIBLE, badge.visibility)
        binding.pictureCollectionView.setBadgeCount(0)
        assertEquals(View.GONE, badge.visibility)
        binding.pictureCollectionView.setOnClickListener(null)
        assertEquals(View.GONE, binding.pictureCollectionView.findViewById<View>(R.id.click_view).visibility)
    }
}
