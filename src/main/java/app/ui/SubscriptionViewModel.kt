package app.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralvefen.pro.RalveFenApp
import com.ralvefen.pro.data.AnalysisData
import com.ralvefen.pro.data.AnalysisSummary
import com.ralvefen.pro.data.ApiError
import com.ralvefen.pro.data.BetFocusOptions
import com.ralvefen.pro.data.ErrorContext
import com.ralvefen.pro.data.FeaturedAnalysis
import com.ralvefen.pro.data.PaymentMethodDto
import com.ralvefen.pro.data.PlanInfo
import com.ralvefen.pro.data.PurchaseRequestDto
import com.ralvefen.pro.data.Repository
import com.ralvefen.pro.data.UsdtQuoteResponse
import com.ralvefen.pro.data.UsageDto
import com.ralvefen.pro.data.UserDto
import com.ralvefen.pro.data.getMatchName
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
    val history = mutableStateOf<List<AnalysisSummary>>(emptyList())
    val analysesCount = mutableStateOf(5)

    // Plans state
    val plans = mutableStateOf<Map<String, PlanInfo>>(emptyMap())
    val analyses = mutableStateOf<List<FeaturedAnalysis>>(emptyList())
    val pageSize = mutableStateOf(5)
    val selectedPlanId = mutableStateOf<String?>(null)
    val paymentMethod = mutableStateOf("ceptepos")
    val paymentNote = mutableStateOf("")
    val planPaymentPending = mutableStateOf(false)
    val planPaymentDetails = mutableStateOf<UsdtQuoteResponse?>(null)
    val quoteLoading = mutableStateOf(false)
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
            loadAnalyses()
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

    fun isQuoteLoading(): Boolean = quoteLoading.value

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
     * Clears the stored token before resetting the UI state. Plans, payment fields and quoteLoading
     * are left as they are.
     */
    fun logout() {
        app.tokenStore.clear()
        loggedIn.value = false
        user.value = null
        error.value = null
        selectedAnalysisId.value = null
        searchText.value = ""
        history.value = emptyList()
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
        LoadAnalysesCoroutine(this)
    }

    fun loadPurchaseRequests() {
        viewModelScope.launch {
            fetchPurchaseRequests()
        }
    }

    private suspend fun fetchPurchaseRequests() {
        LoadPurchaseRequestsContinuation(this).invoke(viewModelScope)
    }

    private suspend fun loadPlans() {
        PlansLoader(this)
    }

    fun loadProfile() {
        viewModelScope.launch {
            fetchProfile()
        }
    }

    private suspend fun fetchProfile() {
        LoadProfileCoroutine(this)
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
        // A refused or failed quote leaves planPaymentDetails empty.
        quoteLoading.value = true
        try {
            planPaymentDetails.value = repository.usdtQuote(amount.toDouble()).takeIf { it.success }
        } catch (e: Exception) {
            planPaymentDetails.value = null
        } finally {
            quoteLoading.value = false
        }
    }

    // ── Auth and navigation ──

    /** The auth form's e-mail field goes in as username; see LoginCoroutine. */
    fun login(username: String, password: String) {
        viewModelScope.launch { LoginCoroutine(this@SubscriptionViewModel, username, password) }
    }

    fun register(name: String, email: String, password: String) {
        viewModelScope.launch { registerCoroutine(this@SubscriptionViewModel, name, email, password) }
    }

    fun resetPassword(email: String) {
        viewModelScope.launch(block = forgotPasswordBlock(email))
    }

    fun resendVerification(email: String) {
        viewModelScope.launch { resendVerification(this@SubscriptionViewModel, email) }
    }

    /** Asks the server to mail a sign-in link, in the style of forgotPasswordBlock. */
    fun sendMagicLink(email: String) {
        viewModelScope.launch {
            setLoading(true)
            resetState()
            try {
                val response = repository.magicLink(email)
                if (!response.success) throw Exception(response.error ?: "İşlem başarısız")
                setWarning(response.message ?: "Giriş bağlantısı gönderildi")
            } catch (e: Exception) {
                setMessage(ApiError.message(e, ErrorContext.LOGIN))
            } finally {
                setLoading(false)
            }
        }
    }

    /**
     * Licence tab. There is no licence server, so the check stays in force: no code is accepted,
     * nothing is unlocked and no key is stored.
     */
    fun validatePassword(password: String) {
        resetState()
        if (password.isBlank()) {
            setMessage("Lütfen lisans kodunu girin.")
        } else {
            setMessage("Lisans kodu doğrulanamadı.")
        }
    }

    // The error text is message (red), the success text warning (green).
    fun showError(msg: String?) = setMessage(msg)

    fun clearError() = setMessage(null)

    // ── Dashboard: usage, analysis, history ──
    val usage = mutableStateOf<UsageDto?>(null)
    val teamHome = mutableStateOf("")
    val teamAway = mutableStateOf("")
    val league = mutableStateOf("")
    val matchDate = mutableStateOf("")
    val betFocus = mutableStateOf(BetFocusOptions.DEFAULT)
    val analysisData = mutableStateOf<AnalysisData?>(null)
    val matchTitle = mutableStateOf("")
    // Position in history chosen under "Son Taranan"; -1 is none.
    val selectedFromHist = mutableStateOf(-1)
    // Counts analyses opened from the history; ScrollToLatestEffect scrolls to the result on a change.
    val analysisCount = mutableStateOf(0)

    fun analyze() {
        viewModelScope.launch { AnalyzeMatchAction(this@SubscriptionViewModel)() }
    }

    // "Yenile": profile and history.
    fun forceRefresh() {
        loadProfile()
        loadAnalyses()
    }

    fun getSelectedFromHistLabel(): String = history.value.getOrNull(selectedFromHist.value)?.getMatchName() ?: "(Seç)"

    fun fillFromSelection() {
        val item = history.value.getOrNull(selectedFromHist.value) ?: return
        teamHome.value = item.home_team
        teamAway.value = item.away_team
        league.value = item.league ?: ""
        matchDate.value = item.match_date ?: ""
    }

    // ── Home and featured ──
    // Today's analysis (home card) and the one opened on the featured screen; analyses holds the
    // past list, currentPage/totalPages its paging.
    val featuredAnalysis = mutableStateOf<FeaturedAnalysis?>(null)
    val selected = mutableStateOf<FeaturedAnalysis?>(null)
    val featuredLoading = mutableStateOf(false)

    // ── Pricing and purchase ──

    val paymentMethods = mutableStateOf<List<PaymentMethodDto>>(emptyList())
    val purchaseRequests = mutableStateOf<List<PurchaseRequestDto>>(emptyList())
    val phoneNumber = mutableStateOf("")
    val termsAccepted = mutableStateOf(false)
    // Minutes a CeptePOS payment link stays valid (plans and purchase-request replies carry it).
    val linkTtlMinutes = mutableStateOf(5)
}
