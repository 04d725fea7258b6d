/*
 * Shows a screen where the user picks a country from a dropdown and then a document button, and
 * passes the chosen document ids to the rest of the app by broadcast. onCreateView looks up every
 * child view, styles the views from the color, label and flag fields, builds countryNameToIsoMap
 * from availableTypes and wires the click listeners. setupCountryPicker sorts the names from that
 * map, preselects identifierCountry and fills the dropdown. onCountrySelected filters
 * availableTypes by the chosen code, refills the five category lists in place and shows or hides
 * each document button. Those lists are the same objects handed to the button listeners, and
 * sendSelectedDocuments broadcasts a list with documentIteration and then finishes the host
 * activity.
 */
package torrinor.flow

import android.app.ProgressDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.camera3.BaseCameraFragment
import app.contextdata.PermissionCallback
import app.mlkit.DelegatingAdapter
import com.google.android.material.card.MaterialCardView
import com.zenratro.communication.entities.VDAvailableType
import com.zenratro.torrinor.R
import com.zenratro.torrinor.activities.SelectDocumentActivity
import com.zenratro.torrinor.configuration.TorriNorConfiguration
import com.zenratro.torrinor.model.VDTorriNorViewModel
import androidx.core.content.ContextCompat as DrawableLookup
import listeners.PassportClickListener
import notification.nocommercial.NotificationClickListener
import picker.ContextUtils
import shortcuts.ui.ShortcutClickListener
import ui.login.ViewActionClickListener
import androidx.viewbinding.ViewBindings as ViewLookup
import java.util.Locale

/**
 * The two type arguments reach BaseCameraFragment, and the two overrides below return the matching
 * Class objects. onCreateView reads the label, color, flag, availableTypes and supportedIsoCodes
 * fields once, so values assigned after it has run do not reach the views it already styled or the
 * country map it already built.
 */
class DocumentSelectorFragment : BaseCameraFragment<TorriNorConfiguration, VDTorriNorViewModel>() {
	
	companion object {
		/**
		 * Starting selection for the country dropdown, used when identifierCountry is null or its
		 * resolved name is not in the sorted list; the first entry of the sorted list is then
		 * shown.
		 */
		const val defaultIndex = 0
	}
	
	/**
	 * Assigned only inside onCreateView, after every required view was found. setupCountryPicker
	 * and onCountrySelected read it, so calling either before the view exists throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var binding: DocumentSelectorBinding
	
	/**
	 * Document ids per category for the selected country. onCountrySelected clears and refills
	 * these lists in place. They are val, and the same instances go to setupDocumentClick, so each
	 * button's listener holds the list that the last country selection filled.
	 */
	val idCardTypes = ArrayList<String>()
	val healthCardTypes = ArrayList<String>()
	val drivingLicenseTypes = ArrayList<String>()
	val professionalCardTypes = ArrayList<String>()
	/**
	 * One list shared by four buttons. The fm3, cartaceo, pink paper and cercu buttons are all
	 * wired to this same list in onCreateView, so each of them carries every SpecialCard id of the
	 * country, not just one.
	 */
	val specialCardTypes = ArrayList<String>()
	
	/**
	 * Every document type the screen can offer. onCreateView reads the geographicalArea codes of
	 * each entry to build the country map, and onCountrySelected filters the list again for each
	 * country choice.
	 */
	var availableTypes = ArrayList<VDAvailableType>()
	/**
	 * Optional filter on country codes. When it is null or empty, every code from availableTypes
	 * enters the map. Otherwise only codes equal to an entry here are kept.
	 */
	var supportedIsoCodes: ArrayList<String>? = ArrayList()
	/**
	 * Display name to country code, for example France to FR. onCreateView replaces it as a whole.
	 * When two codes resolve to the same name, only the code written last survives, because
	 * HashMap.put overwrites.
	 */
	var countryNameToIsoMap = HashMap<String, String>()
	
	/**
	 * Created and shown at the end of onCreateView and set not cancelable. Because it is lateinit,
	 * code that reads it before then throws.
	 */
	lateinit var progressDialog: ProgressDialog
	/**
	 * Sent unchanged as the selected_document_iteration extra by sendSelectedDocuments; this class
	 * never changes it.
	 */
	var documentIteration = 0
	
	/**
	 * Button texts passed to styleDocumentButton in onCreateView. A null value makes the matching
	 * label show an empty text.
	 */
	var idCardLabel: String? = null
	var drivingLicenseLabel: String? = null
	var passportLabel: String? = null
	var professionalCardLabel: String? = null
	var otherLabel: String? = null
	var healthCardLabel: String? = null
	var cartaceoCardLabel: String = ""
	var pinkPaperDrivingLicenseLabel: String = ""
	var cercuLabel: String = ""
	var fm3Label: String = ""
	
	// Country picker fields
	var dropdownLabel: String? = null
	/**
	 * Country to preselect. Two-letter values are resolved through Locale, and longer ones as
	 * string-resource keys; see setupCountryPicker for how the result is matched against the list.
	 */
	var identifierCountry: String? = null
	/**
	 * pickerTitle fills binding.documentSelectorTitle, while pickerSubtitle fills the view called
	 * binding.pickerTitle. Keep this mapping in mind when changing either field.
	 */
	var pickerTitle: String? = null
	var pickerSubtitle: String? = null
	
	/**
	 * Color ints that stay 0 until assigned. They are applied to the views once, in onCreateView
	 * and in styleDocumentButton.
	 */
	var accentColor: Int = 0
	var backgroundColor: Int = 0
	var titleTextColor: Int = 0
	var pickerSubtitleColor: Int = 0
	var dropdownTextColor: Int = 0
	var dropdownBackgroundColor: Int = 0
	var dropdownStrokeColor: Int = 0
	var titleColor: Int = 0
	/**
	 * In styleDocumentButton an activated button uses selectedStrokeColor for both its stroke and
	 * its separator fill. A button that is not activated uses unselectedStrokeColor for the stroke
	 * and selectedFillColor for the separator.
	 */
	var selectedFillColor: Int = 0
	var selectedStrokeColor: Int = 0
	var unselectedStrokeColor: Int = 0
	var labelTextColor: Int = 0
	var iconTint: Int = 0
	
	/**
	 * When false, the close button or the logo is made INVISIBLE. This hides it but keeps its
	 * space in the layout, unlike GONE.
	 */
	var showCloseButton: Boolean = false
	var showFlag: Boolean = false
	/**
	 * Name of a drawable resource, looked up at runtime. If no drawable has this name, the lookup
	 * returns 0 and the logo keeps the image from the layout.
	 */
	var flagResourceName: String = ""
	
	/**
	 * Built with this fragment and handed to PermissionCallback.start at the end of onCreateView.
	 */
	val locationCallback = DelegatingAdapter(this, 1)
	
