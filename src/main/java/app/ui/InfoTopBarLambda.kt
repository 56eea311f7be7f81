/*
 * Builds a Material 3 top bar from the captured arguments. The title is cut to one line. The back
 * action is handed to a TextButtonLambda. The actions get the login flag, navigation and logout
 * callbacks through TopBarActionsContent, which is invoked with the bar's row scope.
 */
package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import app.navigation.NavigationLambda

class InfoTopBarLambda(
    private val title: String,
    private val onBack: () -> Unit,
    private val isLoggedIn: Boolean,
    private val onNavigate: (String) -> Unit,
    private val onLogout: NavigationLambda,
) {
    /**
     * The opt-in is needed because TopAppBar is marked experimental in Material 3.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // Only the container, navigation icon and title colours are set, so the actions keep the
        // default content colour.
        TopAppBar(
            title = {
                TitleText(title, 1)
            },
            navigationIcon = {
                TextButtonLambda(1, onBack)()
            },
            actions = {
                TopBarActionsContent(isLoggedIn, onNavigate, onLogout, 2)(this)
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color(0xFF2C3E50),
                navigationIconContentColor = Color.White,
                titleContentColor = Color.White,
            ),
        )
    }
}

/** The bar's title, cut to maxLines lines. */
@Composable
fun TitleText(text: String, maxLines: Int) {
    // A title that doesn't fit ends in an ellipsis instead of wrapping past maxLines.
    Text(text, maxLines = maxLines, overflow = TextOverflow.Ellipsis)
}
