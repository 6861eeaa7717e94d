package app.signature

import kotlinx.coroutines.flow.Flow

interface SignatureRepository {
  suspend fun insertSignature(signature: UserSignature)
  
  suspend fun updateSignature(id: String)

  suspend fun findSignature(id: String): UserSignature?
  
  suspend fun deleteSignature(id: String)
  
  suspend fun listSignatures(): List<UserSignature>

  suspend fun loadSignatures()
  suspend fun pageSignatures( offset:Int, limit:Int)

  suspend fun refreshSignatures()

  /**
   * Observable forms of the signature list; the count is emitted as Long.
   */
  fun signatureCountFlow(): Flow<Long>

  fun signaturesFlow(): Flow<List<UserSignature>>
}
