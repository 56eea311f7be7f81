/*
 * Holds the fixed focus keys with their Turkish labels and maps stored keys back to valid ones.
 * Unknown keys fall back to the "all" entry in both functions.
 */
package com.ralvefen.pro.data

object BetFocusOptions {
    const val DEFAULT = "all"

    // (anahtar, etiket) çiftleri
    val entries = listOf(
        Pair("all", "Tüm Analizler"),
        Pair("alt_ust", "Alt/Üst"),
        Pair("iy_alt_ust", "İY Alt/Üst"),
        Pair("kg", "KG Var/Yok"),
        Pair("ilk_yari", "İlk Yarı"),
        Pair("mac_sonucu", "Maç Sonucu"),
        Pair("iy_ms", "İY/MS"),
        Pair("korner", "Korner"),
        Pair("ev_gol", "Ev Sahibi Goller"),
        Pair("dep_gol", "Deplasman Goller"),
    )

    fun label(key: String): String =
        entries.firstOrNull { it.first == key }?.second ?: entries.first().second

    /**
     * For example, normalize(null) and normalize("xyz") both return "all".
     */
    fun normalize(key: String?): String =
        if (key != null && entries.any { it.first == key }) key else DEFAULT
}
