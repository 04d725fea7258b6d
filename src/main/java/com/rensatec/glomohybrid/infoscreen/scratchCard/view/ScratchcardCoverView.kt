/*
 * Sets up the cover layer that gets scratched away, showing the configured screen title and a
 * fixed image and reading nothing else from the configuration.
 */
package com.rensatec.glomohybrid.infoscreen.scratchCard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.rensatec.glomohybrid.base.activityConfigurators.ScratchcardConfiguration
import com.rensatec.glomohybrid.infoscreen.R

import databinding.ScratchcardCoverBinding

class ScratchcardCoverView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ScratchcardCoverBinding = ScratchcardCoverBinding.inflate(
        LayoutInflater.from(context), this
    )

    //region - Setup
    fun setupViews(scratchcardConfiguration: ScratchcardConfiguration?) {
        // A null configuration sets null text, which a TextView shows as empty.
        binding.titleScreenLabel.text = scratchcardConfiguration?.titleScreen
        binding.screenImage.setImageResource(R.drawable.lean_operations)
    }
    //endregion
}
