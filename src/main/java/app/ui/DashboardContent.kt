/*
 * Draws the dashboard's single scrolling column from SubscriptionViewModel state. The order is
 * usage, messages, match inputs, dropdowns, the action buttons, an optional loading card, the
 * analysis result and the history list. Text fields write each keystroke straight back into view
 * model states. Buttons and menu items call analyze, forceRefresh or fillFromSelection, and the
 * result block appears once analysisData holds a value. The scroll position, history-menu
 * expansion, header offset and selected tab are handed in by the caller, so they outlive each
 * recomposition of invoke. Only the bet-focus menu's open flag is created and remembered here.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material.icons.filled.TrackChanges
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import com.ralvefen.pro.data.bttsYesPct
import com.ralvefen.pro.data.cornerMaxInt
import com.ralvefen.pro.data.cornerMinInt
import com.ralvefen.pro.data.getMatchName
import com.ralvefen.pro.data.isMatchNotFound
import com.ralvefen.pro.data.isMatchPending
import com.ralvefen.pro.data.matchResultLabel
import com.ralvefen.pro.data.over25Pct
import com.ralvefen.pro.data.probAwayPct
import com.ralvefen.pro.data.probDrawPct
import com.ralvefen.pro.data.probHomePct

/**
 * DashboardScreen Scaffold gövdesindeki dashboard içeriği.
 */
