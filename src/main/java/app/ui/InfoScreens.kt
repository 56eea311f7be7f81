/*
 * Builds the app's informational screens on one shared layout. InfoScreen puts a top bar from
 * InfoTopBarLambda above a padded, vertically scrolling column and renders the caller's content
 * inside it. Each named screen fixes a title and passes its back, navigation, login and logout
 * arguments straight through. The contact and support screens also create remembered form state
 * and a coroutine scope, and hand them to their content composables. The helpers below give body
 * text and headings their spacing, open links through an ACTION_VIEW intent, and frame guide
 * images in cards.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import app.navigation.NavigationLambda

@Composable
fun InfoBody(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.bodyMedium,
        lineHeight = MaterialTheme.typography.bodyMedium.lineHeight
    )
    // The 8dp spacer after every paragraph separates consecutive InfoBody calls without the caller
    // adding gaps, and it also leaves 8dp after the last one.
    Spacer(Modifier.height(8.dp))
}

@Composable
fun InfoSectionHeading(text: String) {
    // The top padding (12dp) is twice the bottom padding (6dp), so a heading sits closer to the
    // text it introduces than to the paragraph before it.
    Text(
        text = text,
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(top = 12.dp, bottom = 6.dp)
    )
}

/** "YZFUTBOL Nedir?" content (ScreenLambdas.whatIsYzFutbolContent), in the words the app uses of itself elsewhere. */
val WhatIsYzFutbolContent: @Composable () -> Unit = {
    InfoSectionHeading("Profesyonel Futbol Maç Analizi")
    InfoBody("Türkiye'de yasal futbol bahisleri için Gemini AI maç tahminleri, taktik raporları ve bahis önerileri.")
    InfoBody("Ev sahibi, deplasman, lig ve tarih girin; 1/X/2, 2.5 Üst, KG Var ve Korner tahminlerini ve Genel, Taktik, Kadrolar, İstatistik, Bahis Önerisi raporlarını görün.")
}

/** "Hakkımızda" content (ScreenLambdas.aboutContent). */
val AboutContent: @Composable () -> Unit = {
    InfoSectionHeading("YZFUTBOL")
    InfoBody("Yasal futbol bahisleri için AI analiz.")
    InfoBody("Soru ve önerileriniz için İletişim ve Destek sayfalarını kullanabilirsiniz.")
}

@Composable
fun InfoScreen(
    title: String,
    onBack: () -> Unit,
    isLoggedIn: Boolean,
    onNavigate: (String) -> Unit,
    onLogout: NavigationLambda,
    content: @Composable () -> Unit
) {
    // InfoTopBarLambda returns a composable lambda, and the trailing () invokes it inside the
    // topBar slot. Modifier order matters: innerPadding keeps the body clear of the bar, 16dp adds
    // a margin, and verticalScroll comes after both, so the padding stays outside the scrolling
    // area.
    Scaffold(
        topBar = {
            InfoTopBarLambda(
                title = title,
                onBack = onBack,
                isLoggedIn = isLoggedIn,
                onNavigate = onNavigate,
                onLogout = onLogout
            )()
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start
        ) {
            // The content lambda has no ColumnScope receiver, but whatever it emits is still
            // stacked vertically and start-aligned by this column.
            content()
        }
    }
}

@Composable
fun WhatIsYzFutbolScreen(
    isLoggedIn: Boolean,
    onBack: () -> Unit,
    onNavigate: (String) -> Unit,
    onLogout: NavigationLambda
) {
    // The title is fixed here, and isLoggedIn and onBack are reordered to match InfoScreen's
    // parameter order.
    InfoScreen("YZFUTBOL Nedir?", onBack, isLoggedIn, onNavigate, onLogout) { ScreenLambdas.whatIsYzFutbolContent(currentComposer, 0) }
}

@Composable
fun HowToUseScreen(
    isLoggedIn: Boolean,
    onBack: () -> Unit,
    onNavigate: (String) -> Unit,
    onLogout: NavigationLambda
) {
    InfoScreen("Nasıl Kullanılır?", onBack, isLoggedIn, onNavigate, onLogout) { ScreenLambdas.howToUseContent(currentComposer, 0) }
}

