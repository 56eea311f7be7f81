package app.ui

/**
 * Each setter returns a lambda that writes its argument straight into the matching field of this
 * view model.
 */
internal fun SubscriptionViewModel.firstFieldSetter(): (String) -> Unit = { firstField.value = it }

internal fun SubscriptionViewModel.secondFieldSetter(): (String) -> Unit = { secondField.value = it }

internal fun SubscriptionViewModel.thirdFieldSetter(): (String) -> Unit = { thirdField.value = it }

internal fun SubscriptionViewModel.fourthFieldSetter(): (String) -> Unit = { fourthField.value = it }

internal fun SubscriptionViewModel.fifthFieldSetter(): (String) -> Unit = { fifthField.value = it }

internal fun SubscriptionViewModel.checkedSetter(): (Boolean) -> Unit = { checked.value = it }
