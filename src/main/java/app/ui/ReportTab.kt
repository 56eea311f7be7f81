/*
 * Pairs an icon with a text label for one report tab.
 */
package app.ui

import androidx.compose.ui.graphics.vector.ImageVector

internal data class ReportTab(
    val icon: ImageVector,
    val label: String
)
