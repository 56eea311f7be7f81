/*
 * One two-argument function object whose behaviour is picked by kind. Kind 0 is a fold step that
 * compares each element of an emitting coroutine context with a collector's context, counting
 * matches, dropping to a huge negative total on a mismatch and throwing when the emitting job is
 * not the collector's job. The remaining kinds are composable bodies reached through the
 * no-argument invoke: each reads its state from boxed, skips when the composer reports nothing
 * changed, and keeps click handlers in remembered slots so they survive recomposition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package ui.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import app.navigation.AppSurfaceContent
import app.navigation.AuthRedirectLambda
import app.navigation.NavigationLambda
import app.navigation.NavigateToRouteLambda
import com.ralvefen.pro.MainActivity
import com.ralvefen.pro.data.FeaturedAnalysis
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.internal.ScopeCoroutine
import app.ui.ReportLambdas
import app.ui.ToggleModeLambda

/**
 * Each kind casts boxed to its own type (collector, activity, analysis, int state or boolean
 * state), so pairing boxed with the wrong kind fails with a ClassCastException on first use.
 */
class ScreenLambda(val boxed: Any?, val kind: Int) :
    Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Fold operation: accumulated is the running count and contextElement the next element; only
     * kind 0 supports it.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(accumulated: Any?, contextElement: Any?): Any? {
        when (kind) {
            0 -> {
                val count = (accumulated as Number).toInt()
                val element = contextElement as CoroutineContext.Element
                val key = element.key
                // The element stored under the same key in the collector's context, or null when
                // that context has none.
                val collectElement = (boxed as ContextCheckingCollector).collectorContext.get(key)
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    // Walk up through scoped coroutines to the job that really emits
                    var emissionParentJob: Job? = null
                    var current: Job? = element as Job
                    while (current != null) {
                        // E.g. an emitting ScopeCoroutine S whose parent is the collector's job J:
                        // S is skipped, J matches and no error is raised. A null parentHandle ends
                        // the walk with emissionParentJob null, which passes only when the
                        // collector has no job.
                        if (current === collectJob || current !is ScopeCoroutine<*>) {
                            emissionParentJob = current
                            break
                        }
                        val handle = (current as JobSupport).parentHandle
                        current = handle?.parent
                    }
                    if (emissionParentJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\t" +
                                "Emission from another coroutine is detected.\n\t\t" +
                                "Child of $emissionParentJob, expected child of $collectJob.\n\t\t" +
                                "FlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\t" +
                                "To mitigate this restriction please use 'channelFlow' builder " +
                                "instead of 'flow'"
                        )
                    }
                    // The job adds one only when the collector's context holds a job.
                    return if (collectJob != null) count + 1 else count
                }
                // Any other element must be the identical instance; one mismatch returns
                // Int.MIN_VALUE, and later +1 steps keep the total far below any real count, e.g.
                // MIN_VALUE + 2 after two more matches.
                return if (element !== collectElement) Int.MIN_VALUE else count + 1
            }
            else -> throw IllegalStateException("kind $kind is composed, not folded")
        }
    }

    /** Kinds 1 to 4 are composable content: the app's root, the featured title, the auth tabs and a dropdown icon. */
    @Composable
    operator fun invoke() {
        // Passes change flags 0, so (0 and 0xb) is never 2 and the bodies never skip when entered
        // this way.
        content(currentComposer, 0)
    }

    /**
     * composerArg is the composer and changed the change flags, as the compose compiler passes
     * them.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun content(composerArg: Any?, changed: Any?): Any? {
        when (kind) {
            1 -> {
                val composer = composerArg as Composer
                // Skips only when the masked flags equal 2 and the composer is skipping; every
                // kind below opens with the same test.
                if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val activity = boxed as MainActivity
                // Keyed on the login state, so the effect restarts when isLoggedIn changes between
                // compositions.
                LaunchedEffect(activity.getViewModel().isLoggedIn(), AuthRedirectLambda(activity))
                val navigateTo = NavigateToRouteLambda(activity)
                val logout = NavigationLambda(activity, 4)
                // Logged-in users start at the dashboard route, all others at auth.
                val startDestination = if (activity.getViewModel().isLoggedIn()) "dashboard" else "auth"
                MaterialTheme(
                    colorScheme = lightColorScheme(primary = Color(4281257073L)),
                    content = {
                            AppSurfaceContent(
                                activity,
                                navigateTo,
                                logout,
                                startDestination,
                            )
                    },
                )
                return Unit
            }
            2 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // A null analysis, or one whose is_today is not true, gets the second label.
                val analysis = boxed as FeaturedAnalysis?
                Text(
                    text = if (analysis?.is_today == true) "Günün Analizi" else "Geçmiş Analiz",
                )
                return Unit
            }
            3 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val mutableIntState = boxed as MutableIntState
                // The first tab is selected when the state holds 0 and the second when it holds 1;
                // any other value selects neither.
                val firstSelected = mutableIntState.intValue == 0
                composer.startReplaceableGroup(1531441342)
                var selectFirst = composer.rememberedValue()
                // Composer.Empty marks a slot with nothing stored yet, so the handler is built on
                // the first composition only and the same instance is reused afterwards; the
                // distinct group keys keep the two tabs' slots apart.
                if (selectFirst === Composer.Empty) {
                    selectFirst = ToggleModeLambda(mutableIntState, 0)
                    composer.updateRememberedValue(selectFirst)
                }
                composer.endReplaceableGroup()
                Tab(
                    selected = firstSelected,
                    onClick = selectFirst as () -> Unit,
                    text = { ReportLambdas.loginTabLabel(composer, 0) },
                )
                val secondSelected = mutableIntState.intValue == 1
                composer.startReplaceableGroup(1531444670)
                var selectSecond = composer.rememberedValue()
                if (selectSecond === Composer.Empty) {
                    selectSecond = ToggleModeLambda(mutableIntState, 1)
                    composer.updateRememberedValue(selectSecond)
                }
                composer.endReplaceableGroup()
                Tab(
                    selected = secondSelected,
                    onClick = selectSecond as () -> Unit,
                    text = { ReportLambdas.registerTabLabel(composer, 0) },
                )
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Every kind other than 1 to 3 lands here; the icon's expanded flag mirrors the
                // boxed state, and a value that is not a Boolean fails the cast.
                ExposedDropdownMenuDefaults.TrailingIcon(
                    expanded = (boxed as MutableState<*>).value as Boolean,
                )
                return Unit
            }
        }
    }
}
