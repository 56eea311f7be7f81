package ui.compose

import kotlin.coroutines.CoroutineContext

/**
 * Remembers the context a flow is collected in and checks that each emission happens in that
 * same context, from the collecting coroutine.
 */
class ContextCheckingCollector(val collectorContext: CoroutineContext) {
    /** Number of elements in [collectorContext]; a matching emission context folds to this. */
    val collectorContextSize: Int = collectorContext.fold(0) { count, _ -> count + 1 }

    /**
     * Folds [emissionContext] with [ScreenLambda] kind 0, which counts the elements equal to the
     * collector's and throws for an emission from another coroutine.
     */
    fun checkContext(emissionContext: CoroutineContext) {
        val result = emissionContext.fold<Any?>(0, ScreenLambda(this, 0))
        if (result != collectorContextSize) {
            throw IllegalStateException(
                "Flow invariant is violated: the flow was collected in $collectorContext, " +
                    "but the emission happened in $emissionContext. " +
                    "Use 'flowOn' to change the context of the emitting side."
            )
        }
    }
}
