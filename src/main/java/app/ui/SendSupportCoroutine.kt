/*
 * Submits the support form through the view model's repository and writes the outcome back into
 * the caller's Compose states. The sending flag rises before the request and always drops
 * afterwards, and the result message and error flag describe whatever happened.
 */
package app.ui

import androidx.compose.runtime.MutableState

suspend fun SendSupportCoroutine(
        viewModel: SubscriptionViewModel,
        sending: MutableState<Boolean>,
        resultMessage: MutableState<String?>,
        name: MutableState<String>,
        email: MutableState<String>,
        subject: MutableState<String>,
        message: MutableState<String>,
        isError: MutableState<Boolean>,
    ) {
        sending.value = true
        // Clearing the previous result hides the result card until this attempt finishes.
        resultMessage.value = null
        try {
            val resp = viewModel.repository.support(
                name = name.value,
                email = email.value,
                subject = subject.value,
                message = message.value
            )
            if (resp.success) {
                isError.value = false
                resultMessage.value = resp.message
                // Only subject and message are emptied; name and email keep their values.
                subject.value = ""
                message.value = ""
            } else {
                isError.value = true
                resultMessage.value = resp.error ?: "Gönderilemedi"
            }
        } catch (e: Exception) {
            isError.value = true
            // An exception without a message leaves resultMessage null, so no result card is
            // shown.
            resultMessage.value = e.message
        } finally {
            // Runs after success, failure and exception alike, so the send button is enabled
            // again.
            sending.value = false
        }
    }
