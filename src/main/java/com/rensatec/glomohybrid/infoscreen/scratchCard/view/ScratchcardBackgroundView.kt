/*
 * Fills the revealed layer that lies beneath the scratch cover, using a ScratchcardConfiguration.
 * It sets the title, the subtitle, a formatted prize amount with a spoken description, and an
 * image chosen by currency and status. setupViews paints the container background first. When the
 * configuration is null, it leaves every other field untouched.
 */
package com.rensatec.glomohybrid.infoscreen.scratchCard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.rensatec.glomohybrid.base.activityConfigurators.ScratchcardConfiguration
import com.rensatec.glomohybrid.infoscreen.R

import databinding.ScratchcardBackgroundBinding

class ScratchcardBackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ScratchcardBackgroundBinding = ScratchcardBackgroundBinding.inflate(
        LayoutInflater.from(context), this
    )

    //region - Setup
    fun setupViews(scratchcardConfiguration: ScratchcardConfiguration?) {
        binding.backgroundViewContainer.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.scratchcard_background_layer_color
            )
        )
        scratchcardConfiguration?.let {
            binding.titleLabel.text = it.title
            binding.subtitleLabel.text = it.subtitle
            // The amount shows only when status is true and amount is non-null, and only for ARS
            // or PEN. For example, PEN with formattedCurrency "25" gives "S/ 25,00", while any
            // other currency gives an empty string.
            val amount: String = if (it.status && it.amount != null) {
                when (it.currency) {
                    "ARS" -> "$ ${it.formattedCurrency},00"
                    "PEN" -> "S/ ${it.formattedCurrency},00"
                    else -> ""
                }
            }
            else {
                ""
            }
            binding.amountLabel.text = amount
            // Screen readers get the amount without its symbol, followed by the localized currency
            // word, so "$ 10,00" is read as " 10,00" plus the pesos string. With an empty amount
            // only the currency word remains.
            binding.amountLabel.contentDescription =
                when(it.currency) {
                    "ARS" -> {
                        "${amount.replace("$", "")} ${context.getString(R.string.scratchcard_accessibility_pesos)}"
                    }
                    "PEN" -> {
                        "${amount.replace("S/", "")} ${context.getString(R.string.scratchcard_accessibility_soles)}"
                    }
                    else -> ""
                }

            binding.backgroundImage.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.scratchcard_background_layer_color
                )
            )

            // Picks one of four drawables from the currency and status pair. For any other
            // currency, no image is set.
            val backgroundImageResource = when {
                it.currency == "ARS" && it.status -> R.drawable.trophy
                it.currency == "ARS" && !it.status -> R.drawable.oops
                it.currency == "PEN" && it.status -> R.drawable.love
                it.currency == "PEN" && !it.status -> R.drawable.wink
                else -> null
            }

            backgroundImageResource?.let {
                binding.backgroundImage.setImageResource(it)
            }
        }
    }
    //endregion
}
