/*
 * Holds a single signature image store.
 */
package app.signature2

import app.signature.SignatureStore

class SignatureImageStoreHolder(
    val signatureImageStore: SignatureStore,
)
