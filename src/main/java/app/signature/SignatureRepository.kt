package app.signature

import app.async2.Outcome
import app.util4.ResourceId
import kotlinx.coroutines.flow.Flow

interface SignatureRepository {
  /** The signatures that are not soft-deleted. */
  suspend fun loadSignatures(): Outcome<List<UserSignature>, ResourceId>

  /** The signature with this id (null: none). */
  suspend fun findSignature(id: String): Outcome<UserSignature?, ResourceId>

  /** Every signature, soft-deleted ones included. */
  suspend fun listSignatures(): Outcome<List<UserSignature>, ResourceId>

  suspend fun insertSignature(signature: UserSignature): Outcome<UserSignature, ResourceId>

  /** The soft-deleted signatures. */
  suspend fun getSoftDeletedSignatures(): Outcome<List<UserSignature>, ResourceId>

  /** Removes the signature row. */
  suspend fun deleteSignature(id: String): Outcome<Unit, ResourceId>

  /**
   * Observable forms of the signature list: signatures soft-deleted, and signatures added.
   */
  fun signatureFlow(): Flow<UserSignature>

  /** Creates a new signature record for an image of this size. */
  suspend fun pageSignatures(width: Int, height: Int): Outcome<UserSignature, ResourceId>

  /** Soft-deletes the signature: the row stays for the pages that use it. */
  suspend fun softDeleteSignature(id: String): Outcome<Unit, ResourceId>

  fun signatureCountFlow(): Flow<UserSignature>
}
