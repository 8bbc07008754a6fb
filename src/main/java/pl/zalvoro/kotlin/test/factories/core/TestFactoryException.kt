/*
 * Unchecked exception with a message and an optional cause, raised when object creation fails.
 */
package pl.zalvoro.kotlin.test.factories.core

class TestFactoryException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