	/**
	 * Runs at construction, before any view exists, so DocumentSelectorCallback is registered
	 * through the base class's addCallback before onCreateView.
	 */
	init {
		addCallback(DocumentSelectorCallback(this))
	}
	
	/**
	 * Fills the country dropdown from countryNameToIsoMap and selects identifierCountry when its
	 * resolved name is in the list. It needs the map and the binding from onCreateView. With an
	 * empty map the list is empty, and the index read further down throws
	 * IndexOutOfBoundsException.
	 */
	fun setupCountryPicker() {
		// Only the names are listed here; the codes stay in the map for onCountrySelected to look
		// up.
		val countryNamesSet = countryNameToIsoMap.keys
		val countryList = countryNamesSet.toList().toMutableList()
		// Orders the names with StringComparator; a list of zero or one name is left as it is.
		if (countryList.size > 1) countryList.sortWith(StringComparator())
		
		val sortedCountryList: List<String> = countryList.toList()
		val context = requireContext()
		
		// Stays at defaultIndex unless the resolved identifierCountry name is found in the sorted
		// list.
		var selectedIndex = defaultIndex
		identifierCountry?.let { identifierCountry ->
			var actualIdentifierCountry = identifierCountry
			// Values longer than two characters are treated as string-resource keys. onCreateView
			// uses the same rule to build the map keys, so both sides produce the same text and
			// the contains check below can match.
			if (actualIdentifierCountry.length > 2) {
				val resources = context.resources
				val packageName = context.packageName
				// Resource names cannot hold hyphens, so a key like AB-CD is looked up as AB_CD.
				// getIdentifier returns 0 when no such string exists. The raw key is then kept,
				// and it only matches if a map key equals it.
				val id = resources.getIdentifier(actualIdentifierCountry.replace("-", "_"), "string", packageName)
				// Get it in the application language
				if (id != 0) actualIdentifierCountry = resources.getString(id)
			} else {
				// Two-letter codes become a country name in the device's default locale:
				// Locale("FR", "FR").displayCountry gives France under an English default. The map
				// keys were made by the same call, which is why the names match.
				val locale = Locale(actualIdentifierCountry, actualIdentifierCountry)
				actualIdentifierCountry = locale.displayCountry
				
			}
			
			// indexOf gives the position in the sorted list. With the list Austria, France, Spain
			// and the identifier FR, selectedIndex becomes 1.
			if (sortedCountryList.contains(actualIdentifierCountry)) {
				selectedIndex = sortedCountryList.indexOf(actualIdentifierCountry)
			}
		}
		// Fill the country list and show the preselected country
		val adapter = SpinnerItemAdapter(titleColor, dropdownStrokeColor, dropdownBackgroundColor, ContextUtils(this, sortedCountryList))
		// A new adapter is attached on every call. The same sortedCountryList instance goes to the
		// adapter, to submitList and to CountryNamesUpdater, so selectedIndex refers to one
		// ordering throughout.
		binding.pickerList.adapter = adapter
		adapter.submitList(sortedCountryList)
		// Shows the preselected name right away; this index read is where an empty list fails.
		binding.pickerText.text = sortedCountryList[selectedIndex]
		// runOnUiThread runs the updater at once when already on the main thread and posts it
		// otherwise. In both cases it receives the index and the list resolved above.
		requireActivity().runOnUiThread(CountryNamesUpdater(this, selectedIndex, sortedCountryList))
	}
	
	/**
	 * Gives BaseCameraFragment the configuration class that matches the first type argument.
	 */
	override fun getConfigurationClass(): Class<TorriNorConfiguration> {
		return TorriNorConfiguration::class.java
	}
	
	/**
	 * Gives BaseCameraFragment the view model class that matches the second type argument.
	 */
	override fun getViewModelClass(): Class<VDTorriNorViewModel> {
		return VDTorriNorViewModel::class.java
	}
	
