package app.credentials

import datasource.DataSource

class OpenDialerJob(val viewModel: OptionListViewModel) {
  suspend fun invoke() {
    // Reads locally stored settings only; the effect is published once for each mapped value.
    viewModel.fetchSettingsUseCase.fetchInfoBlocking(DataSource.Local)
      .map { settings ->
        val phone = settings
          .config
          .contactInfo()
          ?.phone
          .toString()
        viewModel.mutableEffect.value = OptionListEffect.OpenDialer(phone)
      }
  }
}
