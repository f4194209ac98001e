package app.di.params

import kotlin.reflect.KClass

class ParameterHolder(val values: List<Any?>) {

    // Returns the first non-null value that is an instance of [clazz].
    fun findValue(clazz: KClass<*>): Any? {
        // The earliest matching entry wins if several match, and the result is null when none
        // match.
        return values.find { value ->
            val isMatch = clazz.isInstance(value)

            isMatch && value != null
        }
    }

    override fun toString(): String = "DefinitionParameters" + values.toList()
}
