/*
 * Serves signatures from TagDao on Dispatchers.Default and maps each stored entity to a
 * UserSignature. Any thrown failure becomes a ResultErr: LoadFailure for reads and WriteFailure
 * for writes. Successful writes publish the affected signature to a hot shared flow with tryEmit,
 * and inserted ones reach signatureCountFlow. Inserts read the row back after writing, so the
 * returned and emitted values are what the DAO stored.
 */
package app.usersignature

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.data.dao.TagDao
import app.data.entity.UserSignatureEntity
import app.signature.SignatureRepository
import app.signature.UserSignature
import app.util4.LoadFailure
import app.util4.NotFoundError
import app.util4.ResourceId
import app.util4.WriteFailure
import org.threeten.bp.Instant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Every call runs on Dispatchers.Default and turns any thrown failure into ResultErr.
 */
class UserSignatureRepositoryImpl(
	private val dao:TagDao,
):SignatureRepository
{
	private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

	// There is no replay and extraBufferCapacity is 64, so tryEmit never suspends. With no
	// collectors the value is dropped. When the slowest collector is 64 values behind, tryEmit
	// returns false and the value is lost, and the callers here ignore that result.
	private val insertedSignatures =
		MutableSharedFlow<UserSignature>(
				extraBufferCapacity = 64,
			)

	private val softDeletedSignatures =
		MutableSharedFlow<UserSignature>(
				extraBufferCapacity = 64,
			)

	private val deletedSignatures =
		MutableSharedFlow<UserSignature>(
				extraBufferCapacity = 64,
			)

	override suspend fun loadSignatures(): Outcome<List<UserSignature>, ResourceId> =
		withContext(defaultDispatcher) {
			runCatching {
				dao.getTags()
						.map{it.toUserSignature()}
			}.fold(
				onSuccess   = { ResultOk(it) },
				onFailure   = { ResultErr(LoadFailure) },
			)
		}

	// A missing id is a success holding null, unlike deleteSignature and softDeleteSignature, which
	// return NotFoundError.
	override suspend fun findSignature(id:String): Outcome<UserSignature?, ResourceId> =
		withContext(defaultDispatcher) {
			runCatching {
				dao.findTagById(id)
					?.toUserSignature()
			}.fold(
				onSuccess   = { ResultOk(it) },
				onFailure   = { ResultErr(LoadFailure) },
			)
		}

	override suspend fun listSignatures():Outcome<List<UserSignature>, ResourceId> =
		withContext(defaultDispatcher) {
			runCatching {
				dao.getAllTags()
						.map{it.toUserSignature()}
			}.fold(
				onSuccess   = { ResultOk(it) },
				onFailure   = { ResultErr(LoadFailure) },
			)
		}

	override suspend fun insertSignature(
		signature:UserSignature,
	):Outcome<UserSignature, ResourceId> =
		withContext(defaultDispatcher) {
			val entity = UserSignatureEntity(
				id = signature.id,
				imageType = signature.imageType,
				imageWidth = signature.imageWidth,
				imageHeight = signature.imageHeight,
				softDeleted = signature.softDeleted,
				createdAt = signature.createdAt,
				updatedAt = signature.updatedAt,
			)
			runCatching {
				dao.insertTag(entity)
				// If the row is missing right after the insert, the call returns WriteFailure and
				// emits nothing.
				dao.findTagById(signature.id)?.toUserSignature()
			}.fold(
				onSuccess = {
					if(it == null) return@fold ResultErr(WriteFailure)

					insertedSignatures.tryEmit(it)

					return@fold ResultOk(it)
				},
				onFailure = {
					return@fold ResultErr(WriteFailure)
				},
			)
		}

	override suspend fun getSoftDeletedSignatures():
			Outcome<List<UserSignature>, ResourceId> =
		withContext(defaultDispatcher) {
			runCatching {
				dao.getSoftDeletedTags()
						.map { it.toUserSignature() }
			}.fold(
				onSuccess       = { ResultOk(it) },
				onFailure       = {
					ResultErr(LoadFailure)
				},
			)
		}

	override suspend fun deleteSignature(
		id: String,
	):Outcome<Unit, ResourceId>
	{
		return withContext(defaultDispatcher) {
			runCatching {
				// runCatching is inline, so this return@withContext leaves the whole call with
				// NotFoundError instead of having getOrElse turn it into WriteFailure.
				val entity =
					dao.findTagById(id)
						?: return@withContext ResultErr<Unit, ResourceId>(NotFoundError)

				// The entity is mapped before the delete, so the emitted value is the row as it
				// was last stored.
				val signature = entity.toUserSignature()

				dao.deleteTagById(id)

				deletedSignatures.tryEmit(signature)

				ResultOk<Unit, ResourceId>(Unit)
			}.getOrElse {
				ResultErr<Unit, ResourceId>(WriteFailure)
			}
		}
	}

	// Carries signatures emitted by softDeleteSignature.
	override fun signatureFlow():SharedFlow<UserSignature> =
			softDeletedSignatures.asSharedFlow()

	override suspend fun
			// Creates and stores a new signature with a random UUID id, imageType 0 and not
			// soft-deleted. For example, width 300 and height 150 store imageWidth 300 and
			// imageHeight 150. createdAt and updatedAt come from two separate Instant.now() calls.
			pageSignatures(
				width:Int,
				height:Int,
			):Outcome<UserSignature, ResourceId> =
		withContext(defaultDispatcher){
			val entity = UserSignatureEntity(
				id = UUID.randomUUID().toString(),
				imageType = 0,
				imageWidth = width,
				imageHeight = height,
				softDeleted = false,
				createdAt = Instant.now(),
				updatedAt = Instant.now(),
			)

			runCatching {
				dao.insertTag(entity)

				dao.findTagById(
					entity.id,
				)?.toUserSignature()
			}.fold(
				onSuccess
					= {
						it ?: return@fold ResultErr(WriteFailure)

						insertedSignatures.tryEmit(it)

						ResultOk(it)
					},
				onFailure
					= {
						ResultErr(WriteFailure)
					},
			)
		}

	override suspend fun softDeleteSignature(
		id:String,
	):Outcome<Unit, ResourceId> =
		withContext(defaultDispatcher){
			// On success the block yields ResultOk(Unit), and every other outcome leaves through
			// return@withContext. So signature at the end is always that success value.
			val signature = runCatching {
				val entity =
					dao.findTagById(id)
						?: return@withContext ResultErr<Unit, ResourceId>(NotFoundError)

				// already soft-deleted: nothing to do
				if(entity.softDeleted){
					// Returns success without calling the DAO or emitting, so a repeat call
					// publishes nothing.
					return@withContext ResultOk(
						Unit
					)
				}

				val signature = entity.toUserSignature()

				// If this throws, getOrElse returns WriteFailure and no event is
				// emitted.
				dao.softDeleteTagById(id)

				softDeletedSignatures.tryEmit(signature)

				ResultOk<Unit, ResourceId>(
					Unit
				)
			}.getOrElse {return@withContext ResultErr<Unit, ResourceId>(WriteFailure)
			}
			signature
		}

	// Emits the signatures stored by insertSignature and pageSignatures, one per successful
	// insert, subject to the buffer rule on insertedSignatures.
	override fun signatureCountFlow():SharedFlow<UserSignature> =
		insertedSignatures.asSharedFlow()
}
