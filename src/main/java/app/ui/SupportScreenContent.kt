/*
 * Lays out the support screen: an info card, a note, an optional result card, four text fields and
 * a send button. Every form value and status flag is a MutableState owned by the caller, so each
 * field writes straight into it, and the send coroutine later reads and updates those same
 * instances. Pressing the button launches SendSupportCoroutine in the caller's scope; its changes
 * to sending, resultMessage and isError drive the spinner, the disabled button and the result card
 * on recomposition. The children are emitted without a container, so their vertical stacking comes
 * from the caller's layout.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun SupportScreenContent(
    resultMessage: MutableState<String?>,
    isError: MutableState<Boolean>,
    name: MutableState<String>,
    email: MutableState<String>,
    subject: MutableState<String>,
    message: MutableState<String>,
    sending: MutableState<Boolean>,
    scope: CoroutineScope,
    viewModel: SubscriptionViewModel,
) {
    Card(colors = CardDefaults.cardColors(containerColor = Color(0xFFF8F9FA)), modifier = Modifier.fillMaxWidth()) {
        SupportInfoContent()
    }
    Spacer(Modifier.height(12.dp))

    InfoBody("Destek mesajlarınız incelenip kısa sürede cevaplanacaktır.")

    // The result card exists only while resultMessage is non-null, and isError picks one
    // background for errors and another for success.
    resultMessage.value?.let { msg ->
        val bg = if (isError.value) Color(0xFFFDECEA) else Color(0xFFE8F8F0)
        Card(colors = CardDefaults.cardColors(containerColor = bg), modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp)) {
            // The helper's result is invoked at once with the card's content scope as its
            // receiver.
            SupportCardTextLambda(isError, msg)(this)
        }
    }

    OutlinedTextField(value = name.value, onValueChange = { name.value = it }, label = { Text("Adınız") }, modifier = Modifier.fillMaxWidth())
    Spacer(Modifier.height(8.dp))
    OutlinedTextField(value = email.value, onValueChange = { email.value = it }, label = { Text("E-posta") }, modifier = Modifier.fillMaxWidth())
    Spacer(Modifier.height(8.dp))
    OutlinedTextField(value = subject.value, onValueChange = { subject.value = it }, label = { Text("Konu") }, modifier = Modifier.fillMaxWidth())
    Spacer(Modifier.height(8.dp))
    OutlinedTextField(value = message.value, onValueChange = { message.value = it }, label = { Text("Mesajınız") }, minLines = 5, modifier = Modifier.fillMaxWidth())
    Spacer(Modifier.height(12.dp))
    // Disabling the button while sending stops a second launch until SendSupportCoroutine resets
    // the flag in its finally block.
    Button(onClick = { scope.launch { SendSupportCoroutine(viewModel, sending, resultMessage, name, email, subject, message, isError) } }, enabled = !sending.value, modifier = Modifier.fillMaxWidth()) {
        SendButtonContent(sending)
    }
}

/** Body of the grey card above the support form, laid out as the contact screen's card. */
@Composable
private fun SupportInfoContent() {
    // The padding and 6 dp spacing separate the two info lines inside the card.
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text("Hesap, plan ve analizlerle ilgili sorularınızı bize iletin.", fontWeight = FontWeight.SemiBold)
        Text("Adınızı, e-postanızı, konuyu ve mesajınızı yazıp Gönder'e basın.")
    }
}
