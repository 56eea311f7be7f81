/*
 * Part of the API stand-in: a local HTTP server that stands in for the app's backend, which cannot
 * be had here. The backend's match analysis is an AI service that is NOT rebuilt: this class derives
 * an analysis from the request itself (teams, league, date, bet focus). The same request always
 * gives the same analysis; a different request gives a different one. Nothing here is a real forecast.
 */
package apistub;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Unlike the backend's AI service, every figure here comes from a Random seeded with the first
 * eight bytes of a SHA-256 hash of the pipe-joined, lowercased request fields. analyze draws team
 * strengths, expected goals and corner counts from that Random in a fixed order, then builds the
 * report strings from them. Outcome probabilities are each side's share of home strength, away
 * strength and a draw weight. Over 2.5 and both-teams-score come from Poisson formulas on the
 * expected goals, and tip picks one suggestion for the focus. The premium flag only decides
 * whether that suggestion is returned or replaced by a lock flag and a fixed message.
 */
final class MatchAnalyst {
    /** Bet focus keys and labels, as in the app's BetFocusOptions. */
    static final Map<String, String> FOCUS = new LinkedHashMap<>();
    static {
        String[] kv = {"all", "Tüm Analizler", "alt_ust", "Alt/Üst", "iy_alt_ust", "İY Alt/Üst",
            "kg", "KG Var/Yok", "ilk_yari", "İlk Yarı", "mac_sonucu", "Maç Sonucu", "iy_ms", "İY/MS",
            "korner", "Korner", "ev_gol", "Ev Sahibi Goller", "dep_gol", "Deplasman Goller"};
        for (int i = 0; i < kv.length; i += 2) FOCUS.put(kv[i], kv[i + 1]);
    }
    static final String PREMIUM_MESSAGE = "Bahis önerisi raporu premium planlarda açılır.";
    private static final String[] STYLES = {"topa sahip olup oyunu sabırla kurmayı",
        "önde yüksek baskıyla erken top kazanmayı", "kanatlardan hızlı hücumlar geliştirmeyi",
        "kompakt savunup hızlı kontra ataklara çıkmayı", "duran toplarda etkili olmayı"};

    private MatchAnalyst() {}

    static String normalizeFocus(String key) {
        return key != null && FOCUS.containsKey(key) ? key : "all";
    }

    /** The analysis fields (AnalysisData) except match_result_status, which depends on the day it is read. */
    static Map<String, Object> analyze(String home, String away, String league, String date,
                                       String focus, boolean premium) {
        Random r = new Random(seed(home, away, league, date, focus));
        double hs = 1.0 + r.nextDouble() * 1.4;          // home strength, home advantage included
        double as = 0.8 + r.nextDouble() * 1.4;          // away strength
        double dw = 0.6 + 0.5 * Math.max(0, 1 - Math.abs(hs - as));
        double tot = hs + as + dw;
        double ph = round(hs / tot, 2), pa = round(as / tot, 2), pd = round(1 - ph - pa, 2);
        double xgH = round(0.5 + hs * 0.6 + r.nextDouble() * 0.3, 2);
        double xgA = round(0.3 + as * 0.6 + r.nextDouble() * 0.3, 2);
        double lambda = xgH + xgA;
        double over = round(1 - Math.exp(-lambda) * (1 + lambda + lambda * lambda / 2), 2);
        double btts = round((1 - Math.exp(-xgH)) * (1 - Math.exp(-xgA)), 2);
        double cAvg = round(8.5 + (hs + as - 2.6) * 1.2 + r.nextDouble() * 2 - 1, 1);
        double cMin = Math.floor(cAvg - 2 - r.nextInt(2)), cMax = Math.ceil(cAvg + 2 + r.nextInt(2));

        String lg = league.isBlank() ? "lig bilgisi verilmedi" : league;
        String day = date.isBlank() ? "bugün" : date;
        String fav = ph - pa > 0.1 ? home + " iç saha avantajıyla favori görünüyor."
            : pa - ph > 0.1 ? away + " deplasmanda olmasına rağmen bir adım önde görünüyor."
            : "İki takım birbirine yakın güçte; dengeli bir maç bekleniyor.";
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("prob_home", ph);
        a.put("prob_draw", pd);
        a.put("prob_away", pa);
        a.put("over_25", over);
        a.put("under_25", round(1 - over, 2));
        a.put("btts_yes", btts);
        a.put("btts_no", round(1 - btts, 2));
        a.put("corner_min", cMin);
        a.put("corner_max", cMax);
        a.put("corner_avg", cAvg);
        a.put("report_genel", String.format(Locale.ROOT,
            "%s - %s (%s, %s) maçının genel değerlendirmesi. Ev sahibi kazanır %%%d, beraberlik %%%d, "
                + "deplasman kazanır %%%d. %s Beklenen skor %d-%d civarında. Analiz odağı: %s.",
            home, away, lg, day, pct(ph), pct(pd), pct(pa), fav, Math.round(xgH), Math.round(xgA), FOCUS.get(focus)));
        a.put("report_taktik", String.format(Locale.ROOT,
            "%s evinde %s tercih edebilir. %s ise %s deneyecek. Orta saha mücadelesi ve ilk golü "
                + "atan taraf maçın gidişatını belirleyebilir.",
            home, STYLES[r.nextInt(STYLES.length)], away, STYLES[r.nextInt(STYLES.length)]));
        a.put("report_kadrolar", String.format(Locale.ROOT,
            "%s ve %s için canlı kadro verisi bu sürümde kullanılmıyor. Sakat ve cezalı oyuncuları "
                + "maç öncesi (%s) resmi kaynaklardan kontrol edin; kilit oyuncu eksikleri olasılıkları değiştirebilir.",
            home, away, day));
        a.put("report_istatistik", String.format(Locale.ROOT,
            "Beklenen gol: %s %.2f, %s %.2f (toplam %.2f). 2.5 Üst olasılığı %%%d, KG Var olasılığı %%%d. "
                + "Korner beklentisi %d-%d arası, ortalama %.1f.",
            home, xgH, away, xgA, lambda, pct(over), pct(btts), (int) cMin, (int) cMax, cAvg));
        if (premium) {
            a.put("report_oneri", tip(focus, home, away, ph, pd, pa, over, btts, xgH, xgA, cAvg, lg, day));
            a.put("report_oneri_locked", false);
            a.put("premium_message", null);
        } else {
            a.put("report_oneri", null);
            a.put("report_oneri_locked", true);
            a.put("premium_message", PREMIUM_MESSAGE);
        }
        return a;
    }

