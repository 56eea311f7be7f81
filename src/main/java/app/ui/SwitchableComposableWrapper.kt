package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.navigation.NavigateLambda
import app.navigation.NavigationLambda
import app.navigation.RouteHandlerLambda
import kotlin.jvm.internal.Lambda

/** Yeniden oluşturma çağrısı: switchIndex'e göre üç bilgi ekranından birini aynı argümanlarla yeniden çağırır. */
internal class SwitchableComposableWrapper(
    private val enabled: Boolean,
    first: Lambda<*>,
    second: RouteHandlerLambda,
    third: NavigationLambda,
    private val changedFlags: Int,
    private val switchIndex: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The casts run at construction, so a first that is not a Function0 fails here rather than at
     * recomposition.
     */
    private val first: Function0<*> = first as Function0<*>
    private val second: Function1<*, *> = second
    private val third: Function0<*> = third

    /**
     * The int argument is unused. The stored changedFlags are passed on instead.
     */
    override fun invoke(composer: Composer, int: Int) {
        // 0 and 1 pick the first two screens, and every other value falls through to AboutScreen.
        when (switchIndex) {
            0 -> {
                // Setting bit 0 marks the call as forced, so the screen runs again instead of
                // skipping.
                val updated = updateChangedFlags(changedFlags or 1)
                InfoScreens.WhatIsAppScreen(
                    enabled,
                    first as NavigateLambda,
                    second as RouteHandlerLambda,
                    third as NavigationLambda,
                    composer,
                    updated,
                )
            }
            1 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                InfoScreens.HowToUseScreen(
                    enabled,
                    first as NavigateLambda,
                    second as RouteHandlerLambda,
                    third as NavigationLambda,
                    composer,
                    updated,
                )
            }
            else -> {
                val updated = updateChangedFlags(changedFlags or 1)
                InfoScreens.AboutScreen(
                    enabled,
                    first as NavigateLambda,
                    second as RouteHandlerLambda,
                    third as NavigationLambda,
                    composer,
                    updated,
                )
            }
        }
    }
}
