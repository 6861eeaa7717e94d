package com.dranovel.docscanner.ui.main

/**
 * The tab host's tabs.
 */
enum class MainTab {
    Home,
    Documents,
    More,
}
