/*
 * Pins the generic DasActivity base to VDPhotoSelfieConfiguration and VDPhotoSelfieViewModel, and
 * makes both class lookups final so no subclass activity can swap either type.
 */
package com.talbetro.vdphotoselfiecapture.activities

import com.talbetro.vdphotoselfiecapture.config.VDPhotoSelfieConfiguration
import com.talbetro.vdphotoselfiecapture.model.VDPhotoSelfieViewModel
import com.zenratro.activity.DasActivity

abstract class AbstractActivity: DasActivity<VDPhotoSelfieConfiguration, VDPhotoSelfieViewModel>() {

    final override fun getConfigurationClass(): Class<VDPhotoSelfieConfiguration> = VDPhotoSelfieConfiguration::class.java

    final override fun getViewModelClass(): Class<VDPhotoSelfieViewModel> = VDPhotoSelfieViewModel::class.java

}
