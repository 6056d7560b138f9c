/*
 * Runs the screen where a route is added to a task or viewed. The screen has start and end point
 * pickers, distance and price fields, two checkboxes, an online-calculation switch and a map. An
 * injected RoutePresenter drives the screen through the RouteView callbacks, which set texts,
 * errors, visibility and enabled states. The activity hands user input back as Rx observables,
 * with text turned into BigDecimal values. onCreate wires the views, attaches this activity to the
 * presenter and only then asks it to load the route, so callbacks have a target. Map lifecycle
 * events go to RoundCornerRouteMap, and most of those calls log failures to CrashReporter instead
 * of crashing.
 */
package lt.telnolor.tasker.core.ui.route

import android.annotation.SuppressLint
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.maps.MapsInitializer
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.di.component.AppComponent
import lt.telnolor.tasker.demo.R.id as ViewIds
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.AdapterViewItemClickEvent
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.itemClickEvents
import io.reactivex.Observable
import java.math.BigDecimal
import javax.inject.Inject
import lt.telnolor.tasker.core.di.places.RouteComponent
import lt.telnolor.tasker.core.di.places.RouteModule as RouteHistoryModule
import lt.telnolor.tasker.core.models.core.RouteModel
import lt.telnolor.tasker.core.models.route.RouteLegSummary
import lt.telnolor.tasker.core.models.route.formatDistanceLabel
import lt.telnolor.tasker.core.ui.base.BaseActivity
import lt.telnolor.tasker.core.ui.commons.CurrencyFormatter
import lt.telnolor.tasker.core.ui.commons.HoursMinutesDto
import lt.telnolor.tasker.core.ui.commons.SuffixedTextInputEditText
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.makeInvisible
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.commons.elements.DecimalInputFilter
import lt.telnolor.tasker.core.ui.commons.inputs.showDropDownEndIconFor
import lt.telnolor.tasker.core.ui.commons.scan.Navigator
import lt.telnolor.tasker.core.ui.commons.spinner.setDropDownOpenOnClick
import lt.telnolor.tasker.core.ui.commons.text.createTextChangeObservable as createTextChangeObservableWithCancelEndIcon
import lt.telnolor.tasker.core.ui.route.map.RouteMapController
import lt.telnolor.tasker.core.utils.CrashReporter
import lt.telnolor.tasker.core.views.RoundCornerRouteMap
import lt.telnolor.tasker.demo.R

/**
 * Implements View.OnClickListener only so that the save button can use the activity itself as its
 * click listener.
 */
class RouteActivity : BaseActivity<RouteComponent>(), RouteView, View.OnClickListener {

    private val TAG by lazy { RouteActivity::class.java.simpleName }

    @Inject
    lateinit var presenter: RoutePresenter

    /**
     * Start and end points use separate adapters, so each list keeps its own items: showRoutes
     * fills this one and updateRoutes fills the end one, and each picker reads clicks by position
     * from its own adapter.
     */
    private val startPointAdapter by lazy { RouteLocationAdapter(this) }
    private val endPointAdapter by lazy { RouteLocationAdapter(this) }

    /**
     * Route GUID read without a null check, so it may be null; it is passed as is to
     * loadRouteForTask, setHasRouteFlag and deleteRoute.
     */
    private val intentExtra by lazy { Navigator.getRouteGuid(intent) }
    /**
     * Task GUID read with !!, so the first access throws if the intent does not carry it; onCreate
     * reads it when it calls loadRouteForTask.
     */
    private val requiredIntentExtra by lazy { Navigator.getTaskGuid(intent)!! }
    private val progressBar by lazy { findViewById<ProgressBar>(R.id.progressBar)!! }
    /**
     * Created eagerly because initMap hands it to getMapAsync; route drawing, zooming, centering
     * and clearing all go through it.
     */
    private val routeMapListener = RouteMapController()

