/*
 * Holds the settings of a document-capture and selfie flow for a screen, with most of them stored
 * as live data in the saved state handle under fixed string keys so they can be restored when the
 * view model is recreated. The captures list is filled once, at construction, from the flow
 * configuration helper. Because Kotlin runs initializers in declaration order, the init block runs
 * before any property below it.
 */
package com.zenratro.torrinor.model

import androidx.annotation.Keep
import androidx.lifecycle.SavedStateHandle
import com.talbetro.vddocumentcapture.other.VDDocument
import com.zenratro.torrinor.configuration.TorriNorConfiguration
import app.config5.ConfigViewModel
import payload.Capture
import torrinor.flow.FlowConfigHelper
import torrinor.flow.SharedState

/**
 * The Keep annotation tells code shrinkers such as R8 not to remove or rename this class.
 */
@Keep
class VDTorriNorViewModel(savedStateHandle: SavedStateHandle, configuration: TorriNorConfiguration) : ConfigViewModel<TorriNorConfiguration>(savedStateHandle, configuration) {

	init {
		// Reads the shared client before the captures are loaded; the value itself is not kept.
		SharedState.client
	}

	var document: VDDocument? = null

	/**
	 * This is a new mutable copy, so adding or removing captures here leaves the helper's own list
	 * unchanged.
	 */
	val captures: MutableList<Capture> = FlowConfigHelper.getDocumentList().toMutableList()

	/**
	 * Each getLiveData default is stored only when the key has no saved value yet, so restored
	 * values take precedence.
	 */
	val documentConfiguration = savedStateHandle.getLiveData<Array<MutableMap<String, String>>>("DOCUMENT_CONFIGURATION", emptyArray())

	val documents = savedStateHandle.getLiveData<List<List<String>>>("DOCUMENTS", listOf())

	val filterCountries = savedStateHandle.getLiveData<MutableList<MutableList<String>>>("FILTER_COUNTRIES", mutableListOf())

	var filterDocuments = savedStateHandle.getLiveData<MutableList<MutableList<String>>>("FILTER_DOCUMENTS", mutableListOf())

	val generalConfiguration = savedStateHandle.getLiveData<MutableMap<String, String>>("GENERAL_CONFIGURATION", mutableMapOf())

	var multipleOnBoarding = savedStateHandle.getLiveData<Boolean>("MULTIPLE_ONBOARDING", false)

	var documentSelectorUsed = savedStateHandle.getLiveData<List<Boolean>>("DOCUMENT_SELECTOR_USED", listOf<Boolean>())

	var nfcConfiguration = savedStateHandle.getLiveData<Array<MutableMap<String, String>>>("NFC_CONFIGURATION", emptyArray())

	var nfcSupported = savedStateHandle.getLiveData<Boolean>("NFC_SUPPORTED", false)

	var nfcEnabled = savedStateHandle.getLiveData<List<Boolean>>("NFC_ENABLED", listOf<Boolean>())

	/**
	 * With no default, this holds null until a value is set.
	 */
	var operationMode = savedStateHandle.getLiveData<String>("OPERATION_MODE")

	/**
	 * Starts at 2 when no value has been saved.
	 */
	var numberOfHeadTurns = savedStateHandle.getLiveData<Int>("NUMBER_OF_HEAD_TURNS", 2)

	var photoSelfieConfiguration = savedStateHandle.getLiveData<MutableMap<String, String>>("PHOTO_SELFIE_CONFIGURATION", mutableMapOf())

	var searchByDocuments = savedStateHandle.getLiveData<Boolean>("SEARCH_BY_DOCUMENTS", false)

	var selfieChallenge = savedStateHandle.getLiveData<Boolean>("SELFIE_CHALLENGE", false)

	var shouldLocate = savedStateHandle.getLiveData<Boolean>("SHOULD_LOCATE", false)

	/**
	 * With no default, this holds null until a token is stored.
	 */
	var token = savedStateHandle.getLiveData<String>("TOKEN")

	/**
	 * Starts at 1 when no value has been saved.
	 */
	var totalStages = savedStateHandle.getLiveData<Int>("TOTAL_STAGES", 1)

	var videoSelfieConfiguration = savedStateHandle.getLiveData<MutableMap<String, String>>("VIDEO_SELFIE_CONFIGURATION", mutableMapOf())

}
