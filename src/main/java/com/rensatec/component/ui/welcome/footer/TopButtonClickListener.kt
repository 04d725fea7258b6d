/*
 * On each click, fires topButtonClick on the footer's view model with the stored config; the
 * clicked view is not read.
 */
package com.rensatec.component.ui.welcome.footer

import android.view.View
import app.welcome.WelcomeFooterConfig
import app.welcome.WelcomeFooterViewModel

class TopButtonClickListener(
    private val buttonConfig: WelcomeFooterConfig,
    private val footer: WelcomeFooter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        footer.viewModel.fire(WelcomeFooterViewModel.topButtonClick, buttonConfig)
    }
}
