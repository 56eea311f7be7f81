/*
 * Shows a drawable resource at full width with a caption under it, inside a column padded by 8dp.
 * It is declared on ColumnScope, so it can only be called from inside a Column, although its body
 * uses no scope members. The caption also serves as the image's content description for
 * accessibility.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.GuideImageContent(imageRes: Int, caption: String) {
    Column(modifier = Modifier.padding(8.dp)) {
        // FillWidth scales the image to the available width, and its height follows the aspect
        // ratio.
        Image(
            painter = painterResource(imageRes),
            contentDescription = caption,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        // The caption sits 6dp below the image in the small body style and a fixed grey.
        Text(
            text = caption,
            modifier = Modifier.padding(top = 6.dp),
            color = Color(0xFF7F8C8D),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
