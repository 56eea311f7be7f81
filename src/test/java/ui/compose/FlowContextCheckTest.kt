/*
 * Tests ContextCheckingCollector, which is built with the collecting coroutine's context and
 * checks each emission's context against it. Calls from that coroutine, or from a coroutineScope
 * inside it, must pass. Calls from a child started with async, or after switching to
 * Dispatchers.Default, must fail with an IllegalStateException whose message starts "Flow
 * invariant is violated".
 */
package ui.compose

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.coroutineContext

class FlowContextCheckTest {
    @Test
    fun emissionFromTheCollectingCoroutinePasses() = runBlocking {
        val collector = ContextCheckingCollector(coroutineContext)
        collector.checkContext(coroutineContext)
        // A scoped coroutine (coroutineScope) counts as the collecting coroutine.
        coroutineScope { collector.checkContext(coroutineContext) }
    }

    @Test
    fun emissionFromAnotherCoroutineOrContextThrows() = runBlocking {
        val collector = ContextCheckingCollector(coroutineContext)
        // runCatching captures the exception, so it is checked after await instead of cancelling
        // the parent.
        val fromChild = async { runCatching { collector.checkContext(coroutineContext) }.exceptionOrNull() }.await()
        assertTrue(fromChild is IllegalStateException)
        assertTrue(fromChild!!.message!!.startsWith("Flow invariant is violated"))

        // Same coroutine but another dispatcher: the context no longer matches, so this must fail
        // too.
        val fromOtherDispatcher = withContext(Dispatchers.Default) {
            runCatching { collector.checkContext(coroutineContext) }.exceptionOrNull()
        }
        assertTrue(fromOtherDispatcher!!.message!!.startsWith("Flow invariant is violated"))
    }
}
