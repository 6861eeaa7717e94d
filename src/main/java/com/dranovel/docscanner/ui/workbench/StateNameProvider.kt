package com.dranovel.docscanner.ui.workbench

import kotlin.reflect.KClass

// Supplies the view model key from the class name.
class StateNameProvider(val classRef: KClass<*>) : () -> String {
    /**
     * Java binary name, so a nested class gives Outer$Inner, not Outer.Inner.
     */
    override fun invoke(): String = classRef.java.name
}
