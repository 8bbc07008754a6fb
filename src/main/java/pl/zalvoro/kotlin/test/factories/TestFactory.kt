/*
 * Declares a member-less marker annotation for classes, kept for runtime reflection.
 */
package pl.zalvoro.kotlin.test.factories

/**
 * Applying it to functions or properties fails to compile.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TestFactory
