package app.data.dao

import app.data.entity.UserSignatureEntity

/**
 * Tags are UserSignatureEntity rows, looked up, counted and deleted by name.
 */
interface TagDao {
    fun getAllTags(): ArrayList<UserSignatureEntity>

    fun insertTag(doc: UserSignatureEntity)

    fun deleteTagsByName(name: String): Int

    fun getTags(): ArrayList<UserSignatureEntity>

    fun findTagByName(name: String): UserSignatureEntity?

    fun getTagNames(): ArrayList<UserSignatureEntity>

    fun countTagsByName(name: String): Int
}
