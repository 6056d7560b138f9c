/*
 * Shows a one-line bar with an action button for the task that findTaskByExternalId returns for
 * the logged-in user id. On attach it refreshes from the repository and registers a content
 * observer on the task URI, so later data changes refresh it on the main thread. Detach
 * unregisters the observer. The bar is hidden when no task is found, and the button is visible
 * only when the task's user guid equals the logged-in id. A button click toggles travel through
 * TravelManager. A text click, or any click on another user's task, opens the task.
 */
package lt.telnolor.tasker.core.fields;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import app.logging.Logger;
import app.material.repository.MaterialSyncRepository;
import app.task.repository.MaterialBase;
import lt.telnolor.sync_abs.NoUserLoggedInException;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.activities.TaskOpener;
import lt.telnolor.tasker.core.android.permission.delegate.PlainPermissionDelegate;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao2.TravelDao;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.travel.TravelControls;
import lt.telnolor.tasker.core.travel.TravelManager;
import lt.telnolor.tasker.core.location.LocationProvider;
import lt.telnolor.tasker.core.location.LocationTracker;
import lt.telnolor.tasker.core.managers.task.TaskSaver;
import lt.telnolor.tasker.core.models.ServerTaskEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.sync2.translators.TaskerVersionedDownloadTranslator;
import lt.telnolor.tasker.core.utils.ViewUtils;
import lt.telnolor.tasker.demo.R;

public class TravelInfoField extends FrameLayout implements View.OnClickListener {
    private static final String TAG = TravelInfoField.class.getSimpleName();
    private TextView lineView;
    private Button actionButton;

    @Inject
    AccountSession userSession;

    @Inject
    Logger serverApi;

    @Inject
    MaterialSyncRepository taskStore;

    @Inject
    lt.telnolor.tasker.core.repository.TravelDao travelSettings;

    @Inject
    LocationTracker locationProvider;

    @Inject
    TaskSaver resourceProvider;

    @Inject
    EventBus syncManager;

    @Inject
    TaskerVersionedDownloadTranslator syncScheduler;

    @Inject
    TravelDao userPreferences;

    @Inject
    MaterialBase taskRepository;

    /**
     * Built in initViews from the injected fields, after injection has filled them.
     */
    TravelControls travelController;

    private ContentObserver contentObserver;
    private PlainPermissionDelegate permissionHelper;

    /**
     * Without a logged-in user, this returns early and leaves visibility and text as they were.
     */
    private void refreshTask() {
        String userId;
        try {
            userId = userSession.getUserIdOrThrow();
        } catch (NoUserLoggedInException e) {
            Log.d(TAG, "no user", e);
            return;
        }
        ServerTaskEntity currentActiveTask = taskRepository.findTaskByExternalId(userId);

        if (null == currentActiveTask) {
            setVisibility(View.GONE);
            return;
        }

        if (userId.equals(currentActiveTask.getUserGuid())) {
            actionButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space, so the layout does not shift when it disappears.
            actionButton.setVisibility(View.INVISIBLE);
        }
        setVisibility(View.VISIBLE);

        lineView.setText(currentActiveTask.getTitle());
    }

    public TravelInfoField(@NonNull Context context) {
        super(context);
        initViews();
    }

    public TravelInfoField(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TravelInfoField(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Injection runs first because the TravelManager built below takes the injected fields. The
     * context is cast to Activity, so any other context type throws ClassCastException here.
     */
    public void initViews() {
        AppComponentFactory.getComponent(getContext()).inject(this);

        permissionHelper = new PlainPermissionDelegate((Activity) getContext());

        travelController = new TravelManager(serverApi, getContext(), taskStore, travelSettings, locationProvider, resourceProvider, syncManager,
                syncScheduler, permissionHelper, new LocationProvider(serverApi,
                (Activity) getContext(), permissionHelper, locationProvider));

        // With attachToRoot true the layout is added to this field and the returned view is this
        // field, so the lookups search the inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_travel_field, this, true);
        lineView = (TextView) view.findViewById(R.id.text_line);
        ViewUtils.setMarquee(lineView, true);
        // The handler on the main looper makes refreshTask, which changes views, run on the UI
        // thread whichever thread reports the change.
        contentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                refreshTask();
            }
        };
        lineView.setOnClickListener(this);
        actionButton = (Button) view.findViewById(R.id.image_button);
        actionButton.setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshes before registering, so the first display does not wait for a change. The true
        // argument also watches URIs below the task URI.
        refreshTask();
        getContext().getContentResolver().registerContentObserver(ProviderSchema.getContentUri
                (TaskEntity.class), true, contentObserver);
    }

    @Override
    public void onClick(View view) {
        String userGuid;
        try {
            userGuid = userSession.getUserIdOrThrow();
        } catch (NoUserLoggedInException e) {
            Log.d(TAG, "no user", e);
            return;
        }
        TaskEntity currentActiveTask = taskRepository.findTaskByExternalId(userGuid);

        // No task means neither click target does anything.
        if (null == currentActiveTask) {
            return;
        }

        // For another user's task both targets open the task rather than toggling travel.
        if (!userGuid.equals(currentActiveTask.getUserGuid())) {
            new TaskOpener((Activity) getContext()).openTask(currentActiveTask.index());
            return;
        }
        switch (view.getId()) {
            case R.id.image_button:
                // Passes no callback, so no result of the toggle comes back to this view.
                travelController.toggleTravelWithCallback(currentActiveTask.index(), null);
                return;
            case R.id.text_line:
                new TaskOpener((Activity) getContext()).openTask(currentActiveTask.index());
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the registration in onAttachedToWindow, so a detached field no longer
        // refreshes.
        getContext().getContentResolver().unregisterContentObserver(contentObserver);
        super.onDetachedFromWindow();
    }
}
