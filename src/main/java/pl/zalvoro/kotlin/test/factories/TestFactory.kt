package pl.zalvoro.kotlin.test.factories

import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Target

/**
 * Runtime retention keeps this marker visible to reflection on annotated classes.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TestFactory
