/*
 * Handles a restore Effect for the fragment; its only branch, else, returns Unit for every event.
 */
package com.dranovel.docscanner.ui.backup

internal suspend fun RestoreDataDialogFragment.restoreDataSetupEvents(
    event: RestoreDataDialogViewModel.Effect
) = when (event) { else -> Unit }
