/*
 * Renders a subscription purchase-request form in Jetpack Compose, with every visible value read
 * from SubscriptionViewModel. PaymentMethodContent holds the view model, a plan key, one payment
 * method's details and a clipboard, and its Content function lays out in order the plan title, a
 * radio list of payment methods, a detail block chosen by the selected method id, a consent
 * checkbox and two action buttons. Text and checkbox input go back by writing phoneNumber and
 * termsAccepted on the view model directly. Radio and button clicks are handed to
 * PaymentClickAction and MainActionLambda objects built around the view model.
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
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.ralvefen.pro.data.PaymentMethodDto

/**
 * The method passed in is the single detail source for both the USDT block and the bank-transfer
 * block, whichever id is selected, and may be null, in which case neither detail block draws
 * anything.
 */
internal class PaymentMethodContent(
    private val viewModel: SubscriptionViewModel,
    private val planKey: String,
    private val method: PaymentMethodDto?,
    private val clipboard: ClipboardManager,
) {
    /**
     * Declared as an extension on ColumnScope, so it can only be called from inside a Column
     * content block, although its body lays everything out in a nested Column of its own.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = "Satın Alma Talebi",
                fontWeight = FontWeight.Bold,
            )
            // When the plans map has no entry for planKey, the raw key itself is shown as the plan
            // title.
            val planLabel = viewModel.plans.value[planKey]?.name ?: planKey
            Text(
                text = planLabel,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = "Ödeme Yöntemi",
                style = MaterialTheme.typography.bodySmall,
                fontWeight = FontWeight.SemiBold,
            )
            // The selection is matched by id against paymentMethod. A click runs PaymentClickAction
            // kind 4, which updates paymentMethod so the radio and the detail block below follow.
            viewModel.paymentMethods.value.forEach { pm ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Each row's RadioButton gets its own PaymentClickAction built with the row's
                    // method, so the handler knows which entry was tapped.
                    RadioButton(
                        selected = viewModel.paymentMethod.value == pm.id,
                        onClick = PaymentClickAction(4, viewModel, pm),
                    )
                    Column(modifier = Modifier.padding(start = 4.dp), verticalArrangement = Arrangement.Top) {
                        Text(pm.label, fontWeight = FontWeight.Medium)
                        // The grey description line appears only for methods that carry one, so
                        // rows can differ in height.
                        pm.description?.let {
                            Text(
                                text = it,
                                style = MaterialTheme.typography.bodySmall,
                                color = Color.Gray,
                            )
                        }
                    }
                }
            }
            // Only two method ids get a detail block in this when, and any other id, including
            // bank_transfer, falls through with nothing rendered here.
            when (viewModel.paymentMethod.value) {
                "usdt_trc20" -> {
                    Spacer(Modifier.height(8.dp))
                    // The whole USDT block, quote included, is skipped when no method details were
                    // supplied, even if usdt_trc20 is selected. When the method has no asset, the
                    // heading falls back to the TRC20USDT label.
                    method?.let { m ->
                        Text(
                            text = "${m.label} · ${m.asset ?: "TRC20USDT"}",
                            style = MaterialTheme.typography.bodyMedium,
                            fontWeight = FontWeight.Medium,
                        )
                        // The network line is omitted when the method has no network value.
                        m.network?.let { net ->
                            Text(
                                text = "Ağ: $net",
                                style = MaterialTheme.typography.bodySmall,
                                color = Color.Gray,
                            )
                        }
                        Spacer(Modifier.height(8.dp))
                        // While quoteLoading() is true, a progress row takes the place of the quote
                        // lines. The QR, address and hint below still render either way.
                        if (viewModel.quoteLoading.value) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // Only the height is fixed, so the width of the spinner follows
                                // its default size.
                                CircularProgressIndicator(modifier = Modifier.height(16.dp))
                                Text(
                                    text = " Kur hesaplanıyor...",
                                    style = MaterialTheme.typography.bodySmall,
                                    modifier = Modifier.padding(start = 8.dp),
                                )
                            }
                        } else {
                            // The quote data may be null before any quote is available, and then
                            // depositText is null and the fallback message is shown.
                            val usdtQuoteValue = viewModel.planPaymentDetails.value
                            val depositText = usdtQuoteValue?.deposit_text
                            // The fallback message appears unless both the deposit amount and the rate are known.
                            var quoteShown = false
                            if (depositText != null) {
                                val label = usdtQuoteValue?.deposit_label ?: "Yatırılması gereken tutar"
                                Text(
                                    text = "$label: $depositText",
                                    style = MaterialTheme.typography.bodySmall,
                                    fontWeight = FontWeight.SemiBold,
                                )
                                // Example: deposit_text present but usdt_try_rate null gives the
                                // deposit line and then the red fallback message below it, because
                                // quoteShown stays false.
                                val rate = viewModel.planPaymentDetails.value?.usdt_try_rate
                                if (rate != null) {
                                    // Two decimals in the default locale: a rate of 32.456 prints
                                    // as 32.46, or as 32,46 where the locale uses a decimal comma.
                                    val rateNum = String.format("%.2f", rate)
                                    // A missing rate_source becomes an empty string, so the rate
                                    // line still renders.
                                    val source = viewModel.planPaymentDetails.value?.rate_source ?: ""
                                    Text(
                                        text = "Kur: 1 USDT ≈ $rateNum ₺ ($source)",
                                        style = MaterialTheme.typography.bodySmall,
                                        color = Color.Gray,
                                        modifier = Modifier.padding(top = 4.dp),
                                    )
                                    quoteShown = true
                                }
                            }
                            if (!quoteShown) {
                                Text(
                                    text = "Kur alınamadı. Sipariş oluşturduktan sonra tutar Siparişlerim bölümünde gösterilir.",
                                    style = MaterialTheme.typography.bodySmall,
                                    color = Color(0xFFC0392B),
                                )
                            }
                        }
                        // The QR image loads from its URL in a 180 dp tall box, and Fit scaling
                        // keeps its aspect ratio inside that box. No content description is given.
                        m.qr_url?.let { qrUrl ->
                            Spacer(Modifier.height(8.dp))
                            AsyncImage(
                                model = qrUrl,
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(180.dp)
                                    .padding(vertical = 4.dp),
                                contentScale = ContentScale.Fit,
                            )
                        }
                        // The address, its heading and the copy button render together and only
                        // when an address exists.
                        m.address?.let { addr ->
                            Spacer(Modifier.height(8.dp))
                            Text(
                                text = "Yatırma adresi:",
                                style = MaterialTheme.typography.bodySmall,
                                fontWeight = FontWeight.SemiBold,
                            )
                            Text(
                                text = addr,
                                style = MaterialTheme.typography.bodySmall,
                            )
                            // Copies the exact address text to the clipboard, then passes a
                            // confirmation text to setWarning so the user gets feedback.
                            TextButton(
                                onClick = { clipboard.setText(AnnotatedString(addr)); viewModel.setWarning("Kopyalandı") },
                            ) {
                                Text("Kopyala")
                            }
                        }
                        // The reference hint is shown after the QR code and the address, and only
                        // when the method provides one.
                        m.reference_hint?.let { hint ->
                            Text(
                                text = hint,
                                style = MaterialTheme.typography.bodySmall,
                                color = Color.Gray,
                                modifier = Modifier.padding(top = 6.dp),
                            )
                        }
                    }
                }
                "ceptepos" -> {
                    // The phone field is only present while the ceptepos id is selected, but its
                    // value stays in the view model across method switches.
                    Spacer(Modifier.height(8.dp))
                    // The field shows phoneNumber from the view model, and each edit is stored there.
                    OutlinedTextField(
                        value = viewModel.phoneNumber.value,
                        onValueChange = { viewModel.phoneNumber.value = it },
                        label = { Text("Telefon numarası") },
                        placeholder = { Text("05xx xxx xx xx") },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
            // Bank transfer details are handled outside the when and also need non-null method
            // details. The three fields are joined with line breaks into one Text.
            if (viewModel.paymentMethod.value == "bank_transfer" && method != null) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = "${method.bank_name}\n${method.account_holder}\nIBAN: ${method.iban}",
                    style = MaterialTheme.typography.bodySmall,
                )
                method.reference_hint?.let { hint ->
                    Text(
                        text = hint,
                        style = MaterialTheme.typography.bodySmall,
                        color = Color.Gray,
                        modifier = Modifier.padding(top = 6.dp),
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
            // The consent row is shown for every payment method, whatever the selection.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The checked state comes from termsAccepted, and toggling stores the new value there.
                Checkbox(
                    checked = viewModel.termsAccepted.value,
                    onCheckedChange = { viewModel.termsAccepted.value = it },
                )
                Text(
                    text = "Ödeme sürecinde verdiğim bilgilerin işlenmesini kabul ediyorum.",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Spacer(Modifier.height(8.dp))
            // Both buttons use weight(1f), so they split the row width evenly with an 8 dp gap
            // between them.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Both buttons are disabled while viewModel.isLoading() returns true. They differ
                // only in the number, 4 or 5, passed to MainActionLambda.
                Button(
                    onClick = MainActionLambda(viewModel, 4),
                    modifier = Modifier.weight(1f),
                    enabled = !viewModel.isLoading(),
                ) {
                    Text("İptal")
                }
                Button(
                    onClick = MainActionLambda(viewModel, 5),
                    modifier = Modifier.weight(1f),
                    enabled = !viewModel.isLoading(),
                ) {
                    Text("Ödeme Talebini Oluştur")
                }
            }
        }
    }
}
