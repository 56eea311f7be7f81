/*
 * Holds one enabled flag, three navigation lambdas and an index, and invoke() calls the composable
 * screen chosen by the index. All three screens receive identical arguments.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.navigation.NavigateLambda
import app.navigation.NavigateToRouteLambda
import app.navigation.NavigationLambda

/** Yeniden oluşturma çağrısı: switchIndex'e göre üç bilgi ekranından birini aynı argümanlarla yeniden çağırır. */
internal class SwitchableComposableWrapper(
    private val enabled: Boolean,
    first: Any,
    second: NavigateToRouteLambda,
    third: NavigationLambda,
    private val switchIndex: Int,
) {
    /**
     * The constructor casts this argument to Function0, so a value that is not a function throws
     * when the wrapper is built, not when it is invoked.
     */
    private val first: Function0<*> = first as Function0<*>
    private val second: Function1<*, *> = second
    private val third: Function0<*> = third

    @Composable
    operator fun invoke() {
        // Only 0 and 1 are matched directly; every other value, including negatives, shows
        // AboutScreen.
        when (switchIndex) {
            0 -> {
                // The stored fields are cast back to their navigation types here, so the first
                // argument must also be a NavigateLambda for this call to succeed.
                WhatIsYzFutbolScreen(
                    enabled,
                    first as NavigateLambda,
                    second as NavigateToRouteLambda,
                    third as NavigationLambda,
                )
            }
            1 -> {
                HowToUseScreen(
                    enabled,
                    first as NavigateLambda,
                    second as NavigateToRouteLambda,
                    third as NavigationLambda,
                )
            }
            else -> {
                AboutScreen(
                    enabled,
                    first as NavigateLambda,
                    second as NavigateToRouteLambda,
                    third as NavigationLambda,
                )
            }
        }
    }
}
