/*
 * Collects the string keys used to put values into and read them from Intent extras, one action
 * name, and integer constants named as request codes. All are compile-time constants, so they are
 * inlined where they are used. Keys are matched by exact string equality, so spelling and case
 * must stay identical where a value is written and where it is read.
 */
package lt.telnolor.tasker.core.ui.commons.scan

object ExtraKeys {

    const val deleteAllMatesExtra = "DELETE_ALL_MATES"
    const val predefinedFieldsExtra = "predefinedFields"

    private const val tabToOpenExtra = "KEY_TAB_TO_OPEN"
    const val evaluationGuidExtra = "EVALUATION_GUID"
    private const val evaluationFormGuidExtra = "EVALUATION_FORM_GUID"

    private const val requiredToFillExtra = "IS_REQUIRED_TO_FILL"
    private const val disabledExtra = "IS_DISABLED"

    const val respGuidExtra = "RESP_GUID"
    const val clientGuidExtra = "CLIENT_GUID"

    const val objectGuidExtra = "OBJECT_GUID"

    const val closeListExtra = "CLOSE_LIST"

    private const val signatureFilePathExtra = "SIGNATURE_FILE_PATH"

    private const val clientRatingExtra = "CLIENT_RATING"

    const val paintingPictureUriExtra = "painting_picture_uri"

    /**
     * Unlike the other keys, this is a fully qualified action string rather than an extra key.
     */
    const val snackBarActionName = "lt.telnolor.tasker.core.ui.commons.navigation.callback.action.SNACK_BAR"

    const val snackBarMessageExtra = "SNACK_BAR_MESSAGE"

    const val requestCodeBase = 10000

    const val requestCodeMinor = 11

    const val requestCodeHundred = 100
    const val requestCodeTwoHundred = 200
    const val requestCodeThreeHundred = 300
    const val requestCodeFourHundred = 400
    const val requestCodeFiveHundred = 500
    const val requestCodeSixHundred = 600
    const val requestCodeSixHundredOne = 601
    const val requestCodeSixHundredTwo = 602
    const val requestCodeSixHundredThree = 603

    const val requestCodeSevenHundred = 700

    const val requestCodeTwentyThousand = 20000

    const val requestCodeEightThousand = 8000
    const val requestCodeFifteenFourSixtyEight = 15468
    const val requestCodeFifteenFourSixtyNine = 15469
    const val requestCodeFifteenFourSeventy = 15470

    private const val infoSetupExtra = "INFO_SETUP"
    private const val infoGuidExtra = "INFO_GUID"

    const val taskGuidExtra = "TASK_GUID"
    private const val workGuidExtra = "WORK_GUID"
    const val workPassedTimeExtra = "WORK_PASSED_TIME"
    private const val materialGuidExtra = "MATERIAL_GUID"
    private const val routeGuidExtra = "ROUTE_GUID"

    private const val remarkGuidExtra = "REMARK_GUID"

    /**
     * InfoSelectionResult puts its optional Bundle under this key, beside the serialized result.
     */
    const val infoAdditionalInfoExtra = "INFO_ADDITIONAL_INFO"
}
