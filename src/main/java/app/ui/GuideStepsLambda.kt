package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralvefen.pro.R

/**
 * Renders five numbered guide steps in call order, each as heading, body and screenshot, then a
 * tinted card whose content is InfoTipLambda. Reordering calls reorders
 * what users see, so keep each heading beside its body and image. Step 3 shows users both accepted
 * date formats as examples.
 */
internal val GuideStepsLambda: @Composable () -> Unit = {
    InfoBody("Aşağıdaki adımlar test hesabı ile alınan ekran görüntüleriyle hazırlanmıştır.")
    InfoSectionHeading("1. Giriş veya kayıt")
    InfoBody("E-posta ve şifrenizle giriş yapın veya yeni hesap oluşturun.")
    GuideImage(title = "Giriş ve kayıt ekranı", drawableRes = R.drawable.guide_01_login)
    InfoSectionHeading("2. Analiz paneli")
    InfoBody("Panelde hesap bilgisi, maç formu ve geçmiş analizler görünür.")
    GuideImage(title = "Analiz paneli genel görünüm", drawableRes = R.drawable.guide_02_panel)
    InfoSectionHeading("3. Maç bilgileri")
    InfoBody("Ev sahibi, deplasman, lig ve tarih girin. Tarih: 2026-06-05 veya 05.06.2026")
    GuideImage(title = "Maç bilgileri formu", drawableRes = R.drawable.guide_03_form)
    InfoSectionHeading("4. Sonuçları inceleyin")
    InfoBody("ANALİZ ET ile tahminleri görün. Geçmişten Aç ile kayıtlı analizlere dönün.")
    GuideImage(title = "Analiz sonuç ekranı", drawableRes = R.drawable.guide_04_result)
    InfoSectionHeading("5. Plan yükseltme")
    InfoBody("Daha yüksek limit ve bahis önerisi raporu için Uzman Tipster veya Pro Tipster planlarını inceleyin.")
    GuideImage(title = "Fiyatlandırma sayfası", drawableRes = R.drawable.guide_05_pricing)
    androidx.compose.material3.Card(
        modifier = Modifier.padding(top = 8.dp),
        colors = androidx.compose.material3.CardDefaults.cardColors(
            containerColor = androidx.compose.ui.graphics.Color(0xFFE8F8F0)
        ),
        content = InfoTipLambda
    )
}