	/**
	 * Applies a country choice. id indexes collection, the name is mapped to its code, and
	 * availableTypes is filtered to the documents listing that code. The category lists are then
	 * rebuilt, and each button's visibility follows from them. Example: collection France, Italy
	 * with id 1 gives Italy, then IT, then only documents whose geographicalArea holds IT.
	 */
	fun onCountrySelected(id: Int, collection: List<String>?) {
		// A null collection, or a name that is not in the map, gives an empty code; it then
		// matches only documents whose area list holds an empty entry. An id outside the
		// collection throws.
		val selectedIsoCode = collection?.get(id)?.let { countryNameToIsoMap[it] } ?: ""
		val documentTypes = ArrayList<VDAvailableType>()
		for (document in availableTypes) {
			// contains here tests whether the code is an element of geographicalArea, not whether
			// it occurs as a substring.
			if (document.geographicalArea.contains(selectedIsoCode)) documentTypes.add(document)
		}
		
		// Cleared in place rather than replaced, because the button listeners hold these exact
		// list objects.
		idCardTypes.clear()
		healthCardTypes.clear()
		drivingLicenseTypes.clear()
		professionalCardTypes.clear()
		specialCardTypes.clear()
		
		val list = ArrayList<String>()
		for (document in documentTypes) {
			for (groupId in document.groupId) {
				// Any group ending in _ID marks the document as an id card, for example AB_ID. A
				// document with several such groups is added once per group, and the toSet below
				// removes the repeats.
				if (groupId.endsWith("_ID")) list.add(document.id)
			}
		}
		
		// toSet keeps the first-seen order, so duplicates go away without reordering the ids.
		val idCard = list.toSet().toList()
		if (idCard.isNotEmpty()) idCardTypes.addAll(idCard)
		
		val healthCard = ArrayList<String>()
		for (document in documentTypes) {
			// Substring test on the document id, so _HealthCard anywhere in the id is enough.
			if (document.id.contains("_HealthCard")) healthCard.add(document.id)
		}
		if (healthCard.isNotEmpty()) healthCardTypes.addAll(healthCard)
		
		
		val drivingLicense = ArrayList<String>()
		for (document in documentTypes) {
			for (groupId in document.groupId) {
				// Needs both a group ending in _DL and a type of exactly DrivingLicense. Nothing
				// removes repeats here, so a document with two _DL groups is listed twice.
				if (groupId.endsWith("_DL") && document.type == "DrivingLicense") drivingLicense.add(document.id)
			}
		}
		if (drivingLicense.isNotEmpty()) drivingLicenseTypes.addAll(drivingLicense)
		
		
		val professionalCard = ArrayList<String>()
		for (document in documentTypes) {
			// Substring test on the id, as for health cards.
			if (document.id.contains("_ProfessionalCard")) professionalCard.add(document.id)
		}
		if (professionalCard.isNotEmpty()) professionalCardTypes.addAll(professionalCard)
		
		
		val specialCard = ArrayList<String>()
		for (document in documentTypes) {
			// Exact type match. Every special document of the country goes into the one shared
			// list.
			if (document.type == "SpecialCard") specialCard.add(document.id)
		}
		// When the country has at least one SpecialCard, each of the four special buttons is shown
		// or hidden by the country code alone, not by which special ids exist. When it has none,
		// all four are hidden.
		if (specialCard.isNotEmpty()) {
			specialCardTypes.addAll(specialCard)
			binding.cartaceoCardButton.let {
				// String.contains on the code, so IT shows this button. Because it is a substring
				// test, any longer code that holds IT matches as well.
				if (selectedIsoCode.contains("IT")) it.visibility = View.VISIBLE
				else it.visibility = View.GONE
			}
			binding.fm3Button.let {
				// A code containing MX shows the fm3 button.
				if (selectedIsoCode.contains("MX")) it.visibility = View.VISIBLE
				else it.visibility = View.GONE
			}
			binding.pinkPaperButton.let {
				// A code containing FR or AT shows the pink paper button.
				if (selectedIsoCode.contains("FR") || selectedIsoCode.contains("AT")) it.visibility =
					View.VISIBLE
				else it.visibility = View.GONE
			}
			binding.cercuButton.let {
				// A code containing ES shows the cercu button.
				if (selectedIsoCode.contains("ES")) it.visibility = View.VISIBLE
				else it.visibility = View.GONE
			}
		} else {
			// No special documents for this country, so every special button is hidden whatever
			// the code is.
			binding.cartaceoCardButton.visibility = View.GONE
			binding.pinkPaperButton.visibility = View.GONE
			binding.cercuButton.visibility = View.GONE
			binding.fm3Button.visibility = View.GONE
		}
		
		// These four buttons depend only on whether the refilled list holds ids. For example, an
		// empty drivingLicenseTypes hides the driving licence button.
		binding.idCardButton.visibility = if (idCardTypes.isEmpty()) View.GONE else View.VISIBLE
		binding.healthCardButton.visibility = if (healthCardTypes.isEmpty()) View.GONE else View.VISIBLE
		binding.drivingLicenseButton.visibility = if (drivingLicenseTypes.isEmpty()) View.GONE else View.VISIBLE
		binding.professionalCardButton.visibility = if (professionalCardTypes.isEmpty()) View.GONE else View.VISIBLE
		
		var hasPassport = false
		for (document in documentTypes) {
			// Passport has no id list. Its button is shown when the type of any filtered document
			// contains Passport as a substring.
			if (document.type.contains("Passport")) hasPassport = true
		}
		// hasPassport starts false for each call, so a country without a passport document hides
		// the button again.
		binding.passportButton.visibility = if (hasPassport) View.VISIBLE else View.GONE
		
		var hasOther = false
		for (document in documentTypes) {
			// The other button follows the same rule, keyed on a substring of the document type.
			if (document.type.contains("XX_XX_XXXX")) hasOther = true
		}
		binding.otherButton.visibility = if (hasOther) View.VISIBLE else View.GONE
	}
	
	/**
	 * Sets one document button's look: a stroke background on the container, a state-dependent
	 * separator, the label text and color, and the icon tint. onCreateView calls it once per
	 * button, so the color fields in effect at that moment are the ones used.
	 */
	fun styleDocumentButton(container: LinearLayout, label: TextView, separator: FrameLayout, text: String?, icon: ImageView) {
		// The first entry matches the activated state and the second matches every state that is
		// not activated. ColorStateList uses the first set that matches, so this order decides the
		// colors.
		val sets = arrayOf(intArrayOf(android.R.attr.state_activated), intArrayOf(-android.R.attr.state_activated))
		
		// Paired by index with the sets: activated takes selectedStrokeColor, and otherwise
		// selectedFillColor.
		val fillColors = intArrayOf(selectedStrokeColor, selectedFillColor)
		val strokeColors = intArrayOf(selectedStrokeColor, unselectedStrokeColor)
		
		// Both lists share the same state sets, so activating a button switches the separator fill
		// and the strokes together.
		val fillColorState = ColorStateList(sets, fillColors)
		val strokeColorState = ColorStateList(sets, strokeColors)
		// The cast requires the drawable resource to be a GradientDrawable; any other type throws
		// ClassCastException. The container fill is one fixed color, and only its stroke follows
		// the activated state.
		val containerDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.vd_torrinor_default_only_stroke_button) as GradientDrawable
		containerDrawable.setColor(selectedFillColor)
		// The stroke width is 1dp converted to pixels and truncated: density 3.0 gives 3 pixels
		// and 2.75 gives 2, because toInt drops the fraction.
		containerDrawable.setStroke((1 * requireActivity().resources.displayMetrics.density).toInt(), strokeColorState)
		container.background = containerDrawable
		
