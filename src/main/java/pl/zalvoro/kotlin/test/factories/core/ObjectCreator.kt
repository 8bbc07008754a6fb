/*
 * Builds default test instances of Kotlin types by reflection. The reified entry point keeps the
 * full KType, so generic arguments reach the recursion. Lists, maps and constructor parameters are
 * filled by recursing on their types. Each level wraps failures with its class name.
 */
package pl.zalvoro.kotlin.test.factories.core

import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KType
import kotlin.reflect.KVisibility
import kotlin.reflect.typeOf

object ObjectCreator {
    inline fun <reified T: Any> create(): T = create(T::class, typeOf<T>()) as T

    private fun create(kType: KType): Any {
        return create(kType.classifier as KClass<*>, kType)
    }

    /**
     * A failure deep inside nesting gets wrapped once per enclosing level, giving a chain of
     * causes.
     */
    fun create(kClass: KClass<*>, kType: KType): Any {
        return try {
            matchAndCreate(kClass, kType)
        } catch (e: Exception) {
            throw TestFactoryException("Error creating ${kClass.simpleName}", e)
        }
    }

    private fun matchAndCreate(kClass: KClass<*>, kType: KType): Any = when (kClass) {
        Int::class -> 0
        Long::class -> 0L
        Double::class -> 0.0
        Float::class -> 0.0f
        Char::class -> ' '
        String::class -> ""
        Boolean::class -> false
        List::class -> {
            // For List<Int> this yields listOf(0); a star projection has a null type, so !! throws
            // and gets wrapped.
            listOf(create(kType.arguments[0].type!!))
        }
        // Map<String, Int> yields the single entry "" to 0.
        Map::class -> {
            val key = create(kType.arguments[0].type!!)
            val value = create(kType.arguments[1].type!!)
            mapOf(key to value)
        }
        else -> createObject(kClass)
    }

    // Uses the public constructor with the most parameters
    private fun createObject(kClass: KClass<*>): Any =
        kClass.constructors
            .sortedByDescending { it.parameters.size }
            .firstOrNull { it.visibility == KVisibility.PUBLIC }
            ?.let { createObject(it) }
            ?: throw TestFactoryException("No suitable constructors: ${kClass.simpleName}")

    /**
     * Every parameter, optional ones included, is built recursively, so default values are never
     * used.
     */
    private fun createObject(constructor: KFunction<*>): Any =
        constructor
            .parameters
            .map { it.type }
            .map { create(it) }
            .toTypedArray()
            .let { constructor.call(*it) }!!
}
