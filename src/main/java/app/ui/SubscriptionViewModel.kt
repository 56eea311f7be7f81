package app.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvefen.pro.RalveFenApp
import com.ralvefen.pro.data.PlanInfo
import com.ralvefen.pro.data.Repository
import com.ralvefen.pro.data.UserDto
import kotlinx.coroutines.launch

/**
 * Holds the Compose state for login, home filters, analyses and plans. Launches run in
 * viewModelScope, which uses the main dispatcher, so state writes stay on the UI thread.
 */
class SubscriptionViewModel(val app: RalveFenApp) : ViewModel() {

    // Auth state
    val loggedIn = mutableStateOf(app.tokenStore.token != null)
    val user = mutableStateOf<UserDto?>(null)
    val error = mutableStateOf<String?>(null)
    val loading = mutableStateOf(false)
    val refreshing = mutableStateOf(false)
    val message = mutableStateOf<String?>(null)
    val warning = mutableStateOf<String?>(null)

    // Home tab state
    val leagueFilter = mutableStateOf("")
    val dateFilter = mutableStateOf("")
    val selectedLeague = mutableStateOf("Trendyol Süper Lig")
    val teamFilter = mutableStateOf("")
    val selectedFilter = mutableStateOf("all")
    val selectedAnalysisId = mutableStateOf<String?>(null)
    val searchText = mutableStateOf("")

    // Analysis state
    val premiumFlag = mutableStateOf(false)
    val period = mutableStateOf<List<Any>>(emptyList())
    val analysesCount = mutableStateOf(5)

    // Plans state
    val plans = mutableStateOf<Map<String, PlanInfo>>(emptyMap())
    val analyses = mutableStateOf<List<Any>>(emptyList())
    val pageSize = mutableStateOf(5)
    val selectedPlanId = mutableStateOf<String?>(null)
    val paymentMethod = mutableStateOf("ceptepos")
    val paymentNote = mutableStateOf("")
    val planPaymentPending = mutableStateOf(false)
    val planPaymentDetails = mutableStateOf<Any?>(null)
    val hasPremium = mutableStateOf(false)
    val analysisPeriod = mutableStateOf<List<Any>>(emptyList())
    /**
     * Read once from the token store at construction. Later changes to the stored base URL do not
     * show up here.
     */
    val apiBaseUrl = mutableStateOf<String?>(app.tokenStore.apiBaseUrl)
    val usdtRequest = mutableStateOf<Any?>(null)
    val usdtRequestPlan = mutableStateOf<List<Any>>(emptyList())
    val currentPage = mutableStateOf(1)
    val totalPages = mutableStateOf(1)
    val paymentStatusId = mutableStateOf<Any?>(null)
    val processingPayment = mutableStateOf(false)
    val userId = mutableStateOf(0)

    // Lifecycle
    init {
        // Kotlin runs property initialisers and init in declaration order, so loggedIn is set
        // before this check. The profile loads only when a token was stored.
        if (isLoggedIn()) {
            loadProfile()
        }
        // Plans load whether or not the user is logged in.
        viewModelScope.launch {
            loadPlans()
        }
    }

    val repository: Repository
        get() = app.repository

    // Actions
    fun resetState() {
        setMessage(null)
        setWarning(null)
    }

    fun currentSearchText(): String = searchText.value

    fun isLoading(): Boolean = loading.value

    fun currentAnalyses(): List<Any> = analyses.value

    fun isPremium(): Boolean = hasPremium.value

    fun currentUser(): UserDto? = user.value

    fun isLoggedIn(): Boolean = loggedIn.value

    fun setMessage(msg: String?) {
        message.value = msg
    }

    fun setWarning(msg: String?) {
        warning.value = msg
    }

    fun setLoading(v: Boolean) {
        loading.value = v
    }

    /**
     * Clears the stored token before resetting the UI state. Plans, payment fields and hasPremium
     * are left as they are.
     */
    fun logout() {
        app.tokenStore.clear()
        loggedIn.value = false
        user.value = null
        error.value = null
        selectedAnalysisId.value = null
        searchText.value = ""
        period.value = emptyList()
        // Puts analysesCount back to 5, its initial value.
        analysesCount.value = 5
        resetState()
    }

    fun loadAnalyses() {
        viewModelScope.launch {
            fetchAnalyses()
        }
    }

    private suspend fun fetchAnalyses() {
    }

    fun loadPurchaseRequests() {
        viewModelScope.launch {
            fetchPurchaseRequests()
        }
    }

    private suspend fun fetchPurchaseRequests() {
    }

    private suspend fun loadPlans() {
    }

    fun loadProfile() {
        viewModelScope.launch {
            fetchProfile()
        }
    }

    private suspend fun fetchProfile() {
    }

    /**
     * With no plan selected, nothing changes. Any method other than usdt_trc20 clears
     * planPaymentDetails and stops there.
     */
    fun checkPlanStatus() {
        val planId = selectedPlanId.value ?: return

        // Non-USDT methods clear the payment details.
        if (paymentMethod.value != "usdt_trc20") {
            planPaymentDetails.value = null
            return
        }

        // The selected id may be missing from plans, for example before plans have loaded; then
        // nothing happens.
        val plan = plans.value[planId] ?: return
        val amount = plan.price_monthly
        // A monthly price of 0 or below skips the check.
        if (amount <= 0) return

        // The price check finishes after this method returns.
        viewModelScope.launch {
            checkPlanPrice(amount)
        }
    }

    private suspend fun checkPlanPrice(amount: Int) {
    }
}