class DashboardContent(
    private val scrollState: ScrollState,
    private val viewModel: SubscriptionViewModel,
    private val showDropdown: MutableState<Boolean>,
    private val headerOffset: MutableIntState,
    private val selectedTab: MutableIntState,
) {
    /**
     * Builds the whole screen in one Column whose children appear in call order, and reads view
     * model state on every recomposition. The padding argument holds the insets the enclosing
     * Scaffold passes to its body.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The Scaffold padding comes before verticalScroll, so those insets stay outside the
        // scrolling area. The 16.dp after it is inside the scrolled content and moves with it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(scrollState)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
        ) {

            // Kullanım kartı
            if (viewModel.usage.value != null) {
                Card(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                ) {
                    // The card is shown only while usage holds a value, and that value is passed
                    // on for display.
                    UsageCardContent(viewModel, viewModel.usage.value!!)(this)
                }
            }

            // Hata mesajı
            if (viewModel.message.value != null) {
                // Message and warning are checked separately, so both can show at once, with the
                // red one first.
                Text(viewModel.message.value!!, color = Color.Red, modifier = Modifier.padding(bottom = 8.dp))
            }
            // Bilgi mesajı
            if (viewModel.warning.value != null) {
                // A null warning hides this line entirely, and no empty space is left for it.
                Text(viewModel.warning.value!!, color = Color(0xFF27AE60), modifier = Modifier.padding(bottom = 8.dp))
            }

            // Takım girişleri
            OutlinedTextField(
                value = viewModel.teamHome.value,
                onValueChange = { value -> viewModel.teamHome.value = value },
                label = { Text("Ev Sahibi Takım") },
                modifier = Modifier.fillMaxWidth(),
            )
            // Each input is separated by an 8.dp spacer, and every field takes the full width.
            Spacer(Modifier.height(8.dp))
            OutlinedTextField(
                value = viewModel.teamAway.value,
                onValueChange = { value -> viewModel.teamAway.value = value },
                label = { Text("Deplasman Takım") },
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(8.dp))
            OutlinedTextField(
                value = viewModel.league.value,
                onValueChange = { value -> viewModel.league.value = value },
                label = { Text("Lig (Opsiyonel)") },
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(8.dp))
            // The date is stored exactly as typed. The label only states the expected
            // year-month-day form; nothing in this column parses it.
            OutlinedTextField(
                value = viewModel.matchDate.value,
                onValueChange = { value -> viewModel.matchDate.value = value },
                label = { Text("Tarih (AAAA-AA-GG)") },
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(8.dp))
            // Because this flag is remembered here rather than passed in like showDropdown, it
            // keeps its value across recompositions but starts closed again whenever this content
            // re-enters composition.
            val betFocusOpen = remember { mutableStateOf(false) }
            // The box toggles betFocusOpen itself, and BetFocusDropdown receives the same state
            // holder rather than a copy of its value.
            ExposedDropdownMenuBox(expanded = betFocusOpen.value, onExpandedChange = { betFocusOpen.value = it }) {
                BetFocusDropdown(viewModel, betFocusOpen)
            }
            Spacer(Modifier.height(8.dp))

            // Son taranan listesi
            ExposedDropdownMenuBox(
                expanded = showDropdown.value,
                onExpandedChange = { newExpanded -> showDropdown.value = newExpanded },
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The field cannot be typed into, so onValueChange does nothing. It only shows the
                // label for the current selection and anchors the menu through menuAnchor.
                OutlinedTextField(
                    value = viewModel.getSelectedFromHistLabel(),
                    onValueChange = {},
                    readOnly = true,
                    label = { Text("Son Taranan") },
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = showDropdown.value) },
                    modifier = Modifier.menuAnchor().fillMaxWidth(),
                )
                // The menu shares showDropdown with the box and the trailing icon, so dismissing
                // it also resets the arrow.
                ExposedDropdownMenu(
                    expanded = showDropdown.value,
                    onDismissRequest = { showDropdown.value = false },
                ) {
                    // The placeholder entry sets the index to -1 and does not call
                    // fillFromSelection, so the team, league and date fields keep whatever they
                    // currently hold.
                    DropdownMenuItem(
                        text = { Text("(Seç)") },
                        onClick = {
                            viewModel.selectedFromHist.value = -1
                            showDropdown.value = false
                        },
                    )
                    // The selection is stored as a position in history, not as the item
                    // itself.
                    for (idx in 0 until viewModel.history.value.size) {
                        // Picking an entry first stores its index, then calls fillFromSelection,
                        // and closes the menu last. Each item's text is read from history when the
                        // menu is composed.
                        DropdownMenuItem(
                            text = { Text(viewModel.history.value[idx].getMatchName()) },
                            onClick = {
                                viewModel.selectedFromHist.value = idx
                                viewModel.fillFromSelection()
                                showDropdown.value = false
                            },
                        )
                    }
                }
            }

            Spacer(Modifier.height(12.dp))

            // Analiz yap
            Button(
                onClick = { viewModel.analyze() },
                modifier = Modifier.fillMaxWidth(),
                enabled = !viewModel.isLoading(),
            ) {
                // While isLoading is true, the button is disabled and shows an 18.dp spinner with
                // a working label. Otherwise it shows the plain action text.
                if (viewModel.isLoading()) {
                    CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                    Spacer(Modifier.width(8.dp))
                    Text("Çalışıyor…")
                } else {
                    Text("ANALİZ YAP")
                }
            }

            Spacer(Modifier.height(8.dp))

            // Yenile
            TextButton(
                onClick = { viewModel.forceRefresh() },
                modifier = Modifier.fillMaxWidth(),
                enabled = !viewModel.isLoading(),
            ) {
                // Refresh uses the same isLoading condition as the analyze button, so neither can
                // be clicked while loading.
                Text("Yenile")
            }

            // Premium analiz kartı (yükleme sürerken)
            val isDummyCard = viewModel.premiumFlag
            // Both names refer to the view model's state holders themselves. Reading their value
            // below makes this content recompose when either changes.
            val dummyAnalysisForCard = viewModel.analysisData
            // The grey loading card needs all three conditions at once: loading is on, an analysis
            // is already present, and premiumFlag is true. Loading with no earlier analysis shows
            // nothing here.
            if (viewModel.isLoading()) {
                if (dummyAnalysisForCard.value != null && isDummyCard.value) {

                    Spacer(Modifier.height(20.dp))
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = Color(0xFFECF0F1)),
                    ) {
                        // LoadingIndicatorCard fills the card; its colour comes from the container
                        // set just above.
                        LoadingIndicatorCard()
                    }
                }
            }

            // Analiz varsa göster
            val analysis = viewModel.analysisData.value
            // The analysis is read once into a local, so the null check smart-casts it and every
            // part below uses the same snapshot.
            if (analysis != null) {
                Spacer(Modifier.height(20.dp))

                // Başlık
                val localHeader = viewModel.matchTitle.value

                // Writes the header's vertical offset in pixels into headerOffset on every layout pass
                // of the header; ScrollToLatestEffect scrolls there.
                Text(
                    localHeader,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier.onGloballyPositioned { coords ->
                        headerOffset.intValue = coords.positionInParent().y.toInt()
                    },
                )
                Spacer(Modifier.height(12.dp))

                // When premiumFlag is true, only the status banners are skipped. The probability
                // circles, mini stats, tabs and report are still drawn from the same analysis.
                if (!isDummyCard.value) {
                // Maç sonucu banner (daha önce tamamlanmış maçlar)
                val resultLabel = analysis.matchResultLabel()
                // Banner choice is ordered. A non-null result label wins, otherwise a pending
                // match gets the yellow notice, otherwise a not-found match gets the warning, and
                // if none applies no banner is shown.
                if (resultLabel != null) {
                    Card(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                        colors = CardDefaults.cardColors(containerColor = Color(0xFFE8F8F0)),
                    ) {
                        MatchResultContent(resultLabel)
                    }
                } else if (analysis.isMatchPending()) {
                    Card(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                        colors = CardDefaults.cardColors(containerColor = Color(0xFFFEF9E7)),
                    ) {
                        Column(modifier = Modifier.padding(14.dp)) {
                            Text("📅", fontSize = 20.sp)
                            Text(
                                "Maç Henüz Oynanmadı",
                                fontWeight = FontWeight.Bold,
                                color = Color(0xFF92400E),
                                fontSize = 14.sp,
                            )
                            Text(
                                "Bu maçın gerçek sonucu henüz belli değil. Analiz tahminlere dayanıyor — gerçek sonuç yalnızca maç başladıktan sonra bildirilebilir.",
                                color = Color(0xFF78350F),
                                fontSize = 13.sp,
                            )
                        }
                    }
                } else if (analysis.isMatchNotFound()) {
                    Card(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                        colors = CardDefaults.cardColors(containerColor = Color(0xFFFEF9E7)),
                    ) {
                        Column(modifier = Modifier.padding(14.dp)) {
                            Text("⚠️ Maç / şampiyonada bulunamadı", fontWeight = FontWeight.Bold, color = Color(0xFF92400E))
                            Spacer(Modifier.height(4.dp))
                            Text(
                                "Lig, isim ve tarihi kontrol edin.",
                                fontSize = 13.sp,
                                color = Color(0xFF78350F),
                            )
                        }
                    }
                }
                } // end if (!isDummyCard.value)

                // Puanlar
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The three circles are home win, draw and away win, labelled 1, X and 2, each
                    // with the percentage from its probability helper.
                    StatCircle("1", analysis.probHomePct(), Color(0xFF2ECC71))
                    StatCircle("X", analysis.probDrawPct(), Color(0xFFF1C40F))
                    StatCircle("2", analysis.probAwayPct(), Color(0xFFE74C3C))
                }
                Spacer(Modifier.height(12.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top,
                ) {
                    MiniStat("2.5 Üst", "${analysis.over25Pct()}%")
                    MiniStat("KG Var", "${analysis.bttsYesPct()}%")
                    // The corner figure joins the two integers with a dash; a minimum of 8 and a
                    // maximum of 11 shows as "8-11".
                    MiniStat("Korner", analysis.cornerMinInt().toString() + "-" + analysis.cornerMaxInt().toString())
                }

                Spacer(Modifier.height(16.dp))

                // ===== Sekmeler =====
                val tabs = listOf(
                    ReportTab(Icons.Default.Description, "Genel"),
                    ReportTab(Icons.Default.TrackChanges, "Taktik"),
                    ReportTab(Icons.Default.Groups, "Kadro"),
                    ReportTab(Icons.Default.BarChart, "İstatistik"),
                    ReportTab(Icons.Default.Lightbulb, "Bahis Önerisi"),
                )
                // The tab list is rebuilt on each recomposition with five entries, so valid
                // indices run from 0 (Genel) to 4 (Bahis Önerisi). TabRowContent gets the
                // selectedTab holder itself, not just its current index.
                TabRow(
                    selectedTabIndex = selectedTab.intValue,
                    tabs = {
                        TabRowContent(selectedTab = selectedTab, tabs = tabs)
                    },
                )

                Card(
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                ) {
                    // The report card takes the same selectedTab holder, so the tab row and the
                    // report text are driven by one shared value.
                    ReportTextLambda(analysis, selectedTab)(this)
                }
            }

            // Tarihçe (varsa)
            val history = viewModel.history.value
            // The whole history section, heading included, is omitted when history holds an empty
            // list.
            if (history.isNotEmpty()) {
                Spacer(Modifier.height(20.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Default.History, null)
                    Text(" Geçmiş Analizler", fontWeight = FontWeight.Bold)
                }
                // take returns the whole list when the limit is at least the history size. A
                // negative analysesCount would make take throw.
                val limit = viewModel.analysesCount.value
                for (item in history.take(limit)) {
                    Card(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    ) {
                        // Each visible history entry gets its own card, built with the entry and
                        // the view model.
                        DashboardAnalysisCard(item, viewModel)(this)
                    }
                }
                // The load-more button appears only while some entries are hidden past the limit.
                if (history.size > limit) {
                    // The label counts at most five of the entries still hidden. With 12 entries
                    // and limit = 10 it reads "2 daha yükle"; with limit = 5 it reads "5 daha yükle".
                    val toShow = minOf(5, history.size - limit)
                    // The button text is computed here from toShow, while the click handler from
                    // MainActionLambda is built from the view model and 3 only, so the handler
                    // does not receive that count.
                    TextButton(
                        onClick = MainActionLambda(viewModel, 3),
                        modifier = Modifier.fillMaxWidth(),
                    ) { Text("${toShow} daha yükle") }
                }
            }
        }
    }
}

/** The result banner's text: the server's result label, bold and green. */
@Composable
private fun MatchResultContent(label: String) {
    // The 14.dp padding matches the inner padding of the pending and not-found banners, so all
    // three banner kinds line up.
    Text(label, modifier = Modifier.padding(14.dp), fontWeight = FontWeight.Bold, color = Color(0xFF1E8449))
}
