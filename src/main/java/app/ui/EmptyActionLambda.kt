/*
 * A singleton no-op () -> Unit for callback slots that must do nothing.
 */
package app.ui

internal object EmptyActionLambda : () -> Unit {
    override fun invoke() {
    }
}
