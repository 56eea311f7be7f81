/*
 * Sends a support request through the view model's repository, reading the form fields from shared
 * Compose states and writing the sending flag, result text and error flag back into them.
 */
package app.ui

import androidx.compose.runtime.MutableState

class SendSupportMessage(
    val viewModel: SubscriptionViewModel,
    val isSending: MutableState<Boolean>,
    val resultMessage: MutableState<String?>,
    val subject: MutableState<String>,
    val name: MutableState<String>,
    val email: MutableState<String>,
    val message: MutableState<String>,
    val hasError: MutableState<Boolean>,

) {

    suspend fun send() {

        isSending.value = true
        resultMessage.value = null

        // Adds the tag only when the subject does not already start with it, ignoring case, so a
        // resent subject never carries the tag twice.
        val text =
            if (subject.value.startsWith("[İletişim]", ignoreCase = true)) subject.value
            else "[İletişim] ${subject.value}"


        try {
            val res = viewModel.repository.support(
                name.value,
                email.value,
                text, message.value
            )

            if (res.success) {

                hasError.value = false

                resultMessage.value = res.message

                // Only subject and message are cleared on success; name and email stay filled for
                // the next request.
                subject.value = ""
                message.value = ""

            } else {
                hasError.value = true
                resultMessage.value = res.error ?: "Gönderilemedi"
            }

        } catch (e: Exception) {
            hasError.value = true
            resultMessage.value = e.message
        } finally {
            // Runs after success, failure or a caught exception, so the sending flag is reset
            // whichever branch ran.
            isSending.value = false
        }
    }

}
