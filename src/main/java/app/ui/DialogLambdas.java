/*
 * Holds composable lambdas that are built once, when the class loads, and shared by every caller.
 * Each is created by composableLambdaInstance under a fixed integer key with tracking set to
 * false. Some wrap a lambda that another class supplies through a getter. The rest forward their
 * scope, composer and changed flags unchanged to a content object or composable function, then
 * return Unit.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogLambdas {
    public static final ComposableLambda logoImage =
            ComposableLambdaKt.composableLambdaInstance(-308481899, false, LogoImageLambdaKt.getLogoImageLambda());

    /**
     * The Function3 cast gives this lambda a RowScope receiver, so it can only be placed in slots
     * that supply one.
     */
    public static final ComposableLambda plansButtonText =
            ComposableLambdaKt.composableLambdaInstance(1712212837, false, 
                    (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit>)
                    (scope, composer, changed) -> {
                        PlansButtonTextLambda.INSTANCE.invoke(scope, composer, changed);
                        return kotlin.Unit.INSTANCE;
                    });

    /**
     * This one takes a ColumnScope receiver, unlike the RowScope of plansButtonText. Passing
     * changed through unaltered lets the callee decide for itself whether it can skip.
     */
    public static final ComposableLambda noAnalysisTodayText =
            ComposableLambdaKt.composableLambdaInstance(217694962, false, 
                    (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.ColumnScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit>)
                    (scope, composer, changed) -> {
                        NoAnalysisTodayTextLambda.INSTANCE.invoke(scope, composer, changed);
                        return kotlin.Unit.INSTANCE;
                    });

    public static final ComposableLambda noHistoryText =
            ComposableLambdaKt.composableLambdaInstance(1440826144, false, 
                    (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.ColumnScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit>)
                    (scope, composer, changed) -> {
                        NoHistoryTextLambda.INSTANCE.invoke(scope, composer, changed);
                        return kotlin.Unit.INSTANCE;
                    });

    /**
     * The getter runs once, during static initialisation, so this field keeps whatever lambda it
     * returned at that moment.
     */
    public static final ComposableLambda loadMoreButtonLabel =
            ComposableLambdaKt.composableLambdaInstance(-646577393, false, HomeScreenContentKt.getLoadMoreButtonLabel());

    /**
     * Like plansButtonText, this takes a RowScope receiver and only forwards its arguments to the
     * composable that draws the content.
     */
    public static final ComposableLambda homeBackButtonContent =
            ComposableLambdaKt.composableLambdaInstance(-357972456, false, 
                    (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit>)
                    (scope, composer, changed) -> {
                        HomeBackButtonContentKt.HomeBackButtonContent(scope, composer, changed);
                        return kotlin.Unit.INSTANCE;
                    });
}
