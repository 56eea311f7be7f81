/*
 * Renders a contact form: a notice card, three social link buttons, a status card and four text
 * fields, followed by a send button. All state lives in MutableState parameters owned by the
 * caller, so the fields keep their values across recompositions and the caller can read or reset
 * them. The button starts a coroutine in the caller's scope. That coroutine builds a
 * ContactRequest from the current field values, sends it through viewModel.repository.contact and
 * writes the outcome back into message and highlight. While isLoading is true, the button is
 * disabled and shows a spinner instead of its label.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralvefen.pro.data.ApiError
import com.ralvefen.pro.data.ContactRequest
import com.ralvefen.pro.data.ErrorContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The function emits its elements as siblings with no container of its own, so the caller's parent
 * layout decides how they are arranged.
 */
@Composable
fun ContactScreenContent(
    message: MutableState<String?>,
    highlight: MutableState<Boolean>,
    nameState: MutableState<String>,
    emailState: MutableState<String>,
    phoneState: MutableState<String>,
    noteState: MutableState<String>,
    isLoading: MutableState<Boolean>,
    scope: CoroutineScope,
    viewModel: SubscriptionViewModel,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFF8F9FA)),
    ) {
        // spacedBy adds 6dp only between the two texts, not above the first or below the last.
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text("Öneri geliştirmek içindir; randevu oluşturma talebi değildir.", fontWeight = FontWeight.SemiBold)
            Text("Destek mesajınız en kısa sürede incelenip cevaplanacaktır.")
        }
    }

    Spacer(Modifier.height(12.dp))
    Text("Sosyal Medya", fontWeight = FontWeight.Bold)
    Spacer(Modifier.height(8.dp))
    // The three buttons appear in fixed order, with 6dp spacers between them, and each gets its
    // own label, colour and target.
    SocialLinkButton("Instagram", Color(0xFFE1306C), "https://www.instagram.com/sampleclub")
    Spacer(Modifier.height(6.dp))
    SocialLinkButton("Facebook", Color(0xFF1877F2), "https://www.facebook.com/sampleclub")
    Spacer(Modifier.height(6.dp))
    SocialLinkButton("YouTube", Color(0xFFFF0000), "https://www.youtube.com/@sampleclub")

    Spacer(Modifier.height(16.dp))
    InfoBody("Destek mesajlarınız incelenip kısa sürede cevaplanacaktır.")

    // The status card shows only while message is non-null. highlight selects between two
    // container colours and is also passed to ContactCardText.
    message.value?.let { text ->
        Card(
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            colors = CardDefaults.cardColors(containerColor = if (highlight.value) Color(0xFFFDECEA) else Color(0xFFE8F8F0)),
        ) { ContactCardText(text, highlight) }
    }

    // Each field writes its state on every keystroke, and the values are sent exactly as typed,
    // with no trimming or checks in this function.
    OutlinedTextField(value = nameState.value, onValueChange = { nameState.value = it }, modifier = Modifier.fillMaxWidth(), label = { Text("Ad Soyad *") })
    Spacer(Modifier.height(8.dp))
    OutlinedTextField(value = emailState.value, onValueChange = { emailState.value = it }, modifier = Modifier.fillMaxWidth(), label = { Text("E-posta *") })
    Spacer(Modifier.height(8.dp))
    OutlinedTextField(value = phoneState.value, onValueChange = { phoneState.value = it }, modifier = Modifier.fillMaxWidth(), label = { Text("Telefon *") })
    Spacer(Modifier.height(8.dp))
    // minLines = 5 keeps the message field at least five lines tall even when it is empty.
    OutlinedTextField(value = noteState.value, onValueChange = { noteState.value = it }, modifier = Modifier.fillMaxWidth(), minLines = 5, label = { Text("Mesaj *") })
    Spacer(Modifier.height(12.dp))

    Button(
        onClick = {
            scope.launch {
                // Setting loading first disables the button through enabled = !isLoading for as
                // long as the request runs.
                isLoading.value = true
                // Clearing message hides the previous result card while the new send is in
                // progress.
                message.value = null
                try {
                    // The request takes each field's value at the moment of sending, while topic,
                    // preferredMethod and source are fixed for every send.
                    val res = viewModel.repository.contact(
                        ContactRequest(
                            topic = "Educational",
                            preferredMethod = "Email",
                            phone = phoneState.value,
                            hp = "",
                            t = System.currentTimeMillis(),
                            fullName = nameState.value,
                            email = emailState.value,
                            note = noteState.value,
                            source = listOf("verim-android"),
                        )
                    )
                    // A refusal (success false) is turned into an exception here and takes the same path.
                    check(res.success) { res.error ?: "Gönderilemedi" }
                    // highlight false selects the success colour for the card.
                    highlight.value = false
                    message.value = "Mesajınız başarıyla gönderildi."
                    // Only the name, email and note are reset, so the phone field keeps its value
                    // for the next message.
                    nameState.value = ""
                    emailState.value = ""
                    noteState.value = ""
                } catch (e: Exception) {
                    // Any exception lands here, including the one raised by check.
                    // ApiError.message turns it into display text for the CONTACT context.
                    highlight.value = true
                    message.value = ApiError.message(e, ErrorContext.CONTACT)
                } finally {
                    // Running in finally, this resets loading on both the success and failure
                    // paths, which re-enables the button.
                    isLoading.value = false
                }
            }
        },
        modifier = Modifier.fillMaxWidth(),
        enabled = !isLoading.value,
    ) {
        // The spinner is sized by height only, so it fits inside the button.
        if (isLoading.value) CircularProgressIndicator(modifier = Modifier.height(18.dp)) else Text("Gönder")
    }
}