@Composable
fun ContactScreen(
    vm: SubscriptionViewModel,
    isLoggedIn: Boolean,
    onBack: () -> Unit,
    onNavigate: (String) -> Unit,
    onLogout: NavigationLambda
) {
    // Form state is handed to the content as mutable holders so it can edit and reset it
    val nameVal = remember { mutableStateOf(vm.user.value?.name ?: "") }
    // Like the name above, this is read from vm.user only on first composition. remember has no
    // key, so a user that loads later does not refill these fields, and a null user leaves them
    // empty.
    val emailVal = remember { mutableStateOf(vm.user.value?.email ?: "") }
    val phoneVal = remember { mutableStateOf("") }
    val noteVal = remember { mutableStateOf("") }
    val isSending = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<String?>(null) }
    val highlight = remember { mutableStateOf(false) }
    // This scope belongs to ContactScreen's composition, so coroutines the content launches with
    // it are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    InfoScreen("İletişim", onBack, isLoggedIn, onNavigate, onLogout) {
        // The holders live in this composable's remember slots, so edits made by the content
        // survive recomposition of the content alone.
        ContactScreenContent(
            message = message,
            highlight = highlight,
            nameState = nameVal,
            emailState = emailVal,
            phoneState = phoneVal,
            noteState = noteVal,
            isLoading = isSending,
            scope = scope,
            viewModel = vm
        )
    }
}

@Composable
fun AboutScreen(
    isLoggedIn: Boolean,
    onBack: () -> Unit,
    onNavigate: (String) -> Unit,
    onLogout: NavigationLambda
) {
    InfoScreen("Hakkımızda", onBack, isLoggedIn, onNavigate, onLogout) { ScreenLambdas.aboutContent(currentComposer, 0) }
}

@Composable
fun SupportScreen(
    vm: SubscriptionViewModel,
    isLoggedIn: Boolean,
    onBack: () -> Unit,
    onNavigate: (String) -> Unit,
    onLogout: NavigationLambda
) {
    // Only name and email are seeded from the current user; subject and message always start
    // empty.
    val name = remember { mutableStateOf(vm.user.value?.name ?: "") }
    val email = remember { mutableStateOf(vm.user.value?.email ?: "") }
    val subject = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    val isSending = remember { mutableStateOf(false) }
    val resultMessage = remember { mutableStateOf<String?>(null) }
    val isError = remember { mutableStateOf(false) }
    // As on the contact screen, sending work launched from this scope stops when the support
    // screen is disposed.
    val scope = rememberCoroutineScope()

    InfoScreen("Destek", onBack, isLoggedIn, onNavigate, onLogout) {
        SupportScreenContent(
            resultMessage = resultMessage,
            isError = isError,
            name = name,
            email = email,
            subject = subject,
            message = message,
            sending = isSending,
            scope = scope,
            viewModel = vm
        )
    }
}

@Composable
fun SocialLinkButton(text: String, containerColor: Color, url: String) {
    val context = androidx.compose.ui.platform.LocalContext.current
    Button(
        onClick = {
            try {
                val intent = android.content.Intent(
                    android.content.Intent.ACTION_VIEW,
                    url.toUri()
                )
                context.startActivity(intent)
            } catch (@Suppress("SwallowedException", "TooGenericExceptionCaught") e: Exception) {
                android.widget.Toast.makeText(
                    context,
                    "Links modulu onizlemede calismiyor",
                    android.widget.Toast.LENGTH_SHORT
                ).show()
            }
        },
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(containerColor = containerColor)
    ) {
        // SocialLinkButtonTextLambda returns a lambda that takes the Button's RowScope, so it is
        // invoked with this.
        SocialLinkButtonTextLambda(text)(this)
    }
}

@Composable
fun GuideImage(drawableRes: Int, title: String) {
    // The card fills the width and has no horizontal padding, so it lines up with the surrounding
    // column margins; the 8dp vertical padding spaces out stacked images.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp, horizontal = 0.dp)
    ) {
        GuideImageContent(drawableRes, title)
    }
}
