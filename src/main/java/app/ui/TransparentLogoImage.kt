/*
 * A composable lambda that shows the transparent logo drawable at a fixed 32 dp height.
 * ContentScale.Fit keeps the drawable's aspect ratio. The content description supplies a text
 * label for screen readers.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralvefen.pro.R

internal val TransparentLogoImage: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_yzfutbol_logo_transparent),
            contentDescription = "YZ Futbol",
            modifier = Modifier.height(32.dp),
            contentScale = ContentScale.Fit
        )
}