    /**
     * Both formatters are lateinit, so showRouteName must run before any distance formatting or
     * parsing, and showMessage before any price formatting or parsing; otherwise an
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var distanceFormatter: CurrencyFormatter
    private lateinit var textFormatter: CurrencyFormatter

    /**
     * Stays null until onCreateOptionsMenu runs, so setGpsEnabled and the delete branch of
     * onOptionsItemSelected do nothing before the menu exists.
     */
    private var removeMenuItem: MenuItem? = null
    /**
     * Restored from the instance-state bundle in onCreate and passed to the presenter's load call;
     * it stays null on a first launch.
     */
    private var savedState: RouteSummary? = null

    /**
     * Map setup that runs only when MapsInitializer reports success; a failure here is logged and
     * leaves the map without its listener.
     */
    private fun initMap() {
        try {
            findViewById<RoundCornerRouteMap>(ViewIds.mapView)!!.getMapAsync(routeMapListener)
        } catch (e: Exception) {
            CrashReporter.logException(e)
        }
    }

    /**
     * Writes an empty error only when the current error is not already the empty string, which
     * avoids needless layout updates on every keystroke.
     */
    private fun clearError(inputLayout: TextInputLayout) {
        if (inputLayout.error != "") {
            inputLayout.error = ""
        }
    }

    /**
     * Looks up the root container each time it is read, rather than keeping a reference to it.
     */
    override val snackBarView: View get() =
            findViewById<ConstraintLayout>(ViewIds.container)!!

    /**
     * Compares ids with the save button's id, so only that button starts the route calculation for
     * the task; a null view gives a null id and matches nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            findViewById<MaterialButton>(ViewIds.saveButton)!!.id -> presenter.calculateRouteForTask(requiredIntentExtra)
        }
    }

    override fun onInjectionReady() {
    }

    /**
     * The same string becomes the price field's suffix and the price formatter's argument, so
     * formatPriceInput later strips exactly this suffix before parsing.
     */
    override fun showMessage(value: String) {
        findViewById<SuffixedTextInputEditText>(ViewIds.routePriceEditText)!!
                .setSuffix(value)
        textFormatter = CurrencyFormatter(value)
    }

    /**
     * Also reached from the price field's end icon through setEndIconClickListener.
     */
    override fun showEmpty() {
        findViewById<SuffixedTextInputEditText>(ViewIds.routePriceEditText)!!
                .clearEditText()
    }

    /**
     * Shows the no-distance error as a snackbar.
     */
    override fun openRoutePicker() {
        showSnackBar(R.string.err_no_distance)
    }

    /**
     * Shows the no-internet message as a snackbar.
     */
    override fun closeView() {
        showSnackBar(R.string.error_no_internet)
    }

    override fun setEnabled2(enabled: Boolean) {
        findViewById<MaterialAutoCompleteTextView>(ViewIds.startPointAutoComplete)!!.isEnabled = enabled
    }

    /**
     * Toggles the distance input layout, which is the same thing setDeleteVisible does.
     */
    override fun setVisible(visible: Boolean) {
        if (visible) {
            findViewById<TextInputLayout>(ViewIds.distanceInputLayout)!!.show()
        } else {
            findViewById<TextInputLayout>(ViewIds.distanceInputLayout)!!.hide()
        }
    }

    /**
     * Formats with distanceFormatter, so showRouteName must have run first.
     */
    override fun showSpeed(distanceValue: BigDecimal) {
        findViewById<AppCompatTextView>(ViewIds.totalDistanceValueTextView)!!
                .text = String.format("%s", distanceFormatter.formatAmount(distanceValue))
    }

    /**
     * Formats with textFormatter, so showMessage must have run first.
     */
    override fun showFromDistance(price: BigDecimal) {
        findViewById<AppCompatTextView>(ViewIds.priceValueTextView)!!
                .text = String.format("%s", textFormatter.formatAmount(price))
    }

    override fun setDistanceVisible(visible: Boolean) {
        findViewById<TextInputLayout>(ViewIds.routePriceInputLayout)!!.apply {
            setEndIconVisible(visible)
        }
    }

    /**
     * Writes the raw BigDecimal text without a formatter; for example, 12.50 is shown as "12.50".
     */
    override fun showToDistance(distance: BigDecimal) {
        findViewById<SuffixedTextInputEditText>(ViewIds.distanceEditText)!!
                .setText(String.format("%s", distance))
    }

