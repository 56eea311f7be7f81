package com.ralvefen.pro.data

// Values in (0, 1] are treated as fractions and scaled to percent.
private fun toPercent(v: Double): Int {
    // Values in (0, 1] are read as fractions, so 1.0 gives 100; anything above 1 is already a
    // percent, e.g. 0.456 -> 45.6 -> 46.
    val pct = if (v > 0.0 && v <= 1.0) v * 100.0 else v
    // rint rounds halves to even (12.5 -> 12); the clamp turns negatives into 0 and values over
    // 100 into 100.
    return Math.rint(pct).toInt().coerceIn(0, 100)
}

fun AnalysisData.probHomePct(): Int = toPercent(prob_home)
fun AnalysisData.probDrawPct(): Int = toPercent(prob_draw)
fun AnalysisData.probAwayPct(): Int = toPercent(prob_away)
fun AnalysisData.over25Pct(): Int = toPercent(over_25)
fun AnalysisData.under25Pct(): Int = toPercent(under_25)
fun AnalysisData.bttsYesPct(): Int = toPercent(btts_yes)
fun AnalysisData.bttsNoPct(): Int = toPercent(btts_no)
/**
 * toInt truncates toward zero, e.g. 8.9 -> 8.
 */
fun AnalysisData.cornerMinInt(): Int = corner_min.toInt()
fun AnalysisData.cornerMaxInt(): Int = corner_max.toInt()
fun AnalysisData.isMatchPending(): Boolean = match_result_status == "pending"
fun AnalysisData.isMatchNotFound(): Boolean = match_result_status == "not_found"
/**
 * A non-blank display text wins; otherwise a label is built from match_result; null when both are
 * blank or null.
 */
fun AnalysisData.matchResultLabel(): String? = match_result_display?.takeIf { it.isNotBlank() }
    ?: match_result?.takeIf { it.isNotBlank() }?.let { "Maç Sonuçlandı — Sonuç: $it" }

// Label of a history entry, e.g. in the "Son Taranan" list.
fun AnalysisSummary.getMatchName(): String = "$home_team vs $away_team"

// Accepts yyyy-MM-dd as is; converts d.M.yyyy (with '.', '/' or '-') to yyyy-MM-dd.
fun normalizeMatchDate(input: String): String {
    val t = input.trim()
    if (t.isEmpty()) return ""
    if (t.matches(Regex("^\\d{4}-\\d{2}-\\d{2}$"))) return t
    // Day comes before month; input that fits neither form is returned trimmed but otherwise
    // unchanged.
    val match = Regex("^(\\d{1,2})[./-](\\d{1,2})[./-](\\d{4})$").matchEntire(t) ?: return t
    val (day, month, year) = match.destructured
    // Zero-pads month and day, so day 5, month 3 gives yyyy-03-05.
    return String.format("%s-%02d-%02d", year, month.toInt(), day.toInt())
}
