/*
 * Holds fixed UI customisation tables for four capture flows (document photos, face capture, NFC
 * chip reading and video recording), each in a Spanish and an English variant. Every table is a
 * list of KeyValuePair entries, each built from a key string and a value string; values are
 * display text, colour strings beginning with '#', or the literal flag 'NO'. The static
 * initialiser builds all eight lists once, when the class is first initialised, and assigns them
 * to public static final fields, so every reader shares the same list instances. Nothing here
 * picks a language or flow; callers read the field they need.
 */
package torrinor.flow;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Abstract with only static members, so the tables are read through the class name, for example
 * UiStrings.faceStringsEn, never through an instance.
 */
public abstract class UiStrings {
  /**
   * Spanish document-photo entries: tutorial text and colours, capture guide colours, not-found
   * prompts and review-screen buttons; 30 pairs.
   */
  public static final List documentStringsEs;
  /**
   * English counterpart of documentStringsEs with the same 30 keys in the same order.
   */
  public static final List documentStringsEn;
  /**
   * Spanish face-capture entries, 32 pairs, covering the tutorial pages, oval guide colours, arrow
   * and help colours, and the review screen.
   */
  public static final List faceStringsEs;
  /**
   * English counterpart of faceStringsEs: the same 32 keys in the same order, translated text and
   * identical colour values.
   */
  public static final List faceStringsEn;
  /**
   * Spanish NFC-reading entries; only four pairs and, unlike every other list here, no colour
   * keys.
   */
  public static final List nfcStringsEs;
  /**
   * English counterpart of nfcStringsEs with the same four keys.
   */
  public static final List nfcStringsEn;
  /**
   * Spanish video-recording entries, 26 pairs, with separate passport variants of the explanation
   * and tutorial text.
   */
  public static final List videoStringsEs;
  /**
   * English counterpart of videoStringsEs with the same 26 keys, though two of them sit in swapped
   * positions.
   */
  public static final List videoStringsEn;