    private static String tip(String focus, String home, String away, double ph, double pd, double pa,
                              double over, double btts, double xgH, double xgA, double cAvg, String lg, String day) {
        String side = ph >= pa && ph >= pd ? "1" : pa >= pd ? "2" : "X";
        double sideP = Math.max(ph, Math.max(pd, pa));
        double iyOver = 1 - Math.exp(-(xgH + xgA) * 0.45);
        String iySide = Math.abs(ph - pa) < 0.12 ? "X" : side.equals("X") ? "X" : side;
        String pick;
        double p;
        switch (focus) {
            case "mac_sonucu": pick = "MS " + side; p = sideP; break;
            case "alt_ust": pick = over >= 0.5 ? "2.5 Üst" : "2.5 Alt"; p = Math.max(over, 1 - over); break;
            case "iy_alt_ust": pick = iyOver >= 0.6 ? "İY 0.5 Üst" : "İY 1.5 Alt";
                p = iyOver >= 0.6 ? iyOver : 0.55 + (0.6 - iyOver) / 2; break;
            case "kg": pick = btts >= 0.5 ? "KG Var" : "KG Yok"; p = Math.max(btts, 1 - btts); break;
            case "ilk_yari": pick = "İY " + iySide; p = iySide.equals("X") ? 0.42 : sideP * 0.8; break;
            case "iy_ms": pick = "İY " + iySide + " / MS " + side; p = sideP * 0.55; break;
            case "korner": pick = "Toplam korner " + (Math.floor(cAvg) - 0.5) + " Üst"; p = 0.6; break;
            case "ev_gol": case "dep_gol": {
                double xg = focus.equals("ev_gol") ? xgH : xgA, two = 1 - Math.exp(-xg) * (1 + xg);
                pick = (focus.equals("ev_gol") ? home : away) + (two >= 0.5 ? " 1.5" : " 0.5") + " Üst gol";
                p = two >= 0.5 ? two : 1 - Math.exp(-xg);
                break;
            }
            default: {
                List<Object[]> c = new ArrayList<>();
                c.add(new Object[]{"MS " + side, sideP});
                c.add(new Object[]{over >= 0.5 ? "2.5 Üst" : "2.5 Alt", Math.max(over, 1 - over)});
                c.add(new Object[]{btts >= 0.5 ? "KG Var" : "KG Yok", Math.max(btts, 1 - btts)});
                c.sort((x, y) -> Double.compare((double) y[1], (double) x[1]));
                pick = (String) c.get(0)[0];
                p = (double) c.get(0)[1];
            }
        }
        return String.format(Locale.ROOT,
            "%s odağında öneri (%s - %s, %s, %s): %s. Tahmini olasılık %%%d. Bu öneri istekten türetilmiş "
                + "bir değerlendirmedir; bahis kararları kişisel sorumluluktadır.",
            FOCUS.get(focus), home, away, lg, day, pick, pct(p));
    }

    private static long seed(String... parts) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(
                String.join("|", parts).toLowerCase(Locale.ROOT).trim().getBytes(StandardCharsets.UTF_8));
            long s = 0;
            for (int i = 0; i < 8; i++) s = (s << 8) | (h[i] & 0xff);
            return s;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static double round(double v, int places) {
        double f = Math.pow(10, places);
        return Math.round(v * f) / f;
    }

    private static int pct(double v) {
        return (int) Math.round(v * 100);
    }
}
