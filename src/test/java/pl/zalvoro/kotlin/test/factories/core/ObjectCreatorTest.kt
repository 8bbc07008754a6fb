/*
 * Tests expectations on ObjectCreator.create: defaults of zero, empty string, space, false and
 * single-element collections, with nested classes filled the same way; choice of the public
 * constructor with the most parameters; one TestFactoryException per nesting level on failure; and
 * reflective visibility of the TestFactory marker.
 */
package pl.zalvoro.kotlin.test.factories.core

import pl.zalvoro.kotlin.test.factories.TestFactory
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue

data class Part(val name: String)
data class Sample(
    val i: Int, val l: Long, val d: Double, val f: Float, val c: Char, val s: String, val b: Boolean,
    val part: Part, val parts: List<Part>, val counts: Map<String, Int>
)

class Ctors private constructor(val b: String, val c: Long, val d: Int) {
    constructor(b: String, c: Long) : this(b, c, 9)
    constructor(b: String) : this(b, 7L)
}

/**
 * The only constructor is private, so nothing can be called, and creating Outer must fail one
 * level down.
 */
class Inner private constructor()
class Outer(val inner: Inner)
class Star(val list: List<*>)

@TestFactory
class Marked

class ObjectCreatorTest {
    @Test
    fun fillsFieldsAndNestedClasses() {
        assertEquals(
            Sample(0, 0L, 0.0, 0.0f, ' ', "", false, Part(""), listOf(Part("")), mapOf("" to 0)),
            ObjectCreator.create<Sample>()
        )
    }

    @Test
    fun usesPublicConstructorWithMostParameters() {
        val created = ObjectCreator.create<Ctors>()
        // Expecting 9 shows the two-argument constructor won over the one-argument one, because
        // the three-argument primary is private.
        assertEquals(listOf<Any>("", 0L, 9), listOf(created.b, created.c, created.d))
    }

    @Test
    fun wrapsFailureOncePerNestingLevel() {
        val e = assertFailsWith<TestFactoryException> { ObjectCreator.create<Outer>() }
        assertEquals(
            listOf("Error creating Outer", "Error creating Inner", "No suitable constructors: Inner"),
            generateSequence<Throwable>(e) { it.cause }.map { it.message }.toList()
        )
        // A star-projected element type is also expected to be rejected.
        assertFailsWith<TestFactoryException> { ObjectCreator.create<Star>() }
    }

    @Test
    fun testFactoryMarkerIsReadAtRunTime() {
        assertTrue(Marked::class.java.isAnnotationPresent(TestFactory::class.java))
    }
}
