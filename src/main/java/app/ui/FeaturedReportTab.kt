/*
 * An immutable icon-and-label pair that compares and hashes by both values.
 */
package app.ui

import androidx.compose.ui.graphics.vector.ImageVector

internal data class FeaturedReportTab(val icon: ImageVector, val label: String)
