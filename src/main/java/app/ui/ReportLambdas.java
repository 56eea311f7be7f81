/*
 * Holds composable lambdas that are created once, when the class loads, and reused at every call
 * site. Each comes from composableLambdaInstance with its own fixed integer key and tracking off.
 * Some wrap lambdas that other classes expose through getters. Others adapt a composable function
 * to the slot shape a caller needs: Function2 for slots with no receiver, Function3 with a
 * RowScope receiver for row content.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ReportLambdas {
    public static final ComposableLambda headerLogo =
            ComposableLambdaKt.composableLambdaInstance(607488372, false, HeaderLogoImageKt.getHeaderLogoImage());

    /**
     * This field and registerTabLabel both take their lambdas from ToggleModeLambdaKt, and each
     * reads its own getter once during class initialisation.
     */
    public static final ComposableLambda loginTabLabel =
            ComposableLambdaKt.composableLambdaInstance(-330069319, false, ToggleModeLambdaKt.getLoginTabLabel());

    public static final ComposableLambda registerTabLabel =
            ComposableLambdaKt.composableLambdaInstance(1382177392, false, ToggleModeLambdaKt.getRegisterTabLabel());

    public static final ComposableLambda transparentLogo =
            ComposableLambdaKt.composableLambdaInstance(-1533515120, false, TransparentLogoImageKt.getTransparentLogoImage());

    public static final ComposableLambda loadingIndicatorCard =
            ComposableLambdaKt.composableLambdaInstance(-1627507588, false, LoadingIndicatorCardKt.getLoadingIndicatorCard());

    public static final ComposableLambda noMatchCard =
            ComposableLambdaKt.composableLambdaInstance(-320085782, false, NoMatchCardLambdaKt.getNoMatchCardLambda());

    /**
     * A Function2 with no receiver fits any plain composable slot. It forwards the composer and
     * the changed flags to EmptyResultText unchanged.
     */
    public static final ComposableLambda emptyResultText =
            ComposableLambdaKt.composableLambdaInstance(1972570185, false, 
                    (kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit>)
                    (composer, changed) -> {
                        EmptyResultTextKt.EmptyResultText(composer, changed);
                        return kotlin.Unit.INSTANCE;
                    });

    /**
     * Same no-receiver shape as emptyResultText, delegating to DeleteIcon.
     */
    public static final ComposableLambda deleteIcon =
            ComposableLambdaKt.composableLambdaInstance(878305489, false, 
                    (kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit>)
                    (composer, changed) -> {
                        DeleteIconKt.DeleteIcon(composer, changed);
                        return kotlin.Unit.INSTANCE;
                    });

    /**
     * The RowScope receiver is passed through, so BackButtonText can use row-only modifiers from
     * the calling row.
     */
    public static final ComposableLambda backButtonText =
            ComposableLambdaKt.composableLambdaInstance(-1293472325, false, 
                    (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit>)
                    (scope, composer, changed) -> {
                        BackButtonTextKt.BackButtonText(scope, composer, changed);
                        return kotlin.Unit.INSTANCE;
                    });

    /**
     * Delegates to a function kept beside the purchase request card code rather than in its own
     * file, with the same RowScope forwarding as backButtonText.
     */
    public static final ComposableLambda requestLinkButtonLabel =
            ComposableLambdaKt.composableLambdaInstance(561586675, false,
                    (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit>)
                    (scope, composer, changed) -> {
                        PurchaseRequestCardContentKt.RequestLinkButtonLabel(scope, composer, changed);
                        return kotlin.Unit.INSTANCE;
                    });
}
