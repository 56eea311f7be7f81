/*
 * Renders one purchase request as a padded column that reads only fields of the request, with the
 * view model used only for its loading flag and the click action. A header row puts the title and
 * amount on the left and the status on the right. Below it come instructions chosen by payment
 * instruction type, then a countdown or expiry notice for the "ceptepos" method. Last comes a
 * full-width button that asks for a payment link.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralvefen.pro.data.PurchaseRequestDto

/**
 * Talep kartının içeriği: başlık ve durum satırı, ödeme talimatları,
 * CeptePOS link süresi ve varsa link isteme düğmesi.
 */
@Composable
fun ColumnScope.PurchaseRequestCardContent(
    request: PurchaseRequestDto,
    viewModel: SubscriptionViewModel,
) {
    Column(modifier = Modifier.padding(12.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Column {
                // A null plan name becomes empty, so the title still ends with a space, for
                // example "#12 ".
                val titleText = "#" +
                    request.id +
                    " " +
                    request.plan_name.orEmpty()
                Text(
                    text = titleText,
                    fontWeight = FontWeight.SemiBold,
                )
                // The amount passes through toInt(), so any fractional part is not shown, and the
                // label and amount are joined by a middle dot.
                val amountText = request.payment_method_label.orEmpty() + " · " +
                    request.final_amount.toInt() +
                    " " +
                    request.currency
                Text(
                    text = amountText,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The readable status label wins, and the raw status code is shown only when the label
            // is null.
            val statusText = request.status_label ?: request.status
            // A null expiry flag counts as not expired; the expired color matches the one used for
            // the "Link süresi doldu." notice below.
            val statusColor = if (request.is_link_expired == true) {
                Color(4293348412L)
            } else {
                Color(4281637083L)
            }
            Text(
                text = statusText,
                color = statusColor,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        val paymentInstructions = request.payment_instructions
        if (paymentInstructions != null) {
            val instructionType = paymentInstructions.type
            // A missing type shows nothing, and any type other than the two handled strings also
            // shows nothing.
            if (instructionType == null) {
                // Türü olmayan talimat gösterilmez.
            } else if (instructionType == "bank_transfer") {
                val bankText = "Havale: " +
                    paymentInstructions.reference +
                    " · " +
                    paymentInstructions.iban
                Text(
                    text = bankText,
                    modifier = Modifier.padding(top = 6.dp),
                    color = Color(4281089616L),
                    style = MaterialTheme.typography.bodySmall,
                )
            } else if (instructionType == "usdt_trc20") {
                // For this type, each of the three lines appears only when its field is non-null,
                // so the block can be empty or partial.
                val depositText = paymentInstructions.deposit_text
                if (depositText != null) {
                    val depositLabel = paymentInstructions.deposit_label
                    // When no label is sent, the fixed Turkish default label is used before the
                    // colon.
                    val depositLine = (depositLabel ?: "Yatırılması gereken tutar") + ": " + depositText
                    Text(
                        text = depositLine,
                        modifier = Modifier.padding(top = 6.dp),
                        color = Color(4281089616L),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                val address = paymentInstructions.address
                if (address != null) {
                    val addressLine = "Adres: " + address
                    Text(
                        text = addressLine,
                        modifier = Modifier.padding(top = 4.dp),
                        color = Color(4281089616L),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                val hint = paymentInstructions.hint
                if (hint != null) {
                    Text(
                        text = hint,
                        modifier = Modifier.padding(top = 4.dp),
                        color = Color.Gray,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
        // The countdown needs all three conditions: the "ceptepos" method, an active-link flag of
        // exactly true, and a positive seconds count, where null counts as zero.
        if (request.payment_method == "ceptepos" && request.is_link_active == true) {
            if ((request.seconds_remaining ?: 0) > 0) {
                // Whole minutes plus seconds padded to two digits. For example, 125 gives 2 and
                // "05", shown as "2:05". Minutes are not capped, so 3725 shows "62:05".
                val minutes = (request.seconds_remaining ?: 0) / 60
                val seconds = ((request.seconds_remaining ?: 0) % 60).toString().padStart(2, '0')
                val countdownText = "Link geçerli — kalan: " + minutes + ":" + seconds
                Text(
                    text = countdownText,
                    modifier = Modifier.padding(top = 6.dp),
                    color = Color(4294155282L),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // This check is independent of the countdown, so if both flags are true, both lines are
        // shown.
        if (request.payment_method == "ceptepos" && request.is_link_expired == true) {
            Text(
                text = "Link süresi doldu.",
                modifier = Modifier.padding(top = 6.dp),
                color = Color(4293348412L),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The spacer and button appear only when can_request_link is exactly true, and the button
        // stays disabled while the view model reports loading.
        if (request.can_request_link == true) {
            Spacer(Modifier.height(8.dp))
            Button(
                onClick = PaymentClickAction(5, viewModel, request),
                modifier = Modifier.fillMaxWidth(),
                enabled = !viewModel.isLoading(),
                content = { ReportLambdas.requestLinkButtonLabel(this, currentComposer, 0) },
            )
        }
    }
}

/** The link button's label (ReportLambdas.requestLinkButtonLabel). */
@Composable
fun RowScope.RequestLinkButtonLabel() {
    Text("Ödeme Linki İste")
}
