/*
 * Shows a scratchcard by reading an optional ScratchcardConfiguration from the intent and giving
 * it to the view model. It then sets up the scratchcard view with that view model and launches
 * runScratchcard in lifecycleScope, which is cancelled when the activity is destroyed.
 */
package com.rensatec.glomohybrid.infoscreen.scratchCard.activity

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.rensatec.glomohybrid.base.activity.BaseActivity
import com.rensatec.glomohybrid.base.activityConfigurators.ScratchcardConfiguration
import databinding.ScratchcardBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import scratchcard.ScratchcardViewModel
import app.webchannel.WebChannel

class ScratchcardActivity : BaseActivity() {

    internal val webChannel: WebChannel by inject()
    internal val viewModel: ScratchcardViewModel by viewModel()
    private val configuration: ScratchcardConfiguration? by lazy {
        when {
            // API 33 and up use the typed getParcelableExtra, and older versions use the
            // deprecated overload; a null intent or an absent extra gives null.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                intent?.getParcelableExtra("SCRATCHCARD_CONFIG_KEY", ScratchcardConfiguration::class.java)
            }

            else -> {
                @Suppress("DEPRECATION") intent?.getParcelableExtra<ScratchcardConfiguration>("SCRATCHCARD_CONFIG_KEY")
            }
        }
    }
    private lateinit var binding: ScratchcardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScratchcardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Falls back to a default configuration, assigned before setup hands the view model to the
        // view.
        viewModel.configuration = configuration ?: ScratchcardConfiguration()
        binding.scratchcardView.setup(viewModel)
        lifecycleScope.launch { runScratchcard() }
    }
}
