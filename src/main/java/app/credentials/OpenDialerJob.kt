/*
 * Reads settings from the local source. When they carry a contact phone, it emits an OpenDialer
 * effect with that phone; otherwise nothing is sent.
 */
package app.credentials

import appsettings.SettingsSource
import utils.onValueResult

class OpenDialerJob(val viewModel: InvalidCredentialsComponent) {
  suspend fun invoke() {
    viewModel.fetchSettingsUseCase.execute(SettingsSource.Local)
      .onValueResult?.let { settings ->
        val phone = settings
          .value
          .contact
          ?.phone
          ?.toString() ?: return@let
        viewModel.mutableEffect.trySend(OptionListEffect.OpenDialer(phone))
      }
  }
}
