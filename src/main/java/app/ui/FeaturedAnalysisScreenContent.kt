/*
 * Builds the featured analysis screen's top app bar from the values given at construction. The
 * title slot comes from a ScreenLambda over the analysis, and the navigation slot from a
 * TextButtonLambda wired to onBack. The actions slot comes from TopBarActionsContent, which
 * receives the bar's RowScope as this.
 */
package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.ralvefen.pro.data.FeaturedAnalysis
import ui.compose.ScreenLambda

class FeaturedAnalysisScreenContent(
    private val analysis: FeaturedAnalysis?,
    private val onBack: () -> Unit,
    private val isLoggedIn: Boolean,
    private val onNavigate: (String) -> Unit,
    private val onLogout: () -> Unit
) {
    @Composable
    @OptIn(ExperimentalMaterial3Api::class)
    operator fun invoke() {
        // Colors are fixed here rather than read from the theme.
        TopAppBar(
            title = { ScreenLambda(analysis, 2)() },
            navigationIcon = { TextButtonLambda(0, onBack)() },
            actions = { TopBarActionsContent(isLoggedIn, onNavigate, onLogout, 0)(this) },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color(0xFF2C3E50),
                navigationIconContentColor = Color.White,
                titleContentColor = Color.White
            )
        )
    }
}
