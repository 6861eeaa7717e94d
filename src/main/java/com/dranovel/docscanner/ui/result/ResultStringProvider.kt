package com.dranovel.docscanner.ui.result

// Returns a provider that delegates to the given one.
fun resultStringProvider(
    provider: () -> String,
) : () -> String {
    // The given provider runs on every call; nothing is cached.
    return { provider() }
}
