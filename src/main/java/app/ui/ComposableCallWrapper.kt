package app.ui

import androidx.compose.runtime.Composable

/**
 * Passes all four arguments, unchanged and in the same order, to AppMenuButton.
 */
@Composable
internal fun ComposableCallWrapper(
    visible: Boolean,
    onChange: (Boolean) -> Unit,
    onClick: () -> Boolean,
    startAy: Long,
) {
    AppMenuButton(visible, onChange, onClick, startAy)
}
