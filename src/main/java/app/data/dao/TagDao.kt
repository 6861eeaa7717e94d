package app.data.dao

import app.data.entity.UserSignatureEntity

/**
 * Tags are UserSignatureEntity rows, looked up by name and deleted, or soft-deleted, by id.
 */
interface TagDao {
    fun getAllTags(): ArrayList<UserSignatureEntity>

    fun insertTag(doc: UserSignatureEntity)

    fun softDeleteTagById(id: String): Int

    fun getTags(): ArrayList<UserSignatureEntity>

    fun findTagByName(name: String): UserSignatureEntity?

    fun getTagNames(): ArrayList<UserSignatureEntity>

    fun deleteTagById(id: String): Int
}
