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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import app.navigation.NavigateLambda
import app.navigation.NavigationLambda

@Composable
fun InfoBody(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.bodyMedium,
        lineHeight = MaterialTheme.typography.bodyMedium.lineHeight
    )
    // Every paragraph ends with 8dp of space. A following section heading adds its own 12dp top
    // padding, which gives a 20dp gap.
    Spacer(Modifier.height(8.dp))
}

@Composable
fun InfoSectionHeading(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(top = 12.dp, bottom = 6.dp)
    )
}

@Composable
fun InfoScreen(
    title: String,
    onBack: () -> Unit,
    showBack: Boolean,
    routeHandler: NavigateLambda,
    navigation: NavigationLambda,
    content: @Composable () -> Unit
) {
    Scaffold(
        topBar = {
            InfoTopBarLambda(
                title = title,
                onBack = onBack,
                showBack = showBack,
                routeHandler = routeHandler,
                navigation = navigation
            )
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
            content()
        }
    }
}

@Composable
fun WhatIsYzFutbolScreen(
    showBack: Boolean,
    onBack: () -> Unit,
    routeHandler: NavigateLambda,
    navigation: NavigationLambda
) {
    InfoScreen("YZFUTBOL Nedir?", onBack, showBack, routeHandler, navigation, ScreenLambdas.whatIsYzFutbolContent)
}

@Composable
fun HowToUseScreen(
    showBack: Boolean,
    onBack: () -> Unit,
    routeHandler: NavigateLambda,
    navigation: NavigationLambda
) {
    InfoScreen("Nasıl Kullanılır?", onBack, showBack, routeHandler, navigation, ScreenLambdas.howToUseContent)
}

@Composable
fun ContactScreen(
    vm: SubscriptionViewModel,
    showBack: Boolean,
    onBack: () -> Unit,
    routeHandler: NavigateLambda,
    navigation: NavigationLambda
) {
    // Form state is handed to the content as mutable holders so it can edit and reset it
    val nameVal = remember { mutableStateOf(vm.user?.name ?: "") }
    val emailVal = remember { mutableStateOf(vm.user?.email ?: "") }
    val phoneVal = remember { mutableStateOf("") }
    val noteVal = remember { mutableStateOf("") }
    val isSending = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<String?>(null) }
    val highlight = remember { mutableStateOf(false) }
    // Work launched in this scope is cancelled when the screen leaves composition, so a send in
    // flight stops if the user navigates away.
    val scope = rememberCoroutineScope()

    InfoScreen("İletişim", onBack, showBack, routeHandler, navigation) {
        ContactScreenContent(
            message = message,
            highlight = highlight,
            nameVal = nameVal,
            emailVal = emailVal,
            phoneVal = phoneVal,
            noteVal = noteVal,
            isSending = isSending,
            scope = scope,
            vm = vm
        )
    }
}

@Composable
fun AboutScreen(
    showBack: Boolean,
    onBack: () -> Unit,
    routeHandler: NavigateLambda,
    navigation: NavigationLambda
) {
    InfoScreen("Hakkımızda", onBack, showBack, routeHandler, navigation, ScreenLambdas.aboutContent)
}

@Composable
fun SupportScreen(
    vm: SubscriptionViewModel,
    showBack: Boolean,
    onBack: () -> Unit,
    routeHandler: NavigateLambda,
    navigation: NavigationLambda
) {
    // As in ContactScreen, the name and email prefill is taken from vm.user only once and does not
    // follow later changes.
    val name = remember { mutableStateOf(vm.user?.name ?: "") }
    val email = remember { mutableStateOf(vm.user?.email ?: "") }
    val subject = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    val isSending = remember { mutableStateOf(false) }
    val resultMessage = remember { mutableStateOf<String?>(null) }
    val isError = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    InfoScreen("Destek", onBack, showBack, routeHandler, navigation) {
        SupportScreenContent(
            resultMessage = resultMessage,
            isError = isError,
            name = name,
            email = email,
            subject = subject,
            message = message,
            isSending = isSending,
            scope = scope,
            vm = vm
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
        SocialLinkButtonTextLambda(text)
    }
}

@Composable
fun GuideImage(imageRes: Int, caption: String) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp, horizontal = 0.dp)
    ) {
        GuideImageContent(imageRes, caption)
    }
}