    override fun showTotalDistance(price: BigDecimal) {
        findViewById<AppCompatTextView>(ViewIds.priceIncVatValueTextView)!!
                .text = String.format("%s", textFormatter.formatAmount(price))
    }

    override fun showModel(c: RouteLegSummary?) {
        routeMapListener.showRoute(c, Color.RED)
    }

    /**
     * Writes the raw BigDecimal text into the editable price field; textFormatter is not used
     * here.
     */
    override fun showDuration(routePrice: BigDecimal) {
        findViewById<SuffixedTextInputEditText>(ViewIds.routePriceEditText)!!
                .setText(String.format("%s", routePrice))
    }

    override fun showEmptyState() {
        findViewById<TextInputLayout>(ViewIds.routePriceInputLayout)!!
                .error = getString(R.string.err_field_must_be_filled)
    }

    /**
     * Sets the distance suffix and creates distanceFormatter from it, so later distance parsing
     * strips this same value.
     */
    override fun showRouteName(value: String) {
        findViewById<SuffixedTextInputEditText>(ViewIds.distanceEditText)!!
                .setSuffix(value)
        distanceFormatter = CurrencyFormatter(value)
    }

    /**
     * Fills the end picker the same way selectRoute fills the start picker: display name as text
     * and the route caption as helper text.
     */
    override fun showRouteItem(adapterItem: RouteLocationAdapterItem) {
        findViewById<MaterialAutoCompleteTextView>(ViewIds.endPointAutoComplete)!!
                .setText(adapterItem.getDisplayName(this))

        findViewById<TextInputLayout>(ViewIds.endPointInputLayout)!!.apply {
            helperText = adapterItem.route.caption
        }
    }

    /**
     * The label uses distanceFormatter, so this depends on showRouteName having run.
     */
    override fun showDistance(distance: BigDecimal, duration: HoursMinutesDto) {
        findViewById<TextInputEditText>(ViewIds.destinationDistanceTextView)!!
                .setText(formatDistanceLabel(this, distanceFormatter, distance, duration))
    }

    override fun showRouteMap() {
        findViewById<SuffixedTextInputEditText>(ViewIds.distanceEditText)!!.clearEditText()
    }

    /**
     * Enables or disables the editable price field itself; the input layout around it is not
     * changed.
     */
    override fun setFromEnabled(enabled: Boolean) {
        findViewById<SuffixedTextInputEditText>(ViewIds.routePriceEditText)!!.isEnabled = enabled
    }

    override fun setToEnabled(enabled: Boolean) {
        // typed as View so the view extensions are used instead of the button's own show/hide
        val button: View = findViewById<FloatingActionButton>(ViewIds.locationFloatingButton)!!
        if (enabled) {
            button.show()
        } else {
            button.hide()
        }
    }

    /**
     * Setting the state in code also fires the checkbox's change listener, so toSwitchObservable
     * subscribers receive this value too.
     */
    override fun setSaveVisible(checked: Boolean) {
        findViewById<AppCompatCheckBox>(ViewIds.countForBothWaysCheckBox)!!.isChecked = checked
    }

    override fun showLegLocations(startLocation: RouteModel.Legs.Location, endLocation: RouteModel.Legs.Location) {
        routeMapListener.zoomToBounds(startLocation, endLocation)
    }

    override fun setRouteSelectable(visible: Boolean) {
        if (visible) {
            findViewById<AppCompatCheckBox>(ViewIds.countForBothWaysCheckBox)!!.show()
        } else {
            findViewById<AppCompatCheckBox>(ViewIds.countForBothWaysCheckBox)!!.hide()
        }
    }

    /**
     * When off, the button is made invisible via makeInvisible rather than hidden via hide.
     */
    override fun setNextEnabled(visible: Boolean) {
        if (visible) {
            findViewById<MaterialButton>(ViewIds.saveButton)!!.show()
        } else {
            findViewById<MaterialButton>(ViewIds.saveButton)!!.makeInvisible()
        }
    }

    /**
     * Toggles only the distance field's end icon; the field itself stays shown.
     */
    override fun setLoadingVisible(visible: Boolean) {
        findViewById<TextInputLayout>(ViewIds.distanceInputLayout)!!
                .setEndIconVisible(visible)
    }

