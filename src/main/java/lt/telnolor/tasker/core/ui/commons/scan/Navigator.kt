/*
 * Builds the intents that move the app between its screens, and reads back the extras and results
 * those screens pass along. Each open method fills an Intent or fragment arguments under string
 * keys such as TASK_GUID, INFO_SETUP or INFO_ADDITIONAL_INFO. It then starts the target either
 * plainly or for a result under an ExtraKeys request code. The matching get, is and parse methods
 * read the same keys on the receiving side, so a key renamed in one place must be renamed in its
 * reader too. Launches made from a Fragment deliver their result to that fragment, and those made
 * from an Activity deliver it to the activity. Every picker goes through InfoListActivity, which
 * learns what to list and how to select from the InfoSetup stored under INFO_SETUP.
 */
package lt.telnolor.tasker.core.ui.commons.scan

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import lt.telnolor.tasker.client.ui.main.MainActivity
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity
import lt.telnolor.tasker.client.ui.task_content.menu.TaskStopBottomSheetMenuDialogFragment
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.activities.UserManualActivity
import lt.telnolor.tasker.core.android.SyncHelper
import lt.telnolor.tasker.core.boarding.BoardingActivity
import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.fields.QualityType
import lt.telnolor.tasker.core.storage.files.StoredFile
import lt.telnolor.tasker.core.storage.files.StoredFileImpl
import lt.telnolor.tasker.core.ui.appInfo.AppInfoActivity
import lt.telnolor.tasker.core.ui.appsettings.AppSettingsActivity
import lt.telnolor.tasker.core.ui.barcodescanner.BarcodeScannerActivity
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.commons.snackbar.showSnackBar
import lt.telnolor.tasker.core.ui.evaluations.add.AddEvaluationActivity
import lt.telnolor.tasker.core.ui.evaluations.form.EvaluationsFormActivity
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup
import lt.telnolor.tasker.core.ui.activity.info.InfoType
import lt.telnolor.tasker.core.ui.activity.info.SelectionMode
import lt.telnolor.tasker.core.ui.info.details.InfoDetailsActivity
import lt.telnolor.tasker.core.ui.info.list.InfoListActivity
import lt.telnolor.tasker.core.ui.login.MaterialCoreLoginActivity
import lt.telnolor.tasker.core.ui.login.MaterialLoginActivity
import lt.telnolor.tasker.core.ui.materials.MaterialActivity
import lt.telnolor.tasker.core.ui.notifications.NotificationsActivity
import lt.telnolor.tasker.core.ui.paint.PaintActivity
import lt.telnolor.tasker.core.ui.pin.PinActivity
import lt.telnolor.tasker.core.ui.remark.RemarkActivity
import lt.telnolor.tasker.core.ui.remark.TempPhoto
import lt.telnolor.tasker.core.ui.request.TaskRequestActivity
import lt.telnolor.tasker.core.ui.route.RouteActivity
import lt.telnolor.tasker.core.ui.sign.SignActivity
import lt.telnolor.tasker.core.ui.signature.SignatureActivity
import lt.telnolor.tasker.core.ui.signature.SignatureQualityType
import lt.telnolor.tasker.core.ui.signature.SignatureResult
import lt.telnolor.tasker.core.ui.splash.SplashActivity
import lt.telnolor.tasker.core.ui.summary.TaskSummaryActivity
import lt.telnolor.tasker.core.ui.task.TaskCreateActivity
import lt.telnolor.tasker.core.ui.unassigned.UnassignedTasksActivity
import lt.telnolor.tasker.core.ui.userAssign.UserAssignActivity
import lt.telnolor.tasker.core.ui.userInfo.UserInfoActivity
import lt.telnolor.tasker.core.ui.webview.WebViewActivity
import lt.telnolor.tasker.core.ui.work.WorkActivity
import lt.telnolor.tasker.core.utils.WhereClause
import lt.telnolor.tasker.demo.R

/**
 * A stateless singleton: no method keeps anything between calls, so any method can be called from
 * any screen in any order.
 */
object Navigator {

    // Callers that reach the navigator through an instance get this object itself.
    val instance: Navigator
        get() = this

    fun openNotifications(context: Context) {
        val intent = Intent(context, NotificationsActivity::class.java)
        context.startActivity(intent)
    }

