package app.ui

import androidx.compose.runtime.MutableState

class SendSupportMessage(
    val appService: SubscriptionViewModel,
    val isSending: MutableState<Boolean>,
    val resultMessage: MutableState<String?>,
    val messageText: MutableState<String>,
    val userName: MutableState<String>,
    val userEmail: MutableState<String>,
    val contactInfo: MutableState<String>,
    val hasError: MutableState<Boolean>,

) {

    suspend fun send() {

        // The previous outcome is cleared before the request, so stale text is not shown while
        // sending.
        isSending.value = true
        resultMessage.value = null

        // The prefix is added only when missing (ignoring case), so resending an edited message
        // does not double it.
        val text =
            if (messageText.value.startsWith("[İletişim]", ignoreCase = true)) messageText.value
            else "[İletişim] ${messageText.value}"


        try {
            val res = appService.repository.support(
                userName.value,
                userEmail.value,
                text, contactInfo.value
            )

            if (res.success) {

                hasError.value = false

                resultMessage.value = res.message

                // Only a successful send clears the message and contact fields. Name and email are
                // kept.
                messageText.value = ""
                contactInfo.value = ""

            } else {
                hasError.value = true
                resultMessage.value = res.error ?: "Gönderilemedi"
            }

        } catch (e: Exception) {
            hasError.value = true
            // The exception message may be null.
            resultMessage.value = e.message
        } finally {
            // This runs even when the request throws, so the sending state is always reset.
            isSending.value = false
        }
    }

}
