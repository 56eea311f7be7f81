/*
 * Renders the sign-in screen: a logo, status texts, a three-tab row and the input fields, with a
 * submit button that calls a different view-model method depending on the tab. The caller owns
 * every piece of input state, so typed values survive recomposition and tab switches. Tab index 0
 * is login, 1 is signup and 2 is license entry. The third text field is shared by all tabs,
 * serving as the password or as the license code. The submit button is disabled while the view
 * model reports loading.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralvefen.pro.R

/**
 * Draws the form from the caller-owned states and writes edits straight back into them. It keeps
 * no state of its own except the scroll position.
 */
@Composable
fun AuthScreenContent(
    padding: PaddingValues,
    viewModel: SubscriptionViewModel,
    selectedTab: MutableIntState,
    nameInput: MutableState<String>,
    emailInput: MutableState<String>,
    inputC: MutableState<String>
) {

    // The outer padding applies the caller's insets first, then a 24 dp margin inside them.
    // Vertical scrolling keeps the lower buttons reachable when the column is taller than the
    // screen.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(24.dp)
                .verticalScroll(rememberScrollState()),
        horizontalAlignment =
            Alignment.CenterHorizontally
    ) {

        // Fit scales the logo to the 350 dp width without changing its aspect ratio.
        Image(

            painter = painterResource(
                id = R.drawable.logo
            ),

            contentDescription = "YZ Futbol",

            modifier = Modifier.width(350.dp),

            contentScale = ContentScale.Fit
        )

        Text(
            "Yasal futbol bahisleri için AI analiz",
            style = MaterialTheme.typography.bodyLarge
        )

        Spacer(Modifier.height(24.dp))

        // When message is null nothing is drawn, and no space is reserved for it.
        viewModel.message.value?.let {

            Text(
                text = it,
                color = Color.Red,
                modifier = Modifier.padding(bottom = 8.dp)
            )
        }

        // The warning is shown in green under the red message, and both can be visible at the same
        // time.
        viewModel.warning.value?.let {

            Text(
                text = it,
                color = Color(0xFF27AE60),
                modifier = Modifier.padding(bottom = 8.dp)
            )
        }

        // The highlighted tab follows selectedTab, so a change made to it from outside also moves
        // the highlight.
        TabRow(
            selectedTabIndex =
                selectedTab.intValue
        ) {

            // The position of each title fixes its index, and the when blocks below rely on these
            // indices. Reordering this list changes which action each tab runs.
            listOf(
                "Giriş",
                "Kayıt",
                "Lisans"
            )
                .forEachIndexed {
                    // A click only stores the index. No input is cleared, so the email and the
                    // third field carry over from one tab to another.
                    index,
                    title ->

                    Tab(
                        selected =
                            selectedTab.intValue == index,
                        onClick = {
                            selectedTab.intValue =
                                index
                        },
                        text = { Text(title) }
                    )
                }
        }

        Spacer(Modifier.height(16.dp))

        // The username field exists only on signup. nameInput keeps its value while the field is
        // hidden and can be seen again after switching back.
        if (
            selectedTab.intValue == 1
        ) {

            OutlinedTextField(

                value =
                    nameInput.value,

                onValueChange = {
                    nameInput.value = it
                },

                modifier =
                    Modifier.fillMaxWidth(),

                label = {
                    Text("Kullanıcı adı")
                }
            )

            Spacer(
                Modifier.height(8.dp)
            )
        }

        // The email field appears on every tab. On the license tab its value is not sent anywhere.
        OutlinedTextField(

            value =
                emailInput.value,

            onValueChange = {
                emailInput.value = it
            },

            modifier =
                Modifier.fillMaxWidth(),

            label = {
                Text("E-posta")
            }
        )

        Spacer(
            Modifier.height(8.dp)
        )

        // On tabs 0 and 1 this value is sent as the password, and on tab 2 it is sent as the
        // license code.
        OutlinedTextField(

            value =
                inputC.value,

            onValueChange = {
                inputC.value = it
            },

            modifier =
                Modifier.fillMaxWidth(),

            label = {
                Text(
                    "Şifre veya Lisans Kodu"
                )
            }
        )

        // The password-reset link appears only on the login tab.
        if (
            selectedTab.intValue == 0
        ) {

            Spacer(
                Modifier.height(8.dp)
            )

            Row(
                modifier =
                    Modifier.fillMaxWidth(),
                horizontalArrangement =
                    Arrangement.End,
                verticalAlignment =
                    Alignment.Top
            ) {

                // Sends the email exactly as typed. This screen does no format or emptiness check
                // before the call.
                TextButton(
                    onClick = {

                        viewModel
                            .resetPassword(
                                email =
                                    emailInput
                                        .value
                                        .orEmpty()
                            )
                    }
                ) {

                    Text("Şifremi unuttum")
                }
            }
        }

        Spacer(Modifier.height(16.dp))

        // Each press reads the state values at the moment of the click, not the values from the
        // last composition.
        Button(

            onClick = {

                when (
                    selectedTab.intValue
                ) {

                    // Signup is the only action that sends the username field.
                    1 -> viewModel
                        .register(
                            name =
                                nameInput
                                    .value
                                    .orEmpty(),
                            email =
                                emailInput
                                    .value
                                    .orEmpty(),
                            password =
                                inputC
                                    .value
                                    .orEmpty()
                        )

                    // License validation sends only the shared third field.
                    2 -> viewModel
                        .validatePassword(
                            password =
                                inputC
                                    .value
                                    .orEmpty()
                        )

                    else -> viewModel
                        .login(
                            username =
                                emailInput
                                    .value
                                    .orEmpty(),
                            password =
                                inputC
                                    .value
                                    .orEmpty()
                        )
                }
            },

            modifier =
                Modifier.fillMaxWidth(),

            enabled =
                !viewModel
                    .isLoading()
        ) {

            // The label follows the same index mapping as the click handler. For example,
            // selectedTab 2 shows "Devam Et" and calls validatePassword.
            Text(
                when (
                    selectedTab.intValue
                ) {

                    1 -> "Kayıt Ol"
                    2 -> "Devam Et"
                    else -> "Giriş Yap"
                }
            )
        }

        // The resend-verification button appears only on the login tab. It sends the same email
        // field that login uses as the username.
        if (
            selectedTab.intValue == 0
        ) {

            Spacer(
                Modifier.height(8.dp)
            )

            TextButton(

                onClick = {

                    viewModel
                        .resendVerification(
                            email =
                                emailInput
                                    .value
                                    .orEmpty()
                        )
                },

                modifier =
                    Modifier.fillMaxWidth()
            ) {

                Text(
                    "Doğrulama mailini yeniden gönder"
                )
            }
        }
    }
}
