/*
 * Shows the logo drawable at a fixed 32 dp height. ContentScale.Fit scales it into that height and
 * keeps its aspect ratio, and the content description gives screen readers a name for it.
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

internal val LogoImageLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.logo),
            contentDescription = "Acme Skor",
            modifier = Modifier.height(32.dp),
            contentScale = ContentScale.Fit
        )
}
