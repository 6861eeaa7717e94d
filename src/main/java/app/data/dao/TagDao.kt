package app.data.dao

import app.data.entity.UserSignatureEntity

/**
 * Tags are UserSignatureEntity rows, looked up, deleted or soft-deleted by id; getTags lists
 * those not soft-deleted.
 */
interface TagDao {
    fun getAllTags(): ArrayList<UserSignatureEntity>

    fun insertTag(entity: UserSignatureEntity)

    fun softDeleteTagById(id: String): Int

    fun getSoftDeletedTags(): ArrayList<UserSignatureEntity>

    fun findTagById(id: String): UserSignatureEntity?

    fun getTags(): ArrayList<UserSignatureEntity>

    fun deleteTagById(id: String): Int
}
