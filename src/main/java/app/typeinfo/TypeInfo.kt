/*
 * Holds a Kotlin class, its Java reflection Type and an optional KType, with value equality over
 * all three fields so instances can be compared or used as map keys.
 */
package app.typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

class TypeInfo(
    @JvmField val type: KClass<*>,
    @JvmField val reifiedType: Type,
    @JvmField val kotlinType: KType?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is TypeInfo) {
            if (type != other.type) return false
            if (reifiedType != other.reifiedType) return false
            if (kotlinType != other.kotlinType) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Combines the same three fields as equals, using multiplier 31. A null kotlinType counts
        // as 0, so equal instances always hash alike.
        var result = type.hashCode()
        result = 31 * result + reifiedType.hashCode()
        result = 31 * result + (kotlinType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "TypeInfo(type=$type, reifiedType=$reifiedType, kotlinType=$kotlinType)"
}
