/*
 * Wraps a SignatureRepository so it can be passed around as one object.
 */
package app.signature2

import app.signature.SignatureRepository

class SignatureRepositoryHolder(val repository: SignatureRepository)
