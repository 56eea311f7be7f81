/*
 * Draws a full-width orange message for the case where no match result is found. It uses semi-bold
 * body-medium text with 14 dp padding on every side, so it reads as a status line and not as a
 * list row.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Takes no parameters, so the text and styling are fixed for every caller.
 */
@Composable
fun EmptyResultText() {

    Text(
        text = "Maç sonucu bulunamadı",

        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    14.dp
                ),

        color = Color(
            0xFFF39C12
        ),

        fontWeight =
            FontWeight.SemiBold,

        style =
            MaterialTheme
                .typography
                .bodyMedium
    )
}
