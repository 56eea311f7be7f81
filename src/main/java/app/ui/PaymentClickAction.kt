/*
 * Bundles several click handlers into one function object. An integer kind picks the handler, and
 * the receiver and argument are held as Any and cast back inside that kind's branch. The handlers
 * close a menu and then continue, open a URL, log out, start a plan purchase, pick a payment
 * method, or request payment. Callers must pair each kind with the receiver and argument types its
 * branch casts to.
 */
package app.ui

import androidx.compose.runtime.MutableState
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.ralvefen.pro.data.PaymentMethodDto
import com.ralvefen.pro.data.PurchaseRequestDto
import kotlinx.coroutines.launch

class PaymentClickAction(
    actionKind: Int,
    receiver: Any,
    argument: Any,
) : () -> Unit {

    /**
     * Logout shortcut: kind 2 with the navigation callback as receiver and the view model as
     * argument, matching the casts in branch 2.
     */
    constructor(viewModel: SubscriptionViewModel, navigation: () -> Unit) : this(2, navigation, viewModel)

    private val actionKind: Int = actionKind
    private val receiver: Any = receiver
    private val argument: Any = argument

    override fun invoke() {
        when (actionKind) {
            // Closes the menu before running the follow-up callback.
            0 -> {
                val onFinished = receiver as () -> Unit
                val menuExpanded = argument as MutableState<Boolean>
                menuExpanded.value = false
                onFinished.invoke()
            }
            // Hands the URL to an activity that handles ACTION_VIEW; startActivity throws
            // ActivityNotFoundException if there is none.
            1 -> {
                val url = receiver as String
                val context = argument as Context
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(intent)
            }
            // Logs out first, then runs the callback.
            2 -> {
                val viewModel = argument as SubscriptionViewModel
                val onFinished = receiver as () -> Unit
                viewModel.logout()
                onFinished.invoke()
            }
            3 -> {
                val viewModel = receiver as SubscriptionViewModel
                val planId = argument as String
                // Login is checked first, then configured methods; the purchase form is reset for
                // planId only when both checks pass.
                if (!viewModel.isLoggedIn()) {
                    viewModel.setMessage("Satın alma için önce giriş yapmalısınız.")
                } else if (viewModel.paymentMethods.value.isEmpty()) {
                    viewModel.setMessage("Ödeme yöntemi yapılandırılmamış.")
                } else {
                    viewModel.selectedPlanId.value = planId
                    viewModel.paymentNote.value = ""
                    val pm = viewModel.paymentMethods.value.firstOrNull()
                    // Defaults to the first configured method; for example, a list [x, y] selects
                    // x.id.
                    val methodId = pm?.id ?: "ceptepos"
                    viewModel.paymentMethod.value = methodId
                    viewModel.termsAccepted.value = false
                    viewModel.planPaymentDetails.value = null
                    // The new plan, method and cleared fields are all set before resetState and
                    // checkPlanStatus are called.
                    viewModel.resetState()
                    viewModel.checkPlanStatus()
                }
            }
            // Switches the payment method to the chosen one and rechecks the plan status.
            4 -> {
                val dto = argument as PaymentMethodDto
                val methodId = dto.id
                val viewModel = receiver as SubscriptionViewModel
                viewModel.paymentMethod.value = methodId
                viewModel.checkPlanStatus()
            }
            else -> {
                val requestId = (argument as PurchaseRequestDto).id
                val viewModel = receiver as SubscriptionViewModel
                viewModel.viewModelScope.launch { requestPaymentCoroutine(viewModel, requestId) }
            }
        }
    }
}
