/*
 * Turns a click into a call of onSelected with the analysis id; every mode value passes the same
 * id.
 */
package app.ui

import app.navigation.RouteHandlerLambda
import com.ralvefen.pro.data.FeaturedAnalysis

class AnalysisClickHandler(
    private val onSelected: RouteHandlerLambda,
    private val analysis: FeaturedAnalysis,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> onSelected(analysis.id)
            else -> onSelected(analysis.id)
        }
    }
}
