package app.ui;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;
import androidx.compose.ui.window.SecureFlagPolicy;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public abstract class AnalysisOverlay {
    /**
     * There are five messages, so any index chosen into this list must stay in 0..4.
     */
    public static final List<String> loadingMessages = CollectionsKt.listOf("Maç bilgileri kontrol ediliyor...", "Takım formu analiz ediliyor...", "Yapay zeka tahminleri hesaplanıyor...", "Raporlar hazırlanıyor...", "Sonuçlar derleniyor...");

    /**
     * Shows a progress dialog that cannot be dismissed while visible is true, and composes nothing
     * otherwise.
     */
    public static final void analysisLoadingOverlay(boolean visible, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(1923416499);
        int dirty;
        // Bits 1 to 3 of changed carry the caller's knowledge of visible. When they are zero, the composer is
        // asked: 4 means changed, 2 means same.
        if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changed(visible) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // 0xb keeps the force bit and the changed and same bits. A result of 2 means visible is
        // unchanged and no recompose is forced, so the previous output can stand.
        if ((dirty & 0xb) == 2 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1923416499, dirty, -1, "com.ralvefen.pro.ui.AnalysisLoadingOverlay (AnalysisLoadingOverlay.kt:41)");
            }
            // The early exit still ends the restart group and sets the restart block, so the
            // function recomposes when visible turns true. The groups below are skipped, so their
            // remembered progress, message index and effect are dropped. Each showing starts again
            // at 0.02 and message 0.
            if (!visible) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope scope = restartComposer.endRestartGroup();
                if (scope != null) {
                    scope.updateScope((c, f) -> {
                        analysisLoadingOverlay(visible, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return Unit.INSTANCE;
                    });
                }
                return;
            }
            restartComposer.startReplaceableGroup(515498610);
            Object progressValue = restartComposer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (progressValue == companion.getEmpty()) {
                progressValue = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.02F);
                restartComposer.updateRememberedValue(progressValue);
            }
            MutableFloatState progress = (MutableFloatState) progressValue;
            restartComposer.endReplaceableGroup();
            restartComposer.startReplaceableGroup(515500652);
            Object messageIndexValue = restartComposer.rememberedValue();
            if (messageIndexValue == companion.getEmpty()) {
                messageIndexValue = SnapshotIntStateKt.mutableIntStateOf(0);
                restartComposer.updateRememberedValue(messageIndexValue);
            }
            MutableIntState currentMessageIndex = (MutableIntState) messageIndexValue;
            restartComposer.endReplaceableGroup();
            State<Float> animatedProgress = AnimateAsStateKt.animateFloatAsState(progress.getFloatValue(), null, 0.0F,
                    "analysisProgress", null, restartComposer, 3072, 22);
            Boolean key = visible;
            restartComposer.startReplaceableGroup(515506146);
            Object effectValue = restartComposer.rememberedValue();
            if (effectValue == companion.getEmpty()) {
                effectValue = LoadingProgressEffectKt.loadingProgressBlock(progress, currentMessageIndex);
                restartComposer.updateRememberedValue(effectValue);
            }
            Function2 effect = (Function2) effectValue;
            restartComposer.endReplaceableGroup();
            // The effect is keyed on visible. Leaving composition when visible turns false cancels it.
            EffectsKt.LaunchedEffect(key, effect, restartComposer, dirty & 0xe | 0x40);
            // The first two DialogProperties arguments are false, so a back press or an outside
            // tap does not dismiss the dialog.
            Function2<Composer, Integer, Unit> cardContent = (c, f) -> {
                AnalysisLoadingCardContentKt.AnalysisLoadingCard(animatedProgress, currentMessageIndex, c, 0);
                return Unit.INSTANCE;
            };
            AndroidDialog_androidKt.Dialog(() -> Unit.INSTANCE, new DialogProperties(false, false, SecureFlagPolicy.Inherit, false, true),
                    (Function2) ComposableLambdaKt.composableLambda(restartComposer, 89412988, true, cardContent),
                    restartComposer, 438, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                analysisLoadingOverlay(visible, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