    fun openUnassignedTasks(activity: Activity) {
        val intent = Intent(activity, UnassignedTasksActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * startActivities stacks the intents in array order, so splash, the last one, ends up on top
     * with main below it. When splash finishes, main is already there and needs no separate
     * launch.
     */
    fun openSplash(context: Context) {
        val splashIntent = Intent(context, SplashActivity::class.java)

        val mainIntent = Intent(context, MainActivity::class.java)

        // Splash is started on top of the main screen
        context.startActivities(arrayOf(mainIntent, splashIntent))
    }

    fun openMain(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the task before main starts, so main becomes
        // its only screen and Back leaves the app instead of returning to what was open before.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Pairs with getTaskGuid and getTab. The tab is stored as tabType.value and read back with
     * getIntExtra and a default of -1, so value has to be an Int for the round trip to keep it.
     */
    fun openTaskContent(context: Context, guid: String, tabType: SectionKey) {
        val intent = Intent(context, TaskContentActivity::class.java)
        intent.putExtra("TASK_GUID", guid)
        intent.putExtra("KEY_TAB_TO_OPEN", tabType.value)
        // With SINGLE_TOP, a task content screen already on top receives this intent as a new
        // intent instead of a second copy being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Removes only the tab extra and leaves TASK_GUID in place. Afterwards getTab on the same
     * intent looks up SectionKey.fromValue(-1), while getTaskGuid still returns the guid. A null
     * intent is ignored.
     */
    fun clearTabToOpen(intent: Intent?) {
        if (intent == null) return
        intent.removeExtra("KEY_TAB_TO_OPEN")
    }

    /**
     * When taskGuid is left null, no TASK_GUID extra is written and getTaskGuid on the new screen
     * returns null. When a guid is given, it returns that guid.
     */
    fun openCreateTaskActivity(context: Activity, taskGuid: String? = null) {
        val intent = Intent(context, TaskCreateActivity::class.java)
        if (taskGuid != null) {
            intent.putExtra("TASK_GUID", taskGuid)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun openMaterialActivity(context: Context, taskGuid: String, materialGuid: String?, predefinedFields: Bundle? = null) {
        val intent = Intent(context, MaterialActivity::class.java)
        intent.putExtra("TASK_GUID", taskGuid)
        // materialGuid may be null; putExtra then stores the key with a null value, which reads
        // back as null just like a missing key.
        intent.putExtra("MATERIAL_GUID", materialGuid)

        // The predefined field values are attached only when given, under the same
        // predefinedFields key that openJobActivity uses.
        predefinedFields?.let { intent.putExtra("predefinedFields", it) }

        context.startActivity(intent)
    }

    // The equipment sheet opens the material screen under this name.
    fun openMaterial(context: Context, taskGuid: String, materialGuid: String?, predefinedFields: Bundle? = null) =
        openMaterialActivity(context, taskGuid, materialGuid, predefinedFields)

    /**
     * Single-choice equipment picker started from a fragment, so the result arrives in that
     * fragment under requestCodeSixHundred. itemCheckable and the optional filter travel inside
     * InfoSetup, and additionalInfo is passed through as is, null included. The activity overload
     * further down builds the same setup under the same code.
     */
    fun openEquipmentForSelection(
            fragment: Fragment,
            whereClause: WhereClause? = null,
            additionalInfo: Bundle? = null,
            itemCheckable: Boolean = false
    ) {
        val intent = Intent(fragment.requireContext(), InfoListActivity::class.java).apply {
            putExtra("INFO_SETUP", InfoSetup(InfoType.EQUIPMENTS, SelectionMode.SINGLE_SELECTION, arrayListOf(), whereClause, itemCheckable))
            putExtra("INFO_ADDITIONAL_INFO", additionalInfo)
        }
        fragment.startActivityForResult(intent, ExtraKeys.requestCodeSixHundred)
    }

    /**
     * Same shape for equipment models, with checkable items fixed to false and the result under
     * requestCodeSevenHundred, matching the activity overload.
     */
    fun openEquipmentModelsForSelection(
            fragment: Fragment,
            whereClause: WhereClause? = null,
            additionalInfo: Bundle? = null
    ) {
        val intent = Intent(fragment.requireContext(), InfoListActivity::class.java).apply {
            putExtra("INFO_SETUP", InfoSetup(InfoType.EQUIPMENT_MODELS, SelectionMode.SINGLE_SELECTION, arrayListOf(), whereClause, false))
            putExtra("INFO_ADDITIONAL_INFO", additionalInfo)
        }
        fragment.startActivityForResult(intent, ExtraKeys.requestCodeSevenHundred)
    }

    /**
     * selectedItems goes into InfoSetup as the preselected entries of a multi-choice list. The
     * result uses requestCodeThreeHundred, which the other responsible-person launchers also use,
     * so a receiver cannot tell these launches apart by code alone.
     */
    fun openResponsiblePersonsMultiFromFragment(fragment: Fragment, selectedItems: ArrayList<String>, whereClause: WhereClause?) {
        val setup = InfoSetup(InfoType.RESPONSIBLE_PERSONS, SelectionMode.MULTI_SELECTION, selectedItems, whereClause, false)
        val intent = Intent(fragment.requireContext(), InfoListActivity::class.java).apply {
            putExtra("INFO_SETUP", setup)
        }
        fragment.startActivityForResult(intent, ExtraKeys.requestCodeThreeHundred)
    }

    /**
     * Users and task mates share requestCodeFiveHundred, so a screen that launches both must track
     * for itself which one it started.
     */
    fun openUserMultiSelection(activity: Activity, selectedItems: ArrayList<String>, whereClause: WhereClause?) {
        val setup = InfoSetup(InfoType.USER, SelectionMode.MULTI_SELECTION, selectedItems, whereClause, false)
        val intent = Intent(activity, InfoListActivity::class.java).apply {
            putExtra("INFO_SETUP", setup)
        }
        activity.startActivityForResult(intent, ExtraKeys.requestCodeFiveHundred)
    }

    fun openTaskMateMultiSelection(fragment: Fragment, selectedItems: ArrayList<String>, whereClause: WhereClause?) {
        val setup = InfoSetup(InfoType.TASK_MATE, SelectionMode.MULTI_SELECTION, selectedItems, whereClause, false)
        val intent = Intent(fragment.requireContext(), InfoListActivity::class.java).apply {
            putExtra("INFO_SETUP", setup)
        }
        fragment.startActivityForResult(intent, ExtraKeys.requestCodeFiveHundred)
    }

    /**
     * Reads the INFO_SETUP extra written by every list and details launch here. The cast throws if
     * the extra is missing or is not an InfoSetup, so call it only on intents built by these
     * methods.
     */
    fun getInfoSetup(intent: Intent): InfoSetup {
        return intent.getSerializableExtra("INFO_SETUP") as InfoSetup
    }

    /**
     * INFO mode lists responsible persons for viewing rather than choosing, with nothing
     * preselected and no filter, yet the screen is still started for a result under
     * requestCodeThreeHundred.
     */
    fun openResponsiblePersons(activity: Activity) {
        val intent = Intent(activity, InfoListActivity::class.java).apply {
            putExtra("INFO_SETUP", InfoSetup(InfoType.RESPONSIBLE_PERSONS, SelectionMode.INFO, arrayListOf(), null, false))
        }
        activity.startActivityForResult(intent, ExtraKeys.requestCodeThreeHundred)
    }

    fun openResponsiblePersonsMultiSelection(activity: Activity) {
        val intent = Intent(activity, InfoListActivity::class.java).apply {
            putExtra("INFO_SETUP", InfoSetup(InfoType.RESPONSIBLE_PERSONS, SelectionMode.MULTI_SELECTION, arrayListOf(), null, false))
        }
        activity.startActivityForResult(intent, ExtraKeys.requestCodeThreeHundred)
    }

    /**
     * No INFO_GUID is written here, so getInfoGuid on the details screen returns null.
     */
    fun openResponsiblePersonsDetails(activity: Activity, additionalInfo: Bundle) {
        val intent = Intent(activity, InfoDetailsActivity::class.java)
        intent.putExtra("INFO_SETUP", InfoSetup(InfoType.RESPONSIBLE_PERSONS, SelectionMode.INFO, arrayListOf(), null, false))
        intent.putExtra("INFO_ADDITIONAL_INFO", additionalInfo)
        activity.startActivityForResult(intent, ExtraKeys.requestCodeThreeHundred)
    }

    /**
     * General details launcher: the caller supplies the whole setup, and infoGuid and
     * additionalInfo may each be null. The result comes back under requestCodeTwoHundred, the same
     * code that object selection and openObjectsInfo use.
     */
    fun openInfoDetails(activity: Activity, setup: InfoSetup, infoGuid: String?, additionalInfo: Bundle?) {
        val intent = Intent(activity, InfoDetailsActivity::class.java)
        intent.putExtra("INFO_SETUP", setup)
        intent.putExtra("INFO_GUID", infoGuid)
        intent.putExtra("INFO_ADDITIONAL_INFO", additionalInfo)
        activity.startActivityForResult(intent, ExtraKeys.requestCodeTwoHundred)
    }

    /* Assign user */
    fun openUserAssign(activity: Activity, taskGuid: String) {
        // SINGLE_TOP keeps a user assign screen already on top from being stacked twice. Its
        // result comes back under requestCodeMinor, a code that parseSelectionResult does not
        // name.
        val intent = Intent(activity, UserAssignActivity::class.java).apply {
            putExtra("TASK_GUID", taskGuid)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        activity.startActivityForResult(intent, ExtraKeys.requestCodeMinor)
    }

    fun openTaskDialog(sfm: FragmentManager, taskGuid: String) {
        // The task guid goes into fragment arguments rather than an intent and is read back with
        // getTaskGuidFromBundle.
        val sheetMenuDialogFragment = TaskStopBottomSheetMenuDialogFragment().apply {
            arguments = Bundle().apply {
                putString("TASK_GUID", taskGuid)
            }
        }

        // A fragment gets its tag only when it is added, so sheetMenuDialogFragment.tag is still
        // null here and the sheet is shown without a tag.
        sheetMenuDialogFragment.show(sfm, sheetMenuDialogFragment.tag)
    }

    /**
     * routeGuid may be null and is read back by getRouteGuid; openRoute calls this method under
     * another name.
     */
    fun openMapsRoute(context: Context, taskGuid: String, routeGuid: String?) {
        val intent = Intent(context, RouteActivity::class.java)
        intent.putExtra("TASK_GUID", taskGuid)
        intent.putExtra("ROUTE_GUID", routeGuid)
        context.startActivity(intent)
    }

    /* Add evaluation */
    fun openEvaluation(context: Context, taskGuid: String) {
        // Started without a result, so nothing returns to the caller.
        val intent = Intent(context, AddEvaluationActivity::class.java)
        intent.putExtra("TASK_GUID", taskGuid)
        context.startActivity(intent)
    }

    /* Remark */
    fun openRemarkActivity(context: Context, taskGuid: String, remarkGuid: String? = null) {
        // Opens a remark screen without waiting for a result. The variant below also writes
        // EVALUATION_GUID and returns under requestCodeHundred.
        val intent = Intent(context, RemarkActivity::class.java)
        intent.putExtra("TASK_GUID", taskGuid)
        intent.putExtra("REMARK_GUID", remarkGuid)
        context.startActivity(intent)
    }

    /**
     * requestCodeHundred is shared with the client list and client selection, and
     * parseSelectionResult accepts it. A remark result passed there would therefore be handed to
     * InfoSelectionResult.fromIntent like any other selection.
     */
    fun openRemarkActivityForResult(activity: Activity, taskGuid: String, remarkGuid: String? = null, evaluationGuid: String? = null) {
        val intent = Intent(activity, RemarkActivity::class.java)
        intent.putExtra("TASK_GUID", taskGuid)
        intent.putExtra("REMARK_GUID", remarkGuid)
        intent.putExtra("EVALUATION_GUID", evaluationGuid)
        activity.startActivityForResult(intent, ExtraKeys.requestCodeHundred)
    }

    /* Login */
    fun openLogin(context: Context) {
        // All three login entries go through startLogin and open MaterialLoginActivity. openLogin
        // and openLoginFresh pass no extras, while openCoreLogin adds the CORE_LOGIN_FLAG boolean
        // set to true.
        startLogin(context, null)
    }

    fun openLoginFresh(context: Context) {
        startLogin(context, null)
    }

    fun openCoreLogin(context: Context) {
        val bundle = Bundle().apply {
            putBoolean(MaterialCoreLoginActivity.CORE_LOGIN_FLAG, true)
        }
        startLogin(context, bundle)
    }

    /**
     * extras is merged with putExtras only when non-null. Sync is stopped before the login screen
     * starts, and the flags then clear the whole task so no earlier screen stays under the login
     * screen.
     */
    private fun startLogin(context: Context, extras: Bundle?) {
        val intent = Intent(context, MaterialLoginActivity::class.java).apply {
            if (extras != null) {
                putExtras(extras)
            }
        }
        SyncHelper(context).stopSync()
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun openPin(activity: Activity) {
        val intent = Intent(activity, PinActivity::class.java)
        activity.startActivity(intent)
    }

    fun openAppInfo(activity: Activity) {
        activity.startActivity(Intent(activity, AppInfoActivity::class.java))
    }

    fun openAppSettings(activity: Activity) {
        activity.startActivity(Intent(activity, AppSettingsActivity::class.java))
    }

    fun openUserInfo(activity: Activity) {
        activity.startActivity(Intent(activity, UserInfoActivity::class.java))
    }

    /**
     * The address comes from a string resource and is opened by whatever app handles ACTION_VIEW.
     * If no such app is installed, startActivity throws ActivityNotFoundException, which is caught
     * and reported in a snackbar instead.
     */
    fun openRegisterUrl(activity: BaseActivity<*>) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(activity.getString(R.string.url_taskertools_register))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            activity.showSnackBar(R.string.err_browser_no_found)
        }
    }

    fun openUserManual(activity: Activity) {
        activity.startActivity(Intent(activity, UserManualActivity::class.java))
    }

    /**
     * Fragment variant of object selection; the result returns to the fragment under
     * requestCodeTwoHundred, like the activity overload.
     */
    fun openObjectForSelection(fragment: Fragment, whereClause: WhereClause? = null, additionalInfo: Bundle? = null) {
        val intent = Intent(fragment.requireContext(), InfoListActivity::class.java).apply {
            putExtra("INFO_SETUP", InfoSetup(InfoType.OBJECTS, SelectionMode.SINGLE_SELECTION, arrayListOf(), whereClause, false))
            putExtra("INFO_ADDITIONAL_INFO", additionalInfo)
        }
        fragment.startActivityForResult(intent, ExtraKeys.requestCodeTwoHundred)
    }

    /**
     * Returns null for anything other than RESULT_OK, so a cancelled picker gives null, and also
     * for codes outside the list. For a listed code, the possibly null intent goes to
     * InfoSelectionResult.fromIntent. Example: a client picked after openClientForSelection
     * arrives with requestCodeHundred and RESULT_OK and is parsed, while the same picker cancelled
     * returns null.
     */
    fun parseSelectionResult(requestCode: Int, resultCode: Int, intent: Intent?): InfoSelectionResult? {
        if (resultCode != Activity.RESULT_OK) return null
        return when (requestCode) {
            ExtraKeys.requestCodeHundred, ExtraKeys.requestCodeTwoHundred, ExtraKeys.requestCodeThreeHundred, ExtraKeys.requestCodeFourHundred, ExtraKeys.requestCodeFiveHundred, ExtraKeys.requestCodeSevenHundred,
            ExtraKeys.requestCodeSixHundred, ExtraKeys.requestCodeSixHundredOne, ExtraKeys.requestCodeSixHundredTwo, ExtraKeys.requestCodeSixHundredThree ->
                InfoSelectionResult.fromIntent(intent)
            else ->
                null
        }
    }

    /**
     * Unlike the other parsers, this one does not check the request code, so the caller must pass
     * only results from a scanner it started. A cancelled result or a null intent gives null.
     */
    fun parseQualityResult(resultCode: Int, intent: Intent?): ScannerResult? {
        if (resultCode != Activity.RESULT_OK) return null
        if (intent == null) return null
        return ScannerResult.fromIntent(intent)
    }

    /**
     * Both signature launchers use requestCodeTwentyThousand, the only code parseSignatureResult
     * accepts.
     */
    fun openSignatureFromFragment(fragment: Fragment, signatureQualityType: SignatureQualityType) {
        val intent = SignatureActivity.newIntent(fragment.requireContext(), signatureQualityType)
        fragment.startActivityForResult(intent, ExtraKeys.requestCodeTwentyThousand)
    }

    fun openSignature(activity: Activity, signatureQualityType: SignatureQualityType) {
        val intent = SignatureActivity.newIntent(activity, signatureQualityType)
        activity.startActivityForResult(intent, ExtraKeys.requestCodeTwentyThousand)
    }

    /**
     * The signing screen builds its result with this method. The file's absolute path goes under
     * SIGNATURE_FILE_PATH and the rating under CLIENT_RATING, the two keys that
     * parseSignatureResult reads.
     */
    fun createSignatureResultIntent(signatureWrapper: StoredFile, qualityType: QualityType): Intent {
        val intent = Intent()
        intent.putExtra("SIGNATURE_FILE_PATH", signatureWrapper.absolutePath)
        intent.putExtra("CLIENT_RATING", qualityType.value)
        return intent
    }

    /**
     * Returns null for a cancelled result, a missing intent, another request code or a missing
     * file path. A missing rating is read as 0, so only the path is required. Example: an OK
     * result under requestCodeTwentyThousand with a path and no rating gives
     * SignatureResult(StoredFileImpl(path), QualityType.parseQualityType(0)).
     */
    fun parseSignatureResult(requestCode: Int, resultCode: Int, intent: Intent?): SignatureResult? {
        if (resultCode != Activity.RESULT_OK) return null
        if (intent == null) return null
        if (requestCode != ExtraKeys.requestCodeTwentyThousand) return null
        val filePath = intent.getStringExtra("SIGNATURE_FILE_PATH") ?: return null
        // getIntExtra finds the rating only if qualityType.value was stored as an Int; otherwise
        // it falls back to 0.
        val qualityType = QualityType.parseQualityType(intent.getIntExtra("CLIENT_RATING", 0))
        return SignatureResult(StoredFileImpl(filePath), qualityType)
    }

    /**
     * With EXTRA_OUTPUT, the camera writes the full image to uri, and the grant flags let the
     * camera app read and write that uri. The result arrives under
     * requestCodeFifteenFourSixtyEight.
     */
    fun captureImage(activity: Activity, uri: Uri) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(intent, ExtraKeys.requestCodeFifteenFourSixtyEight)
    }

    /**
     * Reads through extras, so a null intent, an intent without extras or a missing key all give
     * null.
     */
    fun getEvaluationFormGuid(intent: Intent?) =
            intent?.extras?.getString("EVALUATION_FORM_GUID")

    /**
     * A null intent gives null. An intent without the tab extra is looked up as -1, so the result
     * then depends on SectionKey.fromValue(-1).
     */
    fun getTab(intent: Intent?): SectionKey? {
        return if (intent == null) null else SectionKey.fromValue(intent.getIntExtra("KEY_TAB_TO_OPEN", -1))
    }

    fun getTaskGuid(intent: Intent?): String? {
        return if (intent == null) null else intent.getStringExtra("TASK_GUID")
    }

    /**
     * Reads fragment arguments, such as those set by openTaskDialog.
     */
    fun getTaskGuidFromBundle(args: Bundle): String? {
        return args.getString("TASK_GUID")
    }

    fun getClientGuid(intent: Intent?): String? {
        return if (intent == null) null else intent.getStringExtra("CLIENT_GUID")
    }

    /**
     * Unlike the neighbouring getters, this one requires a non-null intent.
     */
    fun getInfoGuid(intent: Intent): String? {
        return intent.getStringExtra("INFO_GUID")
    }

    /**
     * Takes a Bundle, for example the extras of an intent built by openJobActivity.
     */
    fun getWorkGuidFromBundle(args: Bundle): String? {
        return args.getString("WORK_GUID")
    }

    fun getRemarkGuid(intent: Intent?): String? {
        return intent?.extras?.getString("REMARK_GUID")
    }

    fun getRouteGuid(intent: Intent?): String? {
        return intent?.extras?.getString("ROUTE_GUID")
    }

    /**
     * getLong returns 0 for a missing key, so the result is null only when the intent or its
     * extras are null. Extras without WORK_PASSED_TIME give 0.
     */
    fun getWorkPassedTime(intent: Intent?): Long? {
        return intent?.extras?.getLong("WORK_PASSED_TIME")

    }

    /**
     * The two missing cases differ: no intent or no extras counts as disabled, while extras that
     * lack IS_DISABLED count as enabled, because getBoolean defaults to false.
     */
    fun isDisabled(intent: Intent?): Boolean {
        return if (intent?.extras == null) true else intent.extras!!.getBoolean("IS_DISABLED")
    }

    /**
     * Gives null only when the intent or its extras are null; extras without the key give false.
     */
    fun isRequiredToFill(intent: Intent?): Boolean? {
        return intent?.extras?.getBoolean("IS_REQUIRED_TO_FILL")
    }

    /**
     * TaskRequestActivity returns under requestCodeEightThousand, a code that parseSelectionResult
     * does not name.
     */
    fun openProvider(activity: Activity) {
        activity.startActivityForResult(Intent(activity, TaskRequestActivity::class.java), ExtraKeys.requestCodeEightThousand)
    }

    fun openWebView(context: Context, url: String) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra(WebViewActivity.url, url)
        context.startActivity(intent)
    }

    /**
     * ScannerRequest.putInto writes the request into the intent and returns it. The caller picks
     * the request code and later hands the result to parseQualityResult, which ignores that code.
     */
    fun openBarcodeScanner(activity: Activity, request: ScannerRequest, requestCode: Int) {
        val intent = Intent(activity, BarcodeScannerActivity::class.java)
        activity.startActivityForResult(ScannerRequest.putInto(intent, request), requestCode)
    }

    fun openBarcodeScannerFromFragment(fragment: Fragment, request: ScannerRequest, requestCode: Int) {
        val intent = Intent(fragment.requireContext(), BarcodeScannerActivity::class.java)
        fragment.startActivityForResult(ScannerRequest.putInto(intent, request), requestCode)
    }

    /**
     * Builds an equipment single-choice setup with checkable items set to false, under
     * requestCodeSixHundredOne, so this flow's result can be told apart from other equipment
     * picks.
     */
    fun openEquipmentForSelectionEquipmentInstall(activity: Activity, whereClause: WhereClause? = null, bundle: Bundle? = null, itemCheckable: Boolean = false) {
        val intent = Intent(activity, InfoListActivity::class.java).apply {
            putExtra("INFO_SETUP", InfoSetup(InfoType.EQUIPMENTS, SelectionMode.SINGLE_SELECTION, arrayListOf(), whereClause, false))
            putExtra("INFO_ADDITIONAL_INFO", bundle)
        }
        activity.startActivityForResult(intent, ExtraKeys.requestCodeSixHundredOne)
    }

    /**
     * Activity counterpart of the fragment overload above, with the same setup and request code.
     */
    fun openEquipmentModelsForSelection(activity: Activity, whereClause: WhereClause? = null, bundle: Bundle? = null) {
        val intent = Intent(activity, InfoListActivity::class.java).apply {
            putExtra("INFO_SETUP", InfoSetup(InfoType.EQUIPMENT_MODELS, SelectionMode.SINGLE_SELECTION, arrayListOf(), whereClause, false))
            putExtra("INFO_ADDITIONAL_INFO", bundle)
        }
        activity.startActivityForResult(intent, ExtraKeys.requestCodeSevenHundred)
    }

    /**
     * Activity counterpart of the fragment overload, under requestCodeSixHundred, with
     * itemCheckable passed into InfoSetup.
     */
    fun openEquipmentForSelection(
            activity: Activity,
            whereClause: WhereClause? = null,
            additionalInfo: Bundle? = null,
            itemCheckable: Boolean = false
    ) {
        val intent = Intent(activity, InfoListActivity::class.java).apply {
            putExtra("INFO_SETUP", InfoSetup(InfoType.EQUIPMENTS, SelectionMode.SINGLE_SELECTION, arrayListOf(), whereClause, itemCheckable))
            putExtra("INFO_ADDITIONAL_INFO", additionalInfo)
        }
        activity.startActivityForResult(intent, ExtraKeys.requestCodeSixHundred)
    }

    /* Work */
    fun openJobActivity(
            context: Context,
            taskGuid: String,
            workGuid: String?,
            workPassedTime: Long,
            predefinedFields: Bundle? = null
    ) {
        // The elapsed time is stored as a Long and read back by getWorkPassedTime. A null workGuid
        // is stored as a null value, which getWorkGuidFromBundle reads as null, and
        // predefinedFields is added only when given.
        val intent = Intent(context, WorkActivity::class.java).apply {
            putExtra("TASK_GUID", taskGuid)
            putExtra("WORK_GUID", workGuid)
            putExtra("WORK_PASSED_TIME", workPassedTime)
            if (predefinedFields != null) {
                putExtra("predefinedFields", predefinedFields)
            }
        }
        context.startActivity(intent)
    }

    // The equipment sheet opens the work screen under this name.
    fun openWork(context: Context, taskGuid: String, workGuid: String?, workPassedTime: Long, predefinedFields: Bundle? = null) =
        openJobActivity(context, taskGuid, workGuid, workPassedTime, predefinedFields)

    /**
     * After the task is signed nothing is left to do on its card: the task list opens in place
     * of the signing screen.
     */
    fun openNextScreen(activity: Activity) {
        // openMain clears the task and starts the main screen first; finish then ends this
        // activity.
        openMain(activity)
        activity.finish()
    }

    fun openTaskSummary(activity: Activity, taskGuid: String) {
        val intent = Intent(activity, TaskSummaryActivity::class.java).apply {
            putExtra("TASK_GUID", taskGuid)
        }
        // Started with the literal code 78 rather than an ExtraKeys constant.
        activity.startActivityForResult(intent, 78)
    }

    fun pickImages(activity: Activity) {
        // ACTION_PICK on the external image collection, with EXTRA_ALLOW_MULTIPLE asking the
        // picker to allow more than one image. The result comes back under
        // requestCodeFifteenFourSixtyNine.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        activity.startActivityForResult(intent, ExtraKeys.requestCodeFifteenFourSixtyNine)
    }

    /**
     * Both list openers start the list without asking for a result, so nothing comes back to the
     * caller whatever setup it passes.
     */
    fun openInfoList(activity: Activity, setup: InfoSetup) {
        val intent = Intent(activity, InfoListActivity::class.java)
        intent.putExtra("INFO_SETUP", setup)
        activity.startActivity(intent)
    }

    fun openInfoListFromFragment(fragment: Fragment, setup: InfoSetup) {
        val intent = Intent(fragment.requireContext(), InfoListActivity::class.java)
        intent.putExtra("INFO_SETUP", setup)
        fragment.startActivity(intent)
    }

    fun openPaint(activity: Activity, fileUri: TempPhoto) {
        val intent = Intent(activity, PaintActivity::class.java).apply {
            // TempPhoto is stored as an extra under painting_picture_uri, and SINGLE_TOP stops a
            // paint screen already on top from being stacked twice. The result comes back under
            // requestCodeFifteenFourSeventy.
            putExtra("painting_picture_uri", fileUri)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        activity.startActivityForResult(intent, ExtraKeys.requestCodeFifteenFourSeventy)
    }

    fun openSign(context: Context, taskGuid: String) {
        val intent = Intent(context, SignActivity::class.java).apply {
            putExtra("TASK_GUID", taskGuid)
        }
        context.startActivity(intent)
    }

    /**
     *
     * OBJECT HISTORY
     *
     */

    fun openObjectHistory(activity: Activity, objectGuid: String) {
        val intent = Intent(activity, InfoListActivity::class.java).apply {
            // WhereClause.equalTo("guid", objectGuid) limits the history to the given object, and
            // INFO mode shows it for viewing with nothing preselected.
            val infoSetup = InfoSetup(InfoType.OBJECT_HISTORY, SelectionMode.INFO, emptyList<String>(), WhereClause.equalTo("guid", objectGuid), false)
            putExtra("INFO_SETUP", infoSetup)
        }
        activity.startActivity(intent)
    }

    /**
     *
     * INFO
     *
     */

    fun openObjectsInfo(activity: Activity) {
        // Objects and clients are browsed in INFO mode but still started for a result. Objects use
        // requestCodeTwoHundred and clients use requestCodeHundred, the same codes their selection
        // launchers use.
        val intent = Intent(activity, InfoListActivity::class.java).apply {
            val infoSetup = InfoSetup(InfoType.OBJECTS, SelectionMode.INFO, arrayListOf(), null, false)
            putExtra("INFO_SETUP", infoSetup)
        }
        activity.startActivityForResult(intent, ExtraKeys.requestCodeTwoHundred)
    }

    fun openClientsInfo(activity: Activity) {
        val intent = Intent(activity, InfoListActivity::class.java).apply {
            putExtra("INFO_SETUP", InfoSetup(InfoType.CLIENTS, SelectionMode.INFO, arrayListOf(), null, false))
        }
        activity.startActivityForResult(intent, ExtraKeys.requestCodeHundred)
    }

    fun openEvaluationsForm(
            context: Context,
            taskGuid: String,
            evaluationFormGuid: String,
            isRequiredToFill: Boolean,
            isDisabled: Boolean
    ) {
        // The form screen reads these back with getTaskGuid, getEvaluationFormGuid,
        // isRequiredToFill and isDisabled.
        val intent = Intent(context, EvaluationsFormActivity::class.java).apply {
            putExtra("TASK_GUID", taskGuid)
            putExtra("EVALUATION_FORM_GUID", evaluationFormGuid)
            putExtra("IS_REQUIRED_TO_FILL", isRequiredToFill)
            putExtra("IS_DISABLED", isDisabled)
        }

        context.startActivity(intent)
    }

    /**
     *
     * SELECTION
     *
     */

    fun openTaskTypeForSelection(activity: Activity, additionalInfo: Bundle? = null) {
        // Task type choice returns under requestCodeFourHundred, a code that parseSelectionResult
        // accepts.
        val intent = Intent(activity, InfoListActivity::class.java).apply {
            putExtra("INFO_SETUP", InfoSetup(InfoType.TASK_TYPE, SelectionMode.SINGLE_SELECTION, arrayListOf(), null, false))
            putExtra("INFO_ADDITIONAL_INFO", additionalInfo)
        }
        activity.startActivityForResult(intent, ExtraKeys.requestCodeFourHundred)
    }

    /**
     * The activity and fragment overloads build the same client setup and differ only in which
     * component receives the result.
     */
    fun openClientForSelection(activity: Activity, additionalInfo: Bundle? = null) {
        val intent = Intent(activity, InfoListActivity::class.java).apply {
            putExtra("INFO_SETUP", InfoSetup(InfoType.CLIENTS, SelectionMode.SINGLE_SELECTION, arrayListOf(), null, false))
            putExtra("INFO_ADDITIONAL_INFO", additionalInfo)
        }
        activity.startActivityForResult(intent, ExtraKeys.requestCodeHundred)
    }

    fun openClientForSelection(fragment: Fragment, additionalInfo: Bundle? = null) {
        val intent = Intent(fragment.requireContext(), InfoListActivity::class.java).apply {
            putExtra("INFO_SETUP", InfoSetup(InfoType.CLIENTS, SelectionMode.SINGLE_SELECTION, arrayListOf(), null, false))
            putExtra("INFO_ADDITIONAL_INFO", additionalInfo)
        }
        fragment.startActivityForResult(intent, ExtraKeys.requestCodeHundred)
    }

    /**
     * Activity counterpart of the fragment object selection, also under requestCodeTwoHundred.
     */
    fun openObjectForSelection(activity: Activity, whereClause: WhereClause? = null, additionalInfo: Bundle? = null) {
        val intent = Intent(activity, InfoListActivity::class.java).apply {
            putExtra("INFO_SETUP", InfoSetup(InfoType.OBJECTS, SelectionMode.SINGLE_SELECTION, arrayListOf(), whereClause, false))
            putExtra("INFO_ADDITIONAL_INFO", additionalInfo)
        }
        activity.startActivityForResult(intent, ExtraKeys.requestCodeTwoHundred)
    }

    fun openObjectForSelectionEquipmentAssign(
            activity: Activity,
            whereClause: WhereClause? = null,
            additionalInfo: Bundle? = null,
            itemCheckable: Boolean = false
    ) {
        // The assign and removal flows build the same object setup as openObjectForSelection. They
        // differ only in their request codes, requestCodeSixHundredTwo and
        // requestCodeSixHundredThree, which lets each flow recognise its own result.
        val intent = Intent(activity, InfoListActivity::class.java).apply {
            putExtra("INFO_SETUP", InfoSetup(InfoType.OBJECTS, SelectionMode.SINGLE_SELECTION, arrayListOf(), whereClause, false))
            putExtra("INFO_ADDITIONAL_INFO", additionalInfo)
        }
        activity.startActivityForResult(intent, ExtraKeys.requestCodeSixHundredTwo)
    }

    fun openObjectForSelectionEquipmentRemoval(activity: Activity, whereClause: WhereClause? = null, additionalInfo: Bundle? = null) {
        val intent = Intent(activity, InfoListActivity::class.java).apply {
            putExtra("INFO_SETUP", InfoSetup(InfoType.OBJECTS, SelectionMode.SINGLE_SELECTION, arrayListOf(), whereClause, false))
            putExtra("INFO_ADDITIONAL_INFO", additionalInfo)
        }
        activity.startActivityForResult(intent, ExtraKeys.requestCodeSixHundredThree)
    }

    // Names the info, task and request screens use for the selections above.
    fun openClientSelection(activity: Activity, additionalInfo: Bundle? = null) =
        openClientForSelection(activity, additionalInfo)

    fun openClientSelectionFromFragment(fragment: Fragment, additionalInfo: Bundle? = null) =
        openClientForSelection(fragment, additionalInfo)

    fun openObjectSelection(activity: Activity, whereClause: WhereClause? = null, additionalInfo: Bundle? = null) =
        openObjectForSelection(activity, whereClause, additionalInfo)

    // The route history opens the route screen under this name.
    fun openRoute(context: Context, taskGuid: String, routeGuid: String?) = openMapsRoute(context, taskGuid, routeGuid)

    fun openBoarding(context: Context) {
        context.startActivity(Intent(context, BoardingActivity::class.java))
    }
}
