package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Passes all four arguments, unchanged and in the same order, to AppMenuButton.
 */
@Composable
internal fun ComposableCallWrapper(
    visible: Boolean,
    onChange: (String) -> Unit,
    onClick: () -> Unit,
    startAy: Color,
) {
    AppMenuButton(visible, onChange, onClick, startAy)
}
