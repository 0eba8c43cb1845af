// Stands in for Koin 1.0 (org.koin:koin-core 1.0.x), which no registry serves.
package org.koin.core

import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind
import kotlin.reflect.KClass

/** The container: the loaded definitions and the singletons built from them. */
class KoinContext {
    private val definitions = ArrayList<BeanDefinition<*>>()
    private val singles = HashMap<BeanDefinition<*>, Any>()

    /** Adds definitions; a type (and name) may be registered once, unless the new one allows override. */
    @Synchronized
    fun declare(beans: List<BeanDefinition<*>>) {
        for (bean in beans) {
            val old = definitions.find { it.primaryType == bean.primaryType && it.name == bean.name }
            if (old != null) {
                check(bean.allowOverride) { "Already defined: ${bean.primaryType.java.name} '${bean.name}'" }
                definitions.remove(old)
                singles.remove(old)
            }
            definitions.add(bean)
        }
        beans.filter { it.isEager && it.kind == Kind.Single }.forEach { get(it.primaryType, it.name) }
    }

    inline fun <reified T : Any> get(
        name: String = "",
        noinline parameters: ParameterDefinition = emptyParameterDefinition()
    ): T = get(T::class, name, parameters)

    /** Resolves clazz (and name) through its definition: a single once, a factory each time. */
    fun <T : Any> get(
        clazz: KClass<T>,
        name: String = "",
        parameters: ParameterDefinition = emptyParameterDefinition()
    ): T {
        // Lookup matches only the exact primary type and name, and a miss throws
        // IllegalStateException; Koin 1.0 also finds definitions through bound secondary types and
        // throws NoBeanDefFoundException.
        val bean = synchronized(this) { definitions.find { it.primaryType == clazz && it.name == name } }
            ?: throw IllegalStateException("No definition found for ${clazz.java.name}" +
                (if (name.isEmpty()) "" else " named '$name'") + ". Check your module definitions.")
        val instance = if (bean.kind == Kind.Single) {
            synchronized(this) { singles[bean] ?: bean.definition(parameters())!!.also { singles[bean] = it } }
        } else {
            bean.definition(parameters())
        }
        @Suppress("UNCHECKED_CAST")
        return instance as T
    }
}
