package app.ui

import androidx.compose.runtime.Composable

/** Yeniden oluşturma çağrısı: switchIndex'e göre üç bilgi ekranından birini aynı argümanlarla yeniden çağırır. */
internal class SwitchableComposableWrapper(
    private val enabled: Boolean,
    private val first: () -> Unit,
    private val second: (String) -> Unit,
    private val third: () -> Unit,
    private val switchIndex: Int,
) {
    @Composable
    operator fun invoke() {
        // 0 and 1 pick the first two screens, and every other value falls through to AboutScreen.
        when (switchIndex) {
            0 -> {
                WhatIsYzFutbolScreen(
                    enabled,
                    first,
                    second,
                    third,
                )
            }
            1 -> {
                HowToUseScreen(
                    enabled,
                    first,
                    second,
                    third,
                )
            }
            else -> {
                AboutScreen(
                    enabled,
                    first,
                    second,
                    third,
                )
            }
        }
    }
}