		val separatorDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.vd_torrinor_default_only_stroke_button_separtor) as GradientDrawable
		// Unlike the container, the separator fill changes with the activated state, so it turns
		// selectedStrokeColor when the button is activated.
		separatorDrawable.setColor(fillColorState)
		separatorDrawable.setStroke((1 * requireActivity().resources.displayMetrics.density).toInt(), strokeColorState)
		separator.background = separatorDrawable
		// A null label field leaves this label empty.
		label.text = text
		label.setTextColor(labelTextColor)
		// SRC_IN paints the icon's visible pixels in iconTint and keeps its transparent areas.
		icon.setColorFilter(iconTint, PorterDuff.Mode.SRC_IN)
	}
	
	/**
	 * Gives one button a DocumentSelectorClickListener2 that receives the icon, the button, the
	 * fragment and the category list. The list is passed by reference, so later refills by
	 * onCountrySelected show through it.
	 */
	fun setupDocumentClick(icon: ImageView, button: LinearLayout, fragment: DocumentSelectorFragment, list: ArrayList<String>) {
		button.setOnClickListener(
			DocumentSelectorClickListener2(
				icon,
				button,
				fragment,
				list
			)
		)
	}
	
	/**
	 * Passes the chosen document ids to the rest of the app and closes the screen: it sends the
	 * broadcast first and then finishes the host activity.
	 */
	fun sendSelectedDocuments(documents: ArrayList<String>?) {
		val iteration = SelectDocumentActivity.DEFAULT_ITERATION
		// A receiver must register for this exact action string to get the result.
		val intent = Intent("SelectDocumentActivity.documentSelected")
		// A null list is accepted and is stored as a null extra.
		intent.putStringArrayListExtra("selected_document", documents)
		intent.putExtra("selected_document_iteration", documentIteration)
		
		val actualContext = requireActivity().applicationContext
		// setPackage limits delivery to receivers in this application's own package.
		intent.setPackage(actualContext.applicationContext.packageName)
		// Sent through the application context, so delivery does not depend on the activity that
		// is about to finish.
		actualContext.sendBroadcast(intent)
		// Ends the host activity right after sending, so the screen closes whether or not any
		// receiver handled the broadcast.
		requireActivity().finish()
	}
	
	/**
	 * Inflates the layout and looks up every required child. It throws NullPointerException naming
	 * the first missing id, in lookup order. When all are present it builds the binding, styles
	 * the views, builds countryNameToIsoMap, wires every click listener, starts PermissionCallback
	 * and shows a blocking dialog, then returns the root.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val context = requireContext()
		// attachToRoot is false because the fragment framework attaches the returned view itself.
		val root = inflater.inflate(R.layout.vd_torrinor_document_selector_fragment, container, false)
		// findChildViewById searches below root and returns null when the id is absent. Each null
		// leads to the matching throw at the end of this method.
		val closeButton = ViewLookup.findChildViewById<ImageView>(root, R.id.vd_torrinor_documentSelector_button_close)
		if (closeButton != null) {
			// The root must be a LinearLayout, or this cast throws. From here on, container names
			// this root and shadows the parent ViewGroup parameter.
			val container = root as LinearLayout
			val pickerContainer =
				ViewLookup.findChildViewById<LinearLayout>(root, R.id.vd_torrinor_documentSelector_countryChooser_picker_container)
			if (pickerContainer != null) {
				val dropdownContainer =
					ViewLookup.findChildViewById<MaterialCardView>(root, R.id.vd_torrinor_documentSelector_countryChooser_picker_dropdown_shape)
				if (dropdownContainer != null) {
					val dropdownList =
						ViewLookup.findChildViewById<RecyclerView>(root, R.id.vd_torrinor_documentSelector_countryChooser_picker_list)
					if (dropdownList != null) {
						val dropdownIcon =
							ViewLookup.findChildViewById<ImageView>(root, R.id.vd_torrinor_documentSelector_countryChooser_picker_media)
						if (dropdownIcon != null) {
							val dropdownTrigger =
								ViewLookup.findChildViewById<LinearLayout>(root, R.id.vd_torrinor_documentSelector_countryChooser_picker_shape)
							if (dropdownTrigger != null) {
								val selectedCountryText =
									ViewLookup.findChildViewById<TextView>(root, R.id.vd_torrinor_documentSelector_countryChooser_picker_text)
								if (selectedCountryText != null) {
									val countryLabel =
										ViewLookup.findChildViewById<TextView>(root, R.id.vd_torrinor_documentSelector_countryChooser_title)
									if (countryLabel != null) {
										// The document section starts here: first the button
										// containers, then the icons, then the separators, then
										// the titles. This order decides which missing id is
										// reported first.
										val cartaceoCardButton =
											ViewLookup.findChildViewById<LinearLayout>(root, R.id.vd_torrinor_documentSelector_documentChooser_button_cartaceoCard)
										if (cartaceoCardButton != null) {
											val cercuButton =
												ViewLookup.findChildViewById<LinearLayout>(root, R.id.vd_torrinor_documentSelector_documentChooser_button_cercu)
											if (cercuButton != null) {
												val documentButtonsContainer =
													ViewLookup.findChildViewById<LinearLayout>(root, R.id.vd_torrinor_documentSelector_documentChooser_buttonContainer)
												if (documentButtonsContainer != null) {
													val drivingLicenseButton =
														ViewLookup.findChildViewById<LinearLayout>(root, R.id.vd_torrinor_documentSelector_documentChooser_button_drivingLicense)
													if (drivingLicenseButton != null) {
														val fm3Button =
															ViewLookup.findChildViewById<LinearLayout>(root, R.id.vd_torrinor_documentSelector_documentChooser_button_FM3)
														if (fm3Button != null) {
															val healthCardButton =
																ViewLookup.findChildViewById<LinearLayout>(root, R.id.vd_torrinor_documentSelector_documentChooser_button_healthCard)
															if (healthCardButton != null) {
																val idCardButton =
																	ViewLookup.findChildViewById<LinearLayout>(root, R.id.vd_torrinor_documentSelector_documentChooser_button_idCard)
																if (idCardButton != null) {
																	val otherButton =
																		ViewLookup.findChildViewById<LinearLayout>(root, R.id.vd_torrinor_documentSelector_documentChooser_button_other)
																	if (otherButton != null) {
																		val passportButton =
																			ViewLookup.findChildViewById<LinearLayout>(root, R.id.vd_torrinor_documentSelector_documentChooser_button_passport)
																		if (passportButton != null) {
																			val pinkPaperButton =
																				ViewLookup.findChildViewById<LinearLayout>(root, R.id.vd_torrinor_documentSelector_documentChooser_button_pinkPaper_drivingLicense)
																			if (pinkPaperButton != null) {
																				val professionalCardButton =
																					ViewLookup.findChildViewById<LinearLayout>(root, R.id.vd_torrinor_documentSelector_documentChooser_button_professionalCard)
																				if (professionalCardButton != null) {
																					// Icon views, one per document button.
																					// styleDocumentButton tints them, and
																					// setupDocumentClick passes them to the listeners.
																					val cartaceoCardIcon =
																						ViewLookup.findChildViewById<ImageView>(root, R.id.vd_torrinor_documentSelector_documentChooser_imageView_cartaceoCard)
																					if (cartaceoCardIcon != null) {
																						val cercuIcon =
																							ViewLookup.findChildViewById<ImageView>(root, R.id.vd_torrinor_documentSelector_documentChooser_imageView_cercu)
																						if (cercuIcon != null) {
																							val drivingLicenseIcon =
																								ViewLookup.findChildViewById<ImageView>(root, R.id.vd_torrinor_documentSelector_documentChooser_imageView_drivingLicense)
																							if (drivingLicenseIcon != null) {
																								val fm3Icon =
																									ViewLookup.findChildViewById<ImageView>(root, R.id.vd_torrinor_documentSelector_documentChooser_imageView_FM3)
																								if (fm3Icon != null) {
																									val healthCardIcon =
																										ViewLookup.findChildViewById<ImageView>(root, R.id.vd_torrinor_documentSelector_documentChooser_imageView_healthCard)
																									if (healthCardIcon != null) {
																										val idCardIcon =
																											ViewLookup.findChildViewById<ImageView>(root, R.id.vd_torrinor_documentSelector_documentChooser_imageView_idCard)
																										if (idCardIcon != null) {
																											val otherIcon =
																												ViewLookup.findChildViewById<ImageView>(root, R.id.vd_torrinor_documentSelector_documentChooser_imageView_other)
																											if (otherIcon != null) {
																												val passportIcon =
																													ViewLookup.findChildViewById<ImageView>(root, R.id.vd_torrinor_documentSelector_documentChooser_imageView_passport)
																												if (passportIcon != null) {
																													val pinkPaperIcon =
																														ViewLookup.findChildViewById<ImageView>(root, R.id.vd_torrinor_documentSelector_documentChooser_imageView_pinkPaper_drivingLicense)
																													if (pinkPaperIcon != null) {
																														val professionalCardIcon =
																															ViewLookup.findChildViewById<ImageView>(root, R.id.vd_torrinor_documentSelector_documentChooser_imageView_professionalCard)
																														if (professionalCardIcon != null) {
																															// Separator views; styleDocumentButton replaces
																															// their backgrounds.
																															val cartaceoCardSeparator =
																																ViewLookup.findChildViewById<FrameLayout>(root, R.id.vd_torrinor_documentSelector_documentChooser_separator_cartaceoCard)
																															if (cartaceoCardSeparator != null) {
																																val cercuSeparator =
																																	ViewLookup.findChildViewById<FrameLayout>(root, R.id.vd_torrinor_documentSelector_documentChooser_separator_cercu)
																																if (cercuSeparator != null) {
																																	val drivingLicenseSeparator =
																																		ViewLookup.findChildViewById<FrameLayout>(root, R.id.vd_torrinor_documentSelector_documentChooser_separator_drivingLicense)
																																	if (drivingLicenseSeparator != null) {
																																		val fm3Separator =
																																			ViewLookup.findChildViewById<FrameLayout>(root, R.id.vd_torrinor_documentSelector_documentChooser_separator_FM3)
																																		if (fm3Separator != null) {
																																			val healthCardSeparator =
																																				ViewLookup.findChildViewById<FrameLayout>(root, R.id.vd_torrinor_documentSelector_documentChooser_separator_healthCard)
																																			if (healthCardSeparator != null) {
																																				val idCardSeparator =
																																					ViewLookup.findChildViewById<FrameLayout>(root, R.id.vd_torrinor_documentSelector_documentChooser_separator_idCard)
																																				if (idCardSeparator != null) {
																																					val otherSeparator =
																																						ViewLookup.findChildViewById<FrameLayout>(root, R.id.vd_torrinor_documentSelector_documentChooser_separator_other)
																																					if (otherSeparator != null) {
																																						val passportSeparator =
																																							ViewLookup.findChildViewById<FrameLayout>(root, R.id.vd_torrinor_documentSelector_documentChooser_separator_passport)
																																						if (passportSeparator != null) {
																																							val pinkPaperSeparator =
																																								ViewLookup.findChildViewById<FrameLayout>(root, R.id.vd_torrinor_documentSelector_documentChooser_separator_pinkPaper_drivingLicense)
																																							if (pinkPaperSeparator != null) {
																																								val professionalCardSeparator =
																																									ViewLookup.findChildViewById<FrameLayout>(root, R.id.vd_torrinor_documentSelector_documentChooser_separator_professionalCard)
																																								if (professionalCardSeparator != null) {
																																									// Title views that receive the label texts.
																																									val cartaceoCardTitle =
																																										ViewLookup.findChildViewById<TextView>(root, R.id.vd_torrinor_documentSelector_documentChooser_texView_cartaceoCard)
																																									if (cartaceoCardTitle != null) {
																																										val cercuTitle =
																																											ViewLookup.findChildViewById<TextView>(root, R.id.vd_torrinor_documentSelector_documentChooser_texView_cercu)
																																										if (cercuTitle != null) {
																																											val drivingLicenseTitle =
																																												ViewLookup.findChildViewById<TextView>(root, R.id.vd_torrinor_documentSelector_documentChooser_texView_drivingLicense)
																																											if (drivingLicenseTitle != null) {
																																												val fm3Title =
																																													ViewLookup.findChildViewById<TextView>(root, R.id.vd_torrinor_documentSelector_documentChooser_texView_FM3)
																																												if (fm3Title != null) {
																																													val healthCardTitle =
																																														ViewLookup.findChildViewById<TextView>(root, R.id.vd_torrinor_documentSelector_documentChooser_texView_healthCard)
																																													if (healthCardTitle != null) {
																																														val idCardTitle =
																																															ViewLookup.findChildViewById<TextView>(root, R.id.vd_torrinor_documentSelector_documentChooser_texView_idCard)
																																														if (idCardTitle != null) {
																																															val otherTitle =
																																																ViewLookup.findChildViewById<TextView>(root, R.id.vd_torrinor_documentSelector_documentChooser_texView_other)
																																															if (otherTitle != null) {
																																																val passportTitle =
																																																	ViewLookup.findChildViewById<TextView>(root, R.id.vd_torrinor_documentSelector_documentChooser_texView_passport)
																																																if (passportTitle != null) {
																																																	val pinkPaperTitle =
																																																		ViewLookup.findChildViewById<TextView>(root, R.id.vd_torrinor_documentSelector_documentChooser_texView_pinkPaper_drivingLicense)
																																																	if (pinkPaperTitle != null) {
																																																		val professionalCardTitle =
																																																			ViewLookup.findChildViewById<TextView>(root, R.id.vd_torrinor_documentSelector_documentChooser_texView_professionalCard)
																																																		if (professionalCardTitle != null) {
																																																			val documentLabel =
																																																				ViewLookup.findChildViewById<TextView>(root, R.id.vd_torrinor_documentSelector_documentChooser_title)
																																																			if (documentLabel != null) {
																																																				// The logo view: hidden when showFlag is false, and
																																																				// given the flagResourceName drawable when one
																																																				// exists.
																																																				val logo =
																																																					ViewLookup.findChildViewById<ImageView>(root, R.id.vd_torrinor_documentSelector_logo)
																																																				if (logo != null) {
																																																					val documentSelectorTitle =
																																																						ViewLookup.findChildViewById<TextView>(
																																																							root,
																																																							R.id.vd_torrinor_documentSelector_title
																																																						)
																																																					if (documentSelectorTitle != null) {
																																																						// Reached only when every lookup succeeded. The root
																																																						// LinearLayout is passed twice, as the first and as
																																																						// the third argument. The remaining arguments follow
																																																						// the order of the lookups above.
																																																						binding =
																																																							DocumentSelectorBinding(
																																																								container,
																																																								closeButton,
																																																								container,
																																																								dropdownContainer,
																																																								dropdownList,
																																																								dropdownIcon,
																																																								dropdownTrigger,
																																																								selectedCountryText,
																																																								countryLabel,
																																																								cartaceoCardButton,
																																																								cercuButton,
																																																								drivingLicenseButton,
																																																								fm3Button,
																																																								healthCardButton,
																																																								idCardButton,
																																																								otherButton,
																																																								passportButton,
																																																								pinkPaperButton,
																																																								professionalCardButton,
																																																								cartaceoCardIcon,
																																																								cercuIcon,
																																																								drivingLicenseIcon,
																																																								fm3Icon,
																																																								healthCardIcon,
																																																								idCardIcon,
																																																								otherIcon,
																																																								passportIcon,
																																																								pinkPaperIcon,
																																																								professionalCardIcon,
																																																								cartaceoCardSeparator,
																																																								cercuSeparator,
																																																								drivingLicenseSeparator,
																																																								fm3Separator,
																																																								healthCardSeparator,
																																																								idCardSeparator,
																																																								otherSeparator,
																																																								passportSeparator,
																																																								pinkPaperSeparator,
																																																								professionalCardSeparator,
																																																								cartaceoCardTitle,
																																																								cercuTitle,
																																																								drivingLicenseTitle,
																																																								fm3Title,
																																																								healthCardTitle,
																																																								idCardTitle,
																																																								otherTitle,
																																																								passportTitle,
																																																								pinkPaperTitle,
																																																								professionalCardTitle,
																																																								documentLabel,
																																																								logo,
																																																								documentSelectorTitle
																																																							)
																																																						// Visibility is only ever lowered here. When
																																																						// showCloseButton is true, the visibility from the
																																																						// layout stays.
																																																						if (!showCloseButton) binding.closeButton.visibility =
																																																							View.INVISIBLE
																																																						if (!showFlag) binding.logo.visibility =
																																																							View.INVISIBLE
																																																						val resources =
																																																							requireContext().resources
																																																						val packageName =
																																																							requireContext().packageName
																																																						// getIdentifier returns 0 for an unknown drawable
																																																						// name, so the setImageDrawable below is skipped and
																																																						// the logo stays as inflated.
																																																						val drawable =
																																																							resources.getIdentifier(
																																																								flagResourceName,
																																																								"drawable",
																																																								packageName
																																																							)
																																																						if (drawable != 0) binding.logo.setImageDrawable(
																																																							DrawableLookup.getDrawable(
																																																								requireContext(),
																																																								drawable
																																																							)
																																																						)
																																																						// Paints the view held as pickerContainer in the
																																																						// binding with backgroundColor.
																																																						binding.pickerContainer.setBackgroundColor(
																																																							backgroundColor
																																																						)
																																																						
																																																						// Selector
																																																						binding.documentSelectorTitle.text =
																																																							pickerTitle
																																																						// The screen title shows pickerTitle in
																																																						// titleTextColor; a null pickerTitle leaves it
																																																						// empty.
																																																						binding.documentSelectorTitle.setTextColor(
																																																							titleTextColor
																																																						)
																																																						// The view named pickerTitle in the binding takes
																																																						// the pickerSubtitle text and pickerSubtitleColor.
																																																						binding.pickerTitle.text =
																																																							pickerSubtitle
																																																						binding.pickerTitle.setTextColor(
																																																							pickerSubtitleColor
																																																						)
																																																						// Safe cast: if the resource is not a
																																																						// GradientDrawable, the result is null, the styling
																																																						// is skipped, and the background below is set to
																																																						// null.
																																																						val dropdownDrawable =
																																																							ContextCompat.getDrawable(
																																																								requireActivity(),
																																																								R.drawable.vd_torrinor_document_selector_picker_background
																																																							) as? GradientDrawable
																																																						dropdownDrawable?.let {
																																																							it.setColor(
																																																								dropdownBackgroundColor
																																																							)
																																																							// Uses the same 1dp-to-pixels stroke width rule as
																																																							// the document buttons.
																																																							it.setStroke(
																																																								(1 * requireActivity().resources.displayMetrics.density).toInt(),
																																																								dropdownStrokeColor
																																																							)
																																																						}
																																																						binding.pickerShape.background =
																																																							dropdownDrawable
																																																						// Taps on the dropdown shape go to a
																																																						// NotificationClickListener built with 2, the
																																																						// dropdown card and this fragment.
																																																						binding.pickerShape.setOnClickListener(
																																																							NotificationClickListener(
																																																								2,
																																																								dropdownContainer,
																																																								this
																																																							)
																																																						)
																																																						// The card outline uses the same stroke color as the
																																																						// shape above, so both borders match.
																																																						dropdownContainer.setStrokeColor(
																																																							dropdownStrokeColor
																																																						)
																																																						// The selected country name uses titleColor, the
																																																						// same color that is given to SpinnerItemAdapter in
																																																						// setupCountryPicker.
																																																						binding.pickerText.setTextColor(
																																																							titleColor
																																																						)
																																																						// Replaces any image from the layout with the
																																																						// chevron drawable.
																																																						binding.pickerMedia.setImageDrawable(
																																																							ContextCompat.getDrawable(
																																																								requireActivity(),
																																																								R.drawable.vd_torrinor_document_selector_chevrondown_icon
																																																							)
																																																						)
																																																						// The chooser title shows dropdownLabel in
																																																						// dropdownTextColor.
																																																						binding.chooserTitle.let {
																																																							it.text =
																																																								dropdownLabel
																																																							it.setTextColor(
																																																								dropdownTextColor
																																																							)
																																																						}
																																																						
																																																						// Buttons and their texts
																																																						styleDocumentButton(
																																																							binding.idCardButton,
																																																							binding.idCardText,
																																																							binding.idCardSeparator,
																																																							idCardLabel,
																																																							binding.idCardImage
																																																						)
																																																						// Each call styles one of the ten document buttons
																																																						// with its own label field. The calls touch
																																																						// different views, so their order has no effect.
																																																						styleDocumentButton(
																																																							binding.drivingLicenseButton,
																																																							binding.drivingLicenseText,
																																																							binding.drivingLicenseSeparator,
																																																							drivingLicenseLabel,
																																																							binding.drivingLicenseImage
																																																						)
																																																						styleDocumentButton(
																																																							binding.passportButton,
																																																							binding.passportText,
																																																							binding.passportSeparator,
																																																							passportLabel,
																																																							binding.passportImage
																																																						)
																																																						styleDocumentButton(
																																																							binding.otherButton,
																																																							binding.otherText,
																																																							binding.otherSeparator,
																																																							otherLabel,
																																																							binding.otherImage
																																																						)
																																																						styleDocumentButton(
																																																							binding.professionalCardButton,
																																																							binding.professionalCardText,
																																																							binding.professionalCardSeparator,
																																																							professionalCardLabel,
																																																							binding.professionalCardImage
																																																						)
																																																						
																																																						styleDocumentButton(
																																																							binding.healthCardButton,
																																																							binding.healthCardText,
																																																							binding.healthCardSeparator,
																																																							healthCardLabel,
																																																							binding.healthCardImage
																																																						)
																																																						
																																																						styleDocumentButton(
																																																							binding.fm3Button,
																																																							binding.fm3Text,
																																																							binding.fm3Separator,
																																																							fm3Label,
																																																							binding.fm3Image
																																																						)
																																																						styleDocumentButton(
																																																							binding.cartaceoCardButton,
																																																							binding.cartaceoCardText,
																																																							binding.cartaceoCardSeparator,
																																																							cartaceoCardLabel,
																																																							binding.cartaceoCardImage
																																																						)
																																																						styleDocumentButton(
																																																							binding.pinkPaperButton,
																																																							binding.pinkPaperText,
																																																							binding.pinkPaperSeparator,
																																																							pinkPaperDrivingLicenseLabel,
																																																							binding.pinkPaperImage
																																																						)
																																																						styleDocumentButton(
																																																							binding.cercuButton,
																																																							binding.cercuText,
																																																							binding.cercuSeparator,
																																																							cercuLabel,
																																																							binding.cercuImage
																																																						)
																																																						
																																																						// Build the country dictionary
																																																						// [Country name] -> [iso code]
																																																						val map =
																																																							HashMap<String, String>()
																																																						// The country map is rebuilt from availableTypes as
																																																						// it stands now. Each code becomes a display name by
																																																						// the same rules setupCountryPicker uses for
																																																						// identifierCountry.
																																																						val resources2 =
																																																							requireContext().resources
																																																						val packageName2 =
																																																							requireContext().packageName
																																																						val supportedCodes =
																																																							supportedIsoCodes
																																																						// Every area of every document is visited, so a code
																																																						// shared by many documents is simply written again
																																																						// under the same name.
																																																						for (document in availableTypes) {
																																																							for (area in document.geographicalArea) {
																																																								var name =
																																																									area
																																																								// Codes longer than two characters are looked up as
																																																								// string resources after hyphens become underscores.
																																																								// Without a match, the raw code is kept as the name.
																																																								if (area.length > 2) {
																																																									val identifier =
																																																										resources2.getIdentifier(
																																																											area.replace(
																																																												"-",
																																																												"_"
																																																											),
																																																											"string",
																																																											packageName2
																																																										)
																																																									// Get it in the application language
																																																									if (identifier != 0) name =
																																																										resources2.getString(
																																																											identifier
																																																										)
																																																								} else {
																																																									// Two-letter codes use the Locale display name in
																																																									// the default locale; for example ES becomes Spain
																																																									// under an English default.
																																																									val locale =
																																																										Locale(
																																																											area,
																																																											area
																																																										)
																																																									name =
																																																										locale.displayCountry
																																																								}
																																																								// The filter tests the raw code, not the name. With
																																																								// supportedIsoCodes set to FR only, an area ES is
																																																								// skipped, while FR maps France to FR.
																																																								if (supportedCodes.isNullOrEmpty() || supportedCodes.contains(
																																																										area
																																																									)
																																																								) map.put(
																																																									name,
																																																									area
																																																								)
																																																							}
																																																						}
																																																						// Assigned after the loop, so the field switches to
																																																						// the complete map in one step.
																																																						countryNameToIsoMap =
																																																							map
																																																						
																																																						// The lists passed here hold whatever the last
																																																						// onCountrySelected left in them, and they are empty
																																																						// on first creation. The listener keeps the list
																																																						// object, not a copy of its ids.
																																																						setupDocumentClick(
																																																							binding.idCardImage,
																																																							binding.idCardButton,
																																																							this,
																																																							idCardTypes
																																																						)
																																																						setupDocumentClick(
																																																							binding.healthCardImage,
																																																							binding.healthCardButton,
																																																							this,
																																																							healthCardTypes
																																																						)
																																																						// The fm3, cartaceo, pink paper and cercu buttons
																																																						// all share specialCardTypes, so each one passes the
																																																						// country's full SpecialCard list.
																																																						setupDocumentClick(
																																																							binding.fm3Image,
																																																							binding.fm3Button,
																																																							this,
																																																							specialCardTypes
																																																						)
																																																						setupDocumentClick(
																																																							binding.cartaceoCardImage,
																																																							binding.cartaceoCardButton,
																																																							this,
																																																							specialCardTypes
																																																						)
																																																						setupDocumentClick(
																																																							binding.pinkPaperImage,
																																																							binding.pinkPaperButton,
																																																							this,
																																																							specialCardTypes
																																																						)
																																																						setupDocumentClick(
																																																							binding.cercuImage,
																																																							binding.cercuButton,
																																																							this,
																																																							specialCardTypes
																																																						)
																																																						// Professional card and driving licence buttons get
																																																						// their own category lists, like the id card and
																																																						// health card buttons above.
																																																						setupDocumentClick(
																																																							binding.professionalCardImage,
																																																							binding.professionalCardButton,
																																																							this,
																																																							professionalCardTypes
																																																						)
																																																						setupDocumentClick(
																																																							binding.drivingLicenseImage,
																																																							binding.drivingLicenseButton,
																																																							this,
																																																							drivingLicenseTypes
																																																						)
																																																						
																																																						// The close button gets a ViewActionClickListener
																																																						// built with this fragment and the value 12.
																																																						binding.closeButton.setOnClickListener(
																																																							ViewActionClickListener(
																																																								this,
																																																								12
																																																							)
																																																						)
																																																						// The passport and other buttons get their own
																																																						// listener types, built with the whole binding and
																																																						// this fragment instead of a category list; neither
																																																						// has an id list in onCountrySelected.
																																																						binding.passportButton.setOnClickListener(
																																																							PassportClickListener(
																																																								2,
																																																								binding,
																																																								this
																																																							)
																																																						)
																																																						binding.otherButton.setOnClickListener(
																																																							ShortcutClickListener(
																																																								1,
																																																								binding,
																																																								this
																																																							)
																																																						)
																																																						// Called with locationCallback, the context captured
																																																						// at the top of this method, and true. It runs again
																																																						// every time the view is created.
																																																						PermissionCallback.start(
																																																							locationCallback,
																																																							context,
																																																							true
																																																						)
																																																						// Built on the host activity.
																																																						progressDialog =
																																																							ProgressDialog(
																																																								activity
																																																							)
																																																						progressDialog.let {
																																																							// setCancelable(false) stops the back key from
																																																							// dismissing the dialog, and nothing in this class
																																																							// dismisses it.
																																																							it.setCancelable(
																																																								false
																																																							)
																																																							// The message text is read from a string resource of
																																																							// the host activity.
																																																							it.setMessage(
																																																								this.requireActivity().getResources().getText(
																																																									R.string.vd_torrinor_document_selector_obtaining_location
																																																								)
																																																							)
																																																							// Shown before the view is returned, so the dialog
																																																							// appears while the fragment's view is still being
																																																							// attached.
																																																							it.show()
																																																						}
																																																						// The same object as root, returned only on the path
																																																						// where every view was found.
																																																						return binding.root
																																																					}
																																																					val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_title)
																																																					// Reached when only the screen title is missing.
																																																					// getResourceName gives the full package:type/entry
																																																					// name for the message.
																																																					throw NullPointerException("Missing required view with ID: ${resourceName}")
																																																				}
																																																				val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_logo)
																																																				// Each throw from here outward answers one null
																																																				// check above, from the innermost to the outermost.
																																																				throw NullPointerException("Missing required view with ID: ${resourceName}")
																																																			}
																																																			val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_title)
																																																			throw NullPointerException("Missing required view with ID: ${resourceName}")
																																																		}
																																																		val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_texView_professionalCard)
																																																		throw NullPointerException("Missing required view with ID: ${resourceName}")
																																																	}
																																																	val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_texView_pinkPaper_drivingLicense)
																																																	throw NullPointerException("Missing required view with ID: ${resourceName}")
																																																}
																																																val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_texView_passport)
																																																throw NullPointerException("Missing required view with ID: ${resourceName}")
																																															}
																																															val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_texView_other)
																																															throw NullPointerException("Missing required view with ID: ${resourceName}")
																																														}
																																														val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_texView_idCard)
																																														throw NullPointerException("Missing required view with ID: ${resourceName}")
																																													}
																																													val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_texView_healthCard)
																																													throw NullPointerException("Missing required view with ID: ${resourceName}")
																																												}
																																												val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_texView_FM3)
																																												throw NullPointerException("Missing required view with ID: ${resourceName}")
																																											}
																																											val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_texView_drivingLicense)
																																											throw NullPointerException("Missing required view with ID: ${resourceName}")
																																										}
																																										val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_texView_cercu)
																																										throw NullPointerException("Missing required view with ID: ${resourceName}")
																																									}
																																									val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_texView_cartaceoCard)
																																									throw NullPointerException("Missing required view with ID: ${resourceName}")
																																								}
																																								val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_separator_professionalCard)
																																								// The professional card separator is missing; every
																																								// button, icon and the other separators were found.
																																								throw NullPointerException("Missing required view with ID: ${resourceName}")
																																							}
																																							val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_separator_pinkPaper_drivingLicense)
																																							throw NullPointerException("Missing required view with ID: ${resourceName}")
																																						}
																																						val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_separator_passport)
																																						throw NullPointerException("Missing required view with ID: ${resourceName}")
																																					}
																																					val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_separator_other)
																																					throw NullPointerException("Missing required view with ID: ${resourceName}")
																																				}
																																				val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_separator_idCard)
																																				throw NullPointerException("Missing required view with ID: ${resourceName}")
																																			}
																																			val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_separator_healthCard)
																																			throw NullPointerException("Missing required view with ID: ${resourceName}")
																																		}
																																		val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_separator_FM3)
																																		throw NullPointerException("Missing required view with ID: ${resourceName}")
																																	}
																																	val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_separator_drivingLicense)
																																	throw NullPointerException("Missing required view with ID: ${resourceName}")
																																}
																																val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_separator_cercu)
																																throw NullPointerException("Missing required view with ID: ${resourceName}")
																															}
																															val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_separator_cartaceoCard)
																															// This is the first separator checked, so reaching
																															// it means all the icons were found.
																															throw NullPointerException("Missing required view with ID: ${resourceName}")
																														}
																														val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_imageView_professionalCard)
																														throw NullPointerException("Missing required view with ID: ${resourceName}")
																													}
																													val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_imageView_pinkPaper_drivingLicense)
																													throw NullPointerException("Missing required view with ID: ${resourceName}")
																												}
																												val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_imageView_passport)
																												throw NullPointerException("Missing required view with ID: ${resourceName}")
																											}
																											val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_imageView_other)
																											throw NullPointerException("Missing required view with ID: ${resourceName}")
																										}
																										val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_imageView_idCard)
																										throw NullPointerException("Missing required view with ID: ${resourceName}")
																									}
																									val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_imageView_healthCard)
																									throw NullPointerException("Missing required view with ID: ${resourceName}")
																								}
																								val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_imageView_FM3)
																								throw NullPointerException("Missing required view with ID: ${resourceName}")
																							}
																							val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_imageView_drivingLicense)
																							throw NullPointerException("Missing required view with ID: ${resourceName}")
																						}
																						val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_imageView_cercu)
																						throw NullPointerException("Missing required view with ID: ${resourceName}")
																					}
																					val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_imageView_cartaceoCard)
																					// This is the first icon checked, so reaching it
																					// means all the button containers were found.
																					throw NullPointerException("Missing required view with ID: ${resourceName}")
																				}
																				val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_button_professionalCard)
																				throw NullPointerException("Missing required view with ID: ${resourceName}")
																			}
																			val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_button_pinkPaper_drivingLicense)
																			throw NullPointerException("Missing required view with ID: ${resourceName}")
																		}
																		val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_button_passport)
																		throw NullPointerException("Missing required view with ID: ${resourceName}")
																	}
																	val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_button_other)
																	throw NullPointerException("Missing required view with ID: ${resourceName}")
																}
																val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_button_idCard)
																throw NullPointerException("Missing required view with ID: ${resourceName}")
															}
															val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_button_healthCard)
															throw NullPointerException("Missing required view with ID: ${resourceName}")
														}
														val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_button_FM3)
														throw NullPointerException("Missing required view with ID: ${resourceName}")
													}
													val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_button_drivingLicense)
													throw NullPointerException("Missing required view with ID: ${resourceName}")
												}
												val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_buttonContainer)
												// The button container is checked between the cercu
												// and driving licence buttons, so its absence stops
												// the chain there.
												throw NullPointerException("Missing required view with ID: ${resourceName}")
											}
											val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_button_cercu)
											throw NullPointerException("Missing required view with ID: ${resourceName}")
										}
										val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_documentChooser_button_cartaceoCard)
										throw NullPointerException("Missing required view with ID: ${resourceName}")
									}
									val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_countryChooser_title)
									throw NullPointerException("Missing required view with ID: ${resourceName}")
								}
								val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_countryChooser_picker_text)
								throw NullPointerException("Missing required view with ID: ${resourceName}")
							}
							val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_countryChooser_picker_shape)
							throw NullPointerException("Missing required view with ID: ${resourceName}")
						}
						val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_countryChooser_picker_media)
						throw NullPointerException("Missing required view with ID: ${resourceName}")
					}
					val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_countryChooser_picker_list)
					throw NullPointerException("Missing required view with ID: ${resourceName}")
				}
				val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_countryChooser_picker_dropdown_shape)
				throw NullPointerException("Missing required view with ID: ${resourceName}")
			}
			val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_countryChooser_picker_container)
			// The picker container is missing; only the close button was checked before it.
			throw NullPointerException("Missing required view with ID: ${resourceName}")
		}
		val resourceName = root.resources.getResourceName(R.id.vd_torrinor_documentSelector_button_close)
		// Outermost check: a layout without the close button fails here before any other id is
		// reported.
		throw NullPointerException("Missing required view with ID: ${resourceName}")
	}
}
