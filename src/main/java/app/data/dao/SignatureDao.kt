package app.data.dao

import app.data.entity.AlraLiaHistoryEntity

interface SignatureDao {
    fun clearSignatures()

    /**
     * Stores one AlraLiaHistoryEntity; nothing is returned, so no row id is available.
     */
    fun insertSignature(doc: AlraLiaHistoryEntity)
}
