/*
 * Shows the header logo drawable at a fixed 36 dp height, scaled with Fit so the whole image stays
 * visible without cropping.
 */
package app.ui

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.ralvefen.pro.R

internal val HeaderLogoImage: @Composable () -> Unit = {
    androidx.compose.foundation.Image(
        painter = androidx.compose.ui.res.painterResource(id = R.drawable.ic_header_logo),
        contentDescription = "YZ Futbol",
        modifier = androidx.compose.ui.Modifier.height(36.dp),
        contentScale = androidx.compose.ui.layout.ContentScale.Fit
    )
}