  static {
    CollectionsKt.emptyList();
    CollectionsKt.emptyList();
    CollectionsKt.emptyList();
    CollectionsKt.emptyList();
    // Spanish tutorial body using HTML <br> markup: three breaks before step one, then two between
    // steps, leaving a blank line between instructions. Kept in a local because the same variable
    // is reused for the English text once this list is built.
    String tutorialBodyText = "<br><br><br>1. Centre su documento dentro del rectángulo<br><br>2. Asegúrese de que no hay brillos o sombras en su documento<br><br>3. El documento se capturará de forma automática";
    // Kotlin listOf wraps the array as a fixed-size list in array order, so entries keep the order
    // written here and add or remove calls on the field fail. Colour values come in both six-digit
    // and eight-digit hex forms, for example #000D44 and #000D4480, so they are not all one width.
    // Both captureInfo keys carry the same sentence, so passport and card captures show identical
    // text.
    documentStringsEs =
        CollectionsKt.listOf(
            new KeyValuePair[] {
              new KeyValuePair("tutorial_backgroundColor", "#FFFFFF"),
              new KeyValuePair(
                  "tutorial_bodyText",
                  tutorialBodyText),
              new KeyValuePair("tutorial_bodyTextColor", "#000D44"),
              new KeyValuePair("tutorial_continueBackgroundColor", "#000D44"),
              new KeyValuePair("tutorial_continueButtonText", "Comenzar"),
              new KeyValuePair("tutorial_titleTextColor", "#000D44"),
              new KeyValuePair("capture_backgroundColor", "#000D4480"),
              new KeyValuePair(
                  "captureInfo_bodyText",
                  "Se tomarán las fotos automáticamente"),
              new KeyValuePair(
                  "captureInfo_bodyTextPassport",
                  "Se tomarán las fotos automáticamente"),
              new KeyValuePair("documentObverse_notFoundText", "Muestre la parte delantera de su documento"),
              new KeyValuePair("documentReverse_notFoundText", "Muestre la parte trasera de su documento"),
              new KeyValuePair("flash_background", "#000D44"),
              new KeyValuePair("guide_detectionColor1", "#53A335"),
              new KeyValuePair("guide_detectionColor2", "#87BF72"),
              new KeyValuePair("guide_detectionColor3", "#BADAAE"),
              new KeyValuePair("guide_documentCloseColor", "#EB8D00"),
              new KeyValuePair("guide_documentFarColor", "#EB8D00"),
              new KeyValuePair("info_backgroundColor", "#000D44"),
              new KeyValuePair("shutterButton_messageBackgroundColor", "#000D44"),
              new KeyValuePair("tick_circleColor", "#DCEFD4"),
              new KeyValuePair("tick_color", "#53A335"),
              new KeyValuePair("continueButton_backgroundColor", "#000D44"),
              new KeyValuePair("continueButton_text", "Continuar"),
              new KeyValuePair("error_validationBackgroundColor", "#000D44"),
              new KeyValuePair("repeatButton_backgroundColor", "#FFFFFF"),
              new KeyValuePair("repeatButton_text", "Repetir"),
              new KeyValuePair("repeatButton_textColor", "#000D44"),
              new KeyValuePair("review_backgroundColor", "#ACB0C3"),
              new KeyValuePair(
                  "review_validateCapturedDocumentText",
                  "Por favor, asegúrese de que la foto es legible y nítida"),
              new KeyValuePair("review_validateCapturedDocumentTextColor", "#000D44")
            });
    // The Spanish list already holds a reference to the previous string, so pointing the variable
    // at English text now leaves documentStringsEs unchanged; moving this assignment above the
    // Spanish listOf call would put English text into the Spanish list. This version has a single
    // <br> between steps where the Spanish one has two.
    tutorialBodyText = "<br><br><br>1. Center your document inside the rectangle<br>2. Make sure there are no highlights or shadows in your document<br>3. The document will be captured automatically";
    // Same keys, order and colour values as the Spanish list; only the tutorial body, the Start,
    // Continue and Repeat labels, the capture info and not-found prompts and the review text
    // differ.
    documentStringsEn =
        CollectionsKt.listOf(
            new KeyValuePair[] {
              new KeyValuePair("tutorial_backgroundColor", "#FFFFFF"),
              new KeyValuePair(
                  "tutorial_bodyText",
                  tutorialBodyText),
              new KeyValuePair("tutorial_bodyTextColor", "#000D44"),
              new KeyValuePair("tutorial_continueBackgroundColor", "#000D44"),
              new KeyValuePair("tutorial_continueButtonText", "Start"),
              new KeyValuePair("tutorial_titleTextColor", "#000D44"),
              new KeyValuePair("capture_backgroundColor", "#000D4480"),
              new KeyValuePair(
                  "captureInfo_bodyText",
                  "The photos will be taken automatically"),
              new KeyValuePair(
                  "captureInfo_bodyTextPassport",
                  "The photos will be taken automatically"),
              new KeyValuePair("documentObverse_notFoundText", "Show the front of your document"),
              new KeyValuePair("documentReverse_notFoundText", "Show the back of your document"),
              new KeyValuePair("flash_background", "#000D44"),
              new KeyValuePair("guide_detectionColor1", "#53A335"),
              new KeyValuePair("guide_detectionColor2", "#87BF72"),
              new KeyValuePair("guide_detectionColor3", "#BADAAE"),
              new KeyValuePair("guide_documentCloseColor", "#EB8D00"),
              new KeyValuePair("guide_documentFarColor", "#EB8D00"),
              new KeyValuePair("info_backgroundColor", "#000D44"),
              new KeyValuePair("shutterButton_messageBackgroundColor", "#000D44"),
              new KeyValuePair("tick_circleColor", "#DCEFD4"),
              new KeyValuePair("tick_color", "#53A335"),
              new KeyValuePair("continueButton_backgroundColor", "#000D44"),
              new KeyValuePair("continueButton_text", "Continue"),
              new KeyValuePair("error_validationBackgroundColor", "#000D44"),
              new KeyValuePair("repeatButton_backgroundColor", "#FFFFFF"),
              new KeyValuePair("repeatButton_text", "Repeat"),
              new KeyValuePair("repeatButton_textColor", "#000D44"),
              new KeyValuePair("review_backgroundColor", "#ACB0C3"),
              new KeyValuePair(
                  "review_validateCapturedDocumentText",
                  "Please make sure the photo is readable and sharp"),
              new KeyValuePair("review_validateCapturedDocumentTextColor", "#000D44")
            });
    // Read only by the Spanish face list; the English list writes its step-one body inline, so
    // editing this string leaves the English text as it is.
    String tutorialStep1Body = "Busca un lugar con buena iluminación y evita colocarte a contraluz.";
    // Shared by both face lists under the same key, so editing this local changes the not-centred
    // oval colour in Spanish and English together. It matches the close and far guide colours of
    // the document lists, but those are separate literals and do not follow changes here.
    String guideDetectcectedButNotCenteredOvalColor = "#EB8D00";
    // Spanish face entries: one titled tutorial step (step1Title and step1Body) plus a three-part
    // movement description joined with <br>, and tutorial_header holds an empty string. The logo
    // key is the string NO rather than a boolean, and the review background is #FFFFFF here
    // against #ACB0C3 in the document lists.
    faceStringsEs =
        CollectionsKt.listOf(
            new KeyValuePair[] {
              new KeyValuePair("tutorial_backgroundColor", "#FFFFFF"),
              new KeyValuePair("tutorial_bodyTextColor", "#000D44"),
              new KeyValuePair(
                  "tutorial_faceMovementProcessBody",
                  "1. Coloque su cara en el centro del óvalo y espere a la cuenta atrás.<br>2. Gire su cara en la dirección indicada por las flechas.<br>3. Haga los movimientos hasta completar el proceso."),
              new KeyValuePair("tutorial_header", ""),
              new KeyValuePair("tutorial_nextButtonTextColor", "#000D44"),
              new KeyValuePair("tutorial_positionPointColor", "#000D44"),
              new KeyValuePair("tutorial_previousButtonTextColor", "#000D44"),
              new KeyValuePair("tutorial_startButtonGradient1", "#000D44"),
              new KeyValuePair("tutorial_startButtonGradient2", "#000D44"),
              new KeyValuePair("tutorial_startButtonText", "Comenzar"),
              new KeyValuePair("tutorial_step1Body", tutorialStep1Body),
              new KeyValuePair("tutorial_step1Title", "Busca el lugar adecuado"),
              new KeyValuePair("tutorial_titleTextColor", "#000D44"),
              new KeyValuePair("capture_backgroundColor", "#000D4480"),
              new KeyValuePair("faceMovement_arrowColor", "#000D44"),
              new KeyValuePair(
                  "guide_faceDetectectedButNotCenteredOvalColor", guideDetectcectedButNotCenteredOvalColor),
              new KeyValuePair("guide_faceDetectedOvalColor", "#53A335"),
              new KeyValuePair("help_backgroundColor", "#000D44"),
              new KeyValuePair("informativeText_color", "#000D44"),
              new KeyValuePair("orientation_backgroundColor", "#000D4480"),
              new KeyValuePair("processExplanation_errorTitleColor", "#000D44"),
              new KeyValuePair("tick_circleColor", "#DCEFD4"),
              new KeyValuePair("tick_color", "#53A335"),
              new KeyValuePair("zenratroLogo_show", "NO"),
              new KeyValuePair("continueButton_backgroundColor", "#000D44"),
              new KeyValuePair("continueButton_text", "Continuar"),
              new KeyValuePair("repeatButton_backgroundColor", "#FFFFFF"),
              new KeyValuePair("repeatButton_text", "Repetir"),
              new KeyValuePair("repeatButton_textColor", "#000D44"),
              new KeyValuePair("review_backgroundColor", "#FFFFFF"),
              new KeyValuePair(
                  "review_text",
                  "Asegúrese de que su cara se ve completa y de que su expresión es natural"),
              new KeyValuePair("review_textColor", "#000D44")
            });
    // Mirrors faceStringsEs key for key; the step-one body is an inline literal rather than
    // tutorialStep1Body, while the oval colour comes from the same shared local.
    faceStringsEn =
        CollectionsKt.listOf(
            new KeyValuePair[] {
              new KeyValuePair("tutorial_backgroundColor", "#FFFFFF"),
              new KeyValuePair("tutorial_bodyTextColor", "#000D44"),
              new KeyValuePair(
                  "tutorial_faceMovementProcessBody",
                  "1. Place your face in the center of the oval and wait for the countdown.<br>2. Rotate your face in the direction indicated by the arrows.<br>3. Continue the movements until the process is complete."),
              new KeyValuePair("tutorial_header", ""),
              new KeyValuePair("tutorial_nextButtonTextColor", "#000D44"),
              new KeyValuePair("tutorial_positionPointColor", "#000D44"),
              new KeyValuePair("tutorial_previousButtonTextColor", "#000D44"),
              new KeyValuePair("tutorial_startButtonGradient1", "#000D44"),
              new KeyValuePair("tutorial_startButtonGradient2", "#000D44"),
              new KeyValuePair("tutorial_startButtonText", "Start"),
              new KeyValuePair(
                  "tutorial_step1Body",
                  "Find a place with good lighting and avoid standing in backlight."),
              new KeyValuePair("tutorial_step1Title", "Find the right place"),
              new KeyValuePair("tutorial_titleTextColor", "#000D44"),
              new KeyValuePair("capture_backgroundColor", "#000D4480"),
              new KeyValuePair("faceMovement_arrowColor", "#000D44"),
              new KeyValuePair(
                  "guide_faceDetectectedButNotCenteredOvalColor", guideDetectcectedButNotCenteredOvalColor),
              new KeyValuePair("guide_faceDetectedOvalColor", "#53A335"),
              new KeyValuePair("help_backgroundColor", "#000D44"),
              new KeyValuePair("informativeText_color", "#000D44"),
              new KeyValuePair("orientation_backgroundColor", "#000D4480"),
              new KeyValuePair("processExplanation_errorTitleColor", "#000D44"),
              new KeyValuePair("tick_circleColor", "#DCEFD4"),
              new KeyValuePair("tick_color", "#53A335"),
              new KeyValuePair("zenratroLogo_show", "NO"),
              new KeyValuePair("continueButton_backgroundColor", "#000D44"),
              new KeyValuePair("continueButton_text", "Continue"),
              new KeyValuePair("repeatButton_backgroundColor", "#FFFFFF"),
              new KeyValuePair("repeatButton_text", "Repeat"),
              new KeyValuePair("repeatButton_textColor", "#000D44"),
              new KeyValuePair("review_backgroundColor", "#FFFFFF"),
              new KeyValuePair(
                  "review_text",
                  "Make sure your face looks complete and that your expression is natural"),
              new KeyValuePair("review_textColor", "#000D44")
            });
    // Spanish NFC entries. Here the tutorial body breaks lines with \n characters and marks points
    // with bullet characters instead of <br> markup, image holds the string NO, and the only
    // button label is the tutorial continue text.
    nfcStringsEs =
        CollectionsKt.listOf(
            new KeyValuePair[] {
              new KeyValuePair("image", "NO"),
              new KeyValuePair(
                  "nfcReading_readingText",
                  "No mueva el documento. El dispositivo está escaneando el chip de su documento."),
              new KeyValuePair(
                  "tutorial_bodyText",
                  "Lectura NFC:\n\n• Coloque su tarjeta de identificación contra la parte superior de su dispositivo.\n\n• Manténgalo quieto hasta que se le notifique que la NFC se ha leído correctamente."),
              new KeyValuePair("tutorial_continueButtonText", "Comenzar")
            });
    // English NFC entries with the same four keys and the same \n and bullet layout as the Spanish
    // list.
    nfcStringsEn =
        CollectionsKt.listOf(
            new KeyValuePair[] {
              new KeyValuePair("image", "NO"),
              new KeyValuePair(
                  "nfcReading_readingText",
                  "Do not move the document. The device is scanning the chip of the document."),
              new KeyValuePair(
                  "tutorial_bodyText",
                  "NFC Reading:\n\n• Place your ID card against the top of your device.\n\n• Hold it still until you are notified that the NFC has been read successfully."),
              new KeyValuePair("tutorial_continueButtonText", "Start")
            });
    // Spanish video entries using <br> markup. There is no plain tutorial_bodyText key, only
    // tutorial_bodyTextPassport; the non-passport instructions, asking for name plus front and
    // back of the document, exist only under processExplanation_onboardingText. The tutorial
    // continue text colour is written in lower case (#ffffff), unlike every other hex value in the
    // class, and both error titles are the word Error.
    videoStringsEs =
        CollectionsKt.listOf(
            new KeyValuePair[] {
              new KeyValuePair("documentLabel_backgroundColor", "#000D4480"),
              new KeyValuePair("documentMobileRectangle_color", "#3995EC"),
              new KeyValuePair(
                  "documentObverse_notFoundErrorText",
                  "Debe mostrar la parte DELANTERA del documento acercándolo a cámara."),
              new KeyValuePair(
                  "documentReverse_notFoundErrorText",
                  "Debe mostrar a parte TRASERA del documento acercándolo a cámara."),
              new KeyValuePair(
                  "faceDetection_notFoundErrorText",
                  "Ha dejado de mirar a la cámara y el proceso se ha detenido. Por favor, empiece de nuevo."),
              new KeyValuePair("faceDetection_notFoundErrorTitle", "Error"),
              new KeyValuePair("faceMobileOval_color", "#3995EC"),
              new KeyValuePair("informativeLabel_backgroundColor", "#000D4480"),
              new KeyValuePair("informativeLabel_borderColor", "#000D4480"),
              new KeyValuePair("label_flashingColor", "#3995EC"),
              new KeyValuePair("processExplanation_authenticationTitle", "Prueba de vida"),
              new KeyValuePair(
                  "processExplanation_onboardingPassportText",
                  "Cuando se le solicite:<br>• Diga su NOMBRE y APELLIDOS.<br>• Muestre la PÁGINA CON LOS DATOS del pasaporte."),
              new KeyValuePair("processExplanation_onboardingPassportTitle", "Captura Video"),
              new KeyValuePair(
                  "processExplanation_onboardingText",
                  "Cuando se le solicite:<br>• Diga su NOMBRE y APELLIDOS.<br>• Muestre la parte DELANTERA de su documento.<br>• Muestre la parte TRASERA de su documento."),
              new KeyValuePair("processExplanation_onboardingTitle", "Captura Video"),
              new KeyValuePair("tick_circleColor", "#DCEFD4"),
              new KeyValuePair("tick_color", "#53A335"),
              new KeyValuePair("tutorial_backgroundColor", "#FFFFFF"),
              new KeyValuePair("tutorial_bodyTextColor", "#000D44"),
              new KeyValuePair(
                  "tutorial_bodyTextPassport",
                  "Cuando se le solicite:<br><br>• Diga su NOMBRE y APELLIDOS.<br><br>• Muestre la PÁGINA CON LOS DATOS del pasaporte."),
              new KeyValuePair("tutorial_continueButtonBackgroundColor", "#000D44"),
              new KeyValuePair("tutorial_continueButtonText", "Comenzar"),
              new KeyValuePair("tutorial_continueButtonTextColor", "#ffffff"),
              new KeyValuePair("tutorial_titleText", "Captura Video"),
              new KeyValuePair("tutorial_titleTextColor", "#000D44"),
              new KeyValuePair("videoRecording_errorTitle", "Error")
            });
    // English video entries with the same 26 keys, but informativeLabel_borderColor comes before
    // informativeLabel_backgroundColor. Both hold #000D4480, so lookup by key finds the same
    // values as in Spanish while positions 7 and 8 are swapped. This class never modifies any of
    // the eight lists after the initialiser finishes.
    videoStringsEn =
        CollectionsKt.listOf(
            new KeyValuePair[] {
              new KeyValuePair("documentLabel_backgroundColor", "#000D4480"),
              new KeyValuePair("documentMobileRectangle_color", "#3995EC"),
              new KeyValuePair(
                  "documentObverse_notFoundErrorText",
                  "You have to show the FRONT SIDE of your identity document by putting it close to the camera."),
              new KeyValuePair(
                  "documentReverse_notFoundErrorText",
                  "You have to show the BACK SIDE of your identity document by putting it close to the camera."),
              new KeyValuePair(
                  "faceDetection_notFoundErrorText",
                  "You stopped looking at the camera and the process has come to a halt. Please, start again"),
              new KeyValuePair("faceDetection_notFoundErrorTitle", "Error"),
              new KeyValuePair("faceMobileOval_color", "#3995EC"),
              new KeyValuePair("informativeLabel_borderColor", "#000D4480"),
              new KeyValuePair("informativeLabel_backgroundColor", "#000D4480"),
              new KeyValuePair("label_flashingColor", "#3995EC"),
              new KeyValuePair("processExplanation_authenticationTitle", "Liveness test"),
              new KeyValuePair(
                  "processExplanation_onboardingPassportText",
                  "When required:<br>• Say your NAME and SURNAME.<br>• Show the PAGE WITH THE DATA of the passport."),
              new KeyValuePair("processExplanation_onboardingPassportTitle", "Video Capture"),
              new KeyValuePair(
                  "processExplanation_onboardingText",
                  "When required:<br>• Say your NAME and SURNAME.<br>• Show the FRONT SIDE of your document.<br>• Show the BACK SIDE of your document."),
              new KeyValuePair("processExplanation_onboardingTitle", "Video Capture"),
              new KeyValuePair("tick_circleColor", "#DCEFD4"),
              new KeyValuePair("tick_color", "#53A335"),
              new KeyValuePair("tutorial_backgroundColor", "#FFFFFF"),
              new KeyValuePair("tutorial_bodyTextColor", "#000D44"),
              new KeyValuePair(
                  "tutorial_bodyTextPassport",
                  "When required:<br><br>• Say your NAME and SURNAME.<br><br>• Show the PAGE WITH THE DATA of the passport."),
              new KeyValuePair("tutorial_continueButtonBackgroundColor", "#000D44"),
              new KeyValuePair("tutorial_continueButtonText", "Start"),
              new KeyValuePair("tutorial_continueButtonTextColor", "#ffffff"),
              new KeyValuePair("tutorial_titleText", "Video Capture"),
              new KeyValuePair("tutorial_titleTextColor", "#000D44"),
              new KeyValuePair("videoRecording_errorTitle", "Error")
            });
  }
}