    /**
     * The order matters here: the layout is set before any findViewById, the map view gets
     * onCreate before getMapAsync, and the presenter gets this view before loadRouteForTask.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_route_history)

        findViewById<RoundCornerRouteMap>(ViewIds.mapView)!!.onCreate(savedInstanceState)

        setSupportActionBar(findViewById(ViewIds.toolbar))

        showDropDownEndIconFor(findViewById<TextInputLayout>(ViewIds.startPointInputLayout)!!, this)
        showDropDownEndIconFor(findViewById<TextInputLayout>(ViewIds.endPointInputLayout)!!, this)

        try {
            // MapsInitializer.initialize returns a result code, and initMap runs only when that
            // code equals ConnectionResult.SUCCESS.
            if (MapsInitializer.initialize(this) == ConnectionResult.SUCCESS) {
                initMap()
            }
        } catch (e: Exception) {
            CrashReporter.logException(e)
        }

        // Routes save button clicks into onClick.
        findViewById<MaterialButton>(ViewIds.saveButton)!!.setOnClickListener(this)

        // Each end icon clears its own field, as decided in setEndIconClickListener.
        setEndIconClickListener(findViewById<SuffixedTextInputEditText>(ViewIds.distanceEditText),
                findViewById<TextInputLayout>(ViewIds.distanceInputLayout))

        setEndIconClickListener(findViewById<SuffixedTextInputEditText>(ViewIds.routePriceEditText),
                findViewById<TextInputLayout>(ViewIds.routePriceInputLayout))


        findViewById<MaterialAutoCompleteTextView>(ViewIds.startPointAutoComplete)!!
                .setAdapter(startPointAdapter)

        findViewById<MaterialAutoCompleteTextView>(ViewIds.endPointAutoComplete)!!
                .setAdapter(endPointAdapter)


        findViewById<MaterialAutoCompleteTextView>(ViewIds.startPointAutoComplete)!!
                .setDropDownOpenOnClick()
        findViewById<MaterialAutoCompleteTextView>(ViewIds.endPointAutoComplete)!!
                .setDropDownOpenOnClick()

        // add filter to block user to enter more digits than allowed
        findViewById<SuffixedTextInputEditText>(ViewIds.distanceEditText)!!
                .apply {
                    // Assigns a new array, which replaces any filters the field already had, and
                    // caps the text at 8 characters.
                    filters = arrayOf(InputFilter.LengthFilter(8))
                }

        //add filters to limit allowed digits on routePriceEditText
        findViewById<SuffixedTextInputEditText>(ViewIds.routePriceEditText)!!
                .apply {
                    // Copies the existing filters before adding the decimal filter, so the price
                    // field keeps its earlier filters as well.
                    val inputFilters: MutableList<InputFilter> = ArrayList()
                    inputFilters.addAll(filters)
                    inputFilters.add(DecimalInputFilter(5, 2))
                    filters = inputFilters.toTypedArray()
                }

        // The key must match the one written in onSaveInstanceState; a null bundle on first launch
        // gives a null state.
        savedState = if (savedInstanceState == null) null else savedInstanceState.getParcelable("key_saved_state_model")

        presenter.setView(this)
        presenter.loadRouteForTask(savedState, requiredIntentExtra, intentExtra)
    }

    /**
     * Stores the delete item before calling the presenter, so any setGpsEnabled call the presenter
     * makes in response can already reach it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_remove_item, menu)
        removeMenuItem = menu.findItem(R.id.remove)
        presenter.setHasRouteFlag(intentExtra)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Detaches the view from the presenter before the map view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.setView(null)
        try {
            findViewById<RoundCornerRouteMap>(ViewIds.mapView)!!.onDestroy()
        } catch (e: Exception) {
            CrashReporter.logException(e)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        try {
            findViewById<RoundCornerRouteMap>(ViewIds.mapView)!!.onLowMemory()
        } catch (e: Exception) {
            CrashReporter.logException(e)
        }

    }

    /**
     * If the menu was never created, removeMenuItem?.itemId is null and no branch matches.
     * Confirming the dialog deletes the route identified by the intent's route GUID. The super
     * result is returned in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            removeMenuItem?.itemId -> {
                AlertDialog.Builder(this, R.style.AppAlertDialog_Light)
                        .setTitle(R.string.act_delete_route)
                        .setMessage(R.string.lbl_are_you_sure_to_delete)
                        .setPositiveButton(R.string.btn_ok) { _, _ -> presenter.deleteRoute(intentExtra) }
                        .setNegativeButton(R.string.btn_cancel) { dialog, _ -> dialog.dismiss() }
                        .show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The map is paused before super.onPause.
     */
    override fun onPause() {
        try {
            findViewById<RoundCornerRouteMap>(ViewIds.mapView)!!.onPause()
        } catch (e: Exception) {
            CrashReporter.logException(e)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        try {
            if (findViewById<RoundCornerRouteMap>(ViewIds.mapView) != null)
                findViewById<RoundCornerRouteMap>(ViewIds.mapView)!!.onResume()
        } catch (e: Exception) {
            CrashReporter.logException(e)
        }

    }

    /**
     * Saves the map state and the presenter's routeViewModel under the key that onCreate reads
     * back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<RoundCornerRouteMap>(ViewIds.mapView)!!.onSaveInstanceState(outState)
        outState.putParcelable("key_saved_state_model", presenter.routeViewModel)
    }

    override fun onStop() {
        super.onStop()
        try {
            findViewById<RoundCornerRouteMap>(ViewIds.mapView)!!.onStop()
        } catch (e: Exception) {
            CrashReporter.logException(e)
        }

    }

    /**
     * Uses GONE rather than INVISIBLE, so the summary takes no space when hidden.
     */
    override fun setSearchEnabled(visible: Boolean) {
        findViewById<LinearLayout>(ViewIds.totalDistanceSummaryLayout)!!.visibility =
                if (visible) View.VISIBLE else View.GONE
    }

    override fun showRoutes(items: List<RouteLocationAdapterItem>) {
        startPointAdapter.setItems(items)
    }

    override fun updateRoutes(items: List<RouteLocationAdapterItem>) {
        endPointAdapter.setItems(items)
    }

    /**
     * Shows or hides the delete menu item; it is a no-op until the menu has been created.
     */
    override fun setGpsEnabled(visible: Boolean) {
        removeMenuItem?.apply {
            isVisible = visible
        }
    }

    /**
     * Setting the state in code also emits through hasLocationObservable.
     */
    override fun setOfficeEnabled(checked: Boolean) {
        findViewById<AppCompatCheckBox>(ViewIds.automaticPriceCalculationCheckBox)!!.isChecked = checked
    }

    /**
     * The switch and its title are changed together; when off, both are made invisible rather than
     * hidden.
     */
    override fun setObjectEnabled(visible: Boolean) {
        if (visible) {
            findViewById<SwitchMaterial>(ViewIds.onlineCalculateSwitch)!!.show()
            findViewById<AppCompatTextView>(ViewIds.onlineCountingTitle)!!.show()
        } else {
            findViewById<SwitchMaterial>(ViewIds.onlineCalculateSwitch)!!.makeInvisible()
            findViewById<AppCompatTextView>(ViewIds.onlineCountingTitle)!!.makeInvisible()
        }
    }

    /**
     * Always enables the up arrow; the title shows preview when visible is true and add otherwise.
     */
    override fun setRefreshVisible(visible: Boolean) {
        val actionBar = supportActionBar
        actionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        if (visible) {
            actionBar?.apply {
                title = resources.getString(R.string.lbl_preview_route)
            }
        } else {
            actionBar?.apply {
                title = resources.getString(R.string.lbl_add_route)
            }
        }
    }

    override fun setCheckVisible(enabled: Boolean) {
        findViewById<SuffixedTextInputEditText>(ViewIds.distanceEditText)!!.isEnabled = enabled
    }

    /**
     * Only clears what routeMapListener has drawn; it does not finish the activity.
     */
    override fun finishWithResult() {
        routeMapListener.clear()
    }

    /**
     * Each click is mapped to the adapter item at the clicked position, then the end error is
     * cleared and the caption is shown. RxBinding sets the view's single item click listener, so
     * only the latest subscription receives clicks.
     */
    override fun routeChoiceObservable(): Observable<RouteLocationAdapterItem> {
        return findViewById<MaterialAutoCompleteTextView>(ViewIds.endPointAutoComplete)!!
                .itemClickEvents()
                .map(::selectEndPointItem)
                .doOnNext(::clearEndPointError)
                .doOnNext(::showEndPointHelper)
    }

    /**
     * Picks the both-ways or the one-way price title.
     */
    override fun setTitleVisible(isBothWays: Boolean) {
        findViewById<AppCompatTextView>(ViewIds.priceTitleTextView)!!
                .text = getString(if (isBothWays) R.string.lbl_route_price_both_ways else R.string.lbl_route_price)
    }

    override fun setDeleteVisible(visible: Boolean) {
        if (visible) {
            findViewById<TextInputLayout>(ViewIds.distanceInputLayout)!!.show()
        } else {
            findViewById<TextInputLayout>(ViewIds.distanceInputLayout)!!.hide()
        }
    }

    /**
     * RxBinding's checkedChanges emits the switch's current state on subscribe, then every change,
     * including changes made by setMapVisible.
     */
    override fun fromSwitchObservable(): Observable<Boolean> {
        return findViewById<SwitchMaterial>(ViewIds.onlineCalculateSwitch)!!
                .checkedChanges()
    }

    /**
     * Puts the "point must be selected" error on the start point layout.
     */
    override fun openMap() {
        findViewById<TextInputLayout>(ViewIds.startPointInputLayout)!!
                .error = getString(R.string.err_route_point_must_be_selected)
    }

    override fun setRouteVisible(visible: Boolean) {
        if (visible) {
            findViewById<LinearLayout>(ViewIds.routeDistanceContainer)!!.show()
        } else {
            findViewById<LinearLayout>(ViewIds.routeDistanceContainer)!!.hide()
        }
    }

    /**
     * Setting the switch in code also emits through fromSwitchObservable.
     */
    override fun setMapVisible(checked: Boolean) {
        findViewById<SwitchMaterial>(ViewIds.onlineCalculateSwitch)!!
                .apply { isChecked = checked }
    }

    /**
     * Also emits the current state first, and it emits again when setSaveVisible changes the
     * checkbox.
     */
    override fun toSwitchObservable(): Observable<Boolean> {
        return findViewById<AppCompatCheckBox>(ViewIds.countForBothWaysCheckBox)!!
                .checkedChanges()
    }

    /**
     * Fills the start picker with the item's display name and shows the route caption as helper
     * text.
     */
    override fun selectRoute(adapterItem: RouteLocationAdapterItem) {
        findViewById<MaterialAutoCompleteTextView>(ViewIds.startPointAutoComplete)!!
                .setText(adapterItem.getDisplayName(this))

        findViewById<TextInputLayout>(ViewIds.startPointInputLayout)!!.apply {
            helperText = adapterItem.route.caption
        }
    }

    override fun setListVisible(visible: Boolean) {
        if (visible) {
            findViewById<AppCompatCheckBox>(ViewIds.automaticPriceCalculationCheckBox)!!.show()
        } else {
            findViewById<AppCompatCheckBox>(ViewIds.automaticPriceCalculationCheckBox)!!.hide()
        }
    }

    override fun setHintVisible(visible: Boolean) {
        if (visible) {
            findViewById<TextInputLayout>(ViewIds.routePriceInputLayout)!!.show()
        } else {
            findViewById<TextInputLayout>(ViewIds.routePriceInputLayout)!!.hide()
        }
    }

    /**
     * Like showDistance, but it fills the source field; it also needs distanceFormatter.
     */
    override fun showDistanceUnit(distance: BigDecimal, duration: HoursMinutesDto) {
        findViewById<TextInputEditText>(ViewIds.sourceDistanceTextView)!!
                .setText(formatDistanceLabel(this, distanceFormatter, distance, duration))
    }

    override fun setProgressVisible(visible: Boolean) {
        if (visible) {
            progressBar.show()
        } else {
            progressBar.hide()
        }
    }

    /**
     * Shows or hides the whole container that holds the start and end point pickers.
     */
    override fun setSwitchChecked(visible: Boolean) {
        if (visible) {
            findViewById<LinearLayout>(ViewIds.pointsContainer)!!.show()
        } else {
            findViewById<LinearLayout>(ViewIds.pointsContainer)!!.hide()
        }
    }

    override fun setErrorVisible(visible: Boolean) {
        if (visible) {
            findViewById<TextInputLayout>(ViewIds.sourceDistanceInputLayout)!!.show()
        } else {
            findViewById<TextInputLayout>(ViewIds.sourceDistanceInputLayout)!!.hide()
        }
    }

    /**
     * Puts the "field must be filled" error on the distance layout.
     */
    override fun clearRoutes() {
        findViewById<TextInputLayout>(ViewIds.distanceInputLayout)!!.apply {
            error = getString(R.string.err_field_must_be_filled)
        }
    }

    override fun showLocation(location: Location) {
        routeMapListener.centerOnLocation(location)
    }

    /**
     * Finishes the activity.
     */
    override fun hideProgress() {
        finish()
    }

    override fun setButtonVisible(enabled: Boolean) {
        findViewById<MaterialAutoCompleteTextView>(ViewIds.endPointAutoComplete)!!.isEnabled = enabled
    }

    override fun requestFocus() {
        findViewById<TextInputLayout>(ViewIds.endPointInputLayout)!!
                .error = getString(R.string.err_route_point_must_be_selected)
    }

    /**
     * Matches the view by reference against the distance and price fields; any other view makes
     * the end icon do nothing.
     */
    fun setEndIconClickListener(view: View, layout: TextInputLayout) {
        layout.setEndIconOnClickListener {

            if (view == findViewById<SuffixedTextInputEditText>(ViewIds.distanceEditText)) {
                showRouteMap()
            } else if (view == findViewById<SuffixedTextInputEditText>(ViewIds.routePriceEditText)) {
                showEmpty()
            }
        }
    }

    /**
     * Emits the automatic-price checkbox state, first the current state and then each change.
     */
    override fun hasLocationObservable(): Observable<Boolean> {
        return findViewById<AppCompatCheckBox>(ViewIds.automaticPriceCalculationCheckBox)!!
                .checkedChanges()
    }

    /**
     * For each text change, this clears the price error, strips the suffix with textFormatter and
     * parses the rest. For example, if stripping leaves "12,50", the result is 12.50, and an empty
     * field gives zero.
     */
    override fun fromDistanceObservable(): Observable<BigDecimal> {
        return createTextChangeObservableWithCancelEndIcon(
                findViewById<SuffixedTextInputEditText>(ViewIds.routePriceEditText),
                findViewById<TextInputLayout>(ViewIds.routePriceInputLayout))
                .doOnNext(::clearRoutePriceError)
                .map(::formatPriceInput)
                .map(::parsePrice)
    }

    /**
     * Shows the "device location updated" message as a snackbar.
     */
    override fun hideKeyboard() {
        showSnackBar(R.string.msg_updated_device_location)
    }

    override fun setSwapVisible(visible: Boolean) {
        if (visible) {
            findViewById<RoundCornerRouteMap>(ViewIds.mapView)!!.show()
        } else {
            findViewById<RoundCornerRouteMap>(ViewIds.mapView)!!.hide()
        }
    }

    /**
     * Each click on the location button is emitted as true.
     */
    override fun validationObservable(): Observable<Boolean> {
        return findViewById<FloatingActionButton>(ViewIds.locationFloatingButton)!!
                .clicks()
                .map { true }
    }

    /**
     * The value is not used; the String parameter only lets the method be used in doOnNext on the
     * text stream.
     */
    private fun clearDistanceError(value: String) {
        findViewById<TextInputLayout>(ViewIds.distanceInputLayout)!!.apply {
            clearError(this)
        }
    }

    private fun clearRoutePriceError(value: String) {
        findViewById<TextInputLayout>(ViewIds.routePriceInputLayout)!!
                .apply {
                    clearError(this)
                }
    }

    /**
     * Needs textFormatter, so showMessage must have run before the first price edit.
     */
    private fun formatPriceInput(value: String): String {
        return textFormatter.removeSymbol(value)
    }

    /**
     * Needs distanceFormatter, so showRouteName must have run before the first distance edit.
     */
    private fun formatDistanceInput(value: String): String {
        return distanceFormatter.removeSymbol(value)
    }

    /**
     * An empty field becomes zero. For example "12.50" and "12,50" give 12.50 (the price filter
     * takes a comma as the decimal separator), while any text that is not a number, left after
     * the symbol is removed, is read as zero.
     */
    private fun parsePrice(value: String): BigDecimal {
        if (value.isEmpty()) {
            return BigDecimal.ZERO
        }
        // A text with two separators fails to parse; for example, "1,234.5" becomes "1.234.5",
        // which gives null and therefore zero.
        return value.replace(',', '.').toBigDecimalOrNull() ?: BigDecimal.ZERO
    }

    /**
     * The same rule applies as for price: empty gives zero, a comma is the decimal separator, and
     * text that is not a number gives zero.
     */
    private fun parseDistance(value: String): BigDecimal {
        if (value.isEmpty()) {
            return BigDecimal.ZERO
        }
        return value.replace(',', '.').toBigDecimalOrNull() ?: BigDecimal.ZERO
    }

    /**
     * Same pipeline as the price stream: clear the distance error, strip the distance suffix, then
     * parse. For example, if stripping leaves "7", the result is 7.
     */
    override fun toDistanceObservable(): Observable<BigDecimal> {
        return createTextChangeObservableWithCancelEndIcon(
                findViewById<SuffixedTextInputEditText>(ViewIds.distanceEditText),
                findViewById<TextInputLayout>(ViewIds.distanceInputLayout))
                .doOnNext(::clearDistanceError)
                .map(::formatDistanceInput)
                .map(::parseDistance)
    }

    /**
     * Start point clicks follow the same steps as routeChoiceObservable, but use the start adapter
     * and the start layout.
     */
    override fun selectedRouteObservable(): Observable<RouteLocationAdapterItem> {
        return findViewById<MaterialAutoCompleteTextView>(ViewIds.startPointAutoComplete)!!
                .itemClickEvents()
                .map(::selectStartPointItem)
                .doOnNext(::clearStartPointError)
                .doOnNext(::showStartPointHelper)
    }

    /**
     * The click position indexes into startPointAdapter, so it must agree with the list that
     * adapter last received through showRoutes.
     */
    private fun selectStartPointItem(item: AdapterViewItemClickEvent): RouteLocationAdapterItem {
        return startPointAdapter.getItem(item.position)
    }

    private fun clearStartPointError(adapterItem: RouteLocationAdapterItem) {
        findViewById<TextInputLayout>(ViewIds.startPointInputLayout)!!.apply {
            clearError(this)
        }
    }
    private fun selectEndPointItem(item: AdapterViewItemClickEvent): RouteLocationAdapterItem {
        return endPointAdapter.getItem(item.position)
    }

    private fun clearEndPointError(adapterItem: RouteLocationAdapterItem) {
        findViewById<TextInputLayout>(ViewIds.endPointInputLayout)!!.apply {
            clearError(this)
        }
    }

    private fun showEndPointHelper(adapterItem: RouteLocationAdapterItem) {
        findViewById<TextInputLayout>(ViewIds.endPointInputLayout)!!.apply {
            helperText = adapterItem.route.caption
        }
    }

    private fun showStartPointHelper(adapterItem: RouteLocationAdapterItem) {
        findViewById<TextInputLayout>(ViewIds.startPointInputLayout)!!.apply {
            helperText = adapterItem.route.caption
        }
    }

    /**
     * Builds the route component with a module bound to this activity and injects it, so presenter
     * can be used only after this has run.
     */
    override fun setupActivityComponent(appComponent: AppComponent): RouteComponent {
        val component = appComponent.buildRouteComponent(RouteHistoryModule(this))
        component.injectRoute(this)
        return component
    }

}
