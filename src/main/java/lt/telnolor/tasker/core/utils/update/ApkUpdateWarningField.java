/*
 * Shows a banner with the new-version label and version while an update APK is available, and lets
 * the user act on a tap. The constructor injects dependencies and builds the controller. It then
 * adds a centred single-line label with a full-size button over it and calls refreshWarning.
 * refreshWarning sets the text from the stored app version and shows or hides the banner,
 * depending on whether the controller has an APK for that version. While the view is attached, a
 * listener on the "app_version" preference runs this check again through onChanged. Each
 * visibility change is passed on to the host when the context implements ActivityCallback.
 */
package lt.telnolor.tasker.core.utils.update;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.base.Strings;

import javax.inject.Inject;

import app.logging.Logger;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.AppConfig;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.dialogs.UpgradeDialog;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.places.UrlOpener;
import lt.telnolor.tasker.core.callbacks.ActivityCallback;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.ViewUtils;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.AppVersionObserver;
import lt.telnolor.tasker.core.utils.prefs.PreferenceStore;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.demo.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Display a warning text if the update is available
 */
public class ApkUpdateWarningField extends RelativeLayout implements View.OnClickListener, PreferenceStore.PreferenceChangedCallback {
    private static final String TAG = ApkUpdateWarningField.class.getSimpleName();
    @Inject SettingsSingleton updateInfo;
    @Inject Logger updateTracker;
    @Inject DelegatingLogger logger;
    @Inject Storage storeController;
    @Inject  AppSettings preferences;
    @Inject AppVersionObserver versionInfo;
    @Inject EventBus syncState;
    @Inject AuthProvider syncClient;
    @Inject SchedulerProvider configStore;
    /**
     * Created in onAttachedToWindow and removed in onDetachedFromWindow, and it is null until the
     * view is first attached.
     */
    private PreferenceStore.PreferenceChangeListener versionObserver;
    private String warningText;
    private TextView warningLabel;
    private ImageButton actionButton;
    private Context context;
    /**
     * Null when the context does not implement ActivityCallback, and dispatchStatus then sends
     * nothing.
     */
    private ActivityCallback host;
    private ApkUpdateController controller;

    public ApkUpdateWarningField(Context context) {
        this(context, null);
    }

    public ApkUpdateWarningField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ApkUpdateWarningField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // Injection has to come before the controller is built, because the controller receives
        // the injected logger, settings and other fields.
        AppComponentFactory.getComponent(context).inject(this);
        controller = new ApkUpdateControllerImpl((Activity) this.context, logger, updateInfo, preferences, versionInfo, syncState, syncClient, configStore, new SnackBarShower() {
            // Both snack bar overloads show a long Toast instead and ignore the anchor view.
            @Override
            public void showSnackBar(@NotNull CharSequence label, @Nullable View snackBarAnchor) {
                Toast.makeText(getContext(), label, Toast.LENGTH_LONG).show();
            }

            @Override
            public void showSnackBar(int labelRes, @Nullable View snackBarAnchor) {
                Toast.makeText(getContext(), labelRes, Toast.LENGTH_LONG).show();
            }
        });
        // The view starts hidden, and refreshWarning at the end of the constructor sets the first
        // real visibility.
        setVisibility(GONE);
        try {
            host = (ActivityCallback) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
            host = null;
        }
        setGravity(Gravity.CENTER);
        // add version display widget
        warningLabel = new TextView(context, null, 0, R.style.BaseMediumText);
        LayoutParams linkParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        warningLabel.setPadding(10, 0, 10, 0);
        warningLabel.setSingleLine(true);
        warningLabel.setEllipsize(TextUtils.TruncateAt.END);
        linkParams.addRule(CENTER_IN_PARENT);
        warningLabel.setLayoutParams(linkParams);
        warningLabel.setTextColor(AppUtils.getColorCompat(this.context, android.R.color.white));
        addView(warningLabel);

        // add  invisible action button
        actionButton = new ImageButton(this.context);
        // The button is added after the label and fills the whole field. It covers the label, so a
        // tap anywhere on the banner reaches onClick.
        actionButton.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        actionButton.setVisibility(VISIBLE);
        actionButton.setId(R.id.action2);
        actionButton.setOnClickListener(ApkUpdateWarningField.this);
        addView(actionButton);

        setBackgroundColor(AppUtils.getColorCompat(this.context, R.color.labelfield_color_yellow));
        // refreshWarning must run after warningLabel exists, because setWarning only updates the
        // label when it is not null.
        setMoving(true);
        refreshWarning();
    }

    /**
     * The text is the lbl_new_version string, then ": ", then the stored version. For example,
     * version "4.2" gives "<label>: 4.2". The banner is shown only when controller.hasApk returns
     * true for that version string.
     */
    private void refreshWarning() {
        String version = updateInfo.getAppVersion();
        setWarning(getContext().getString(R.string.lbl_new_version) + ": " + version);
        if (controller.hasApk(version)) {
            show2();
        } else {
            hide();
        }
    }

    private void hide() {
        setVisibility(GONE);
        dispatchStatus(GONE);
    }

    /**
     * Passes the View visibility constant, GONE or VISIBLE, on to the host unchanged.
     */
    private void dispatchStatus(int hidden) {
        if (host != null) {
            host.onStatusChanged(hidden);
        }
    }

    private void show2() {
        setVisibility(VISIBLE);
        dispatchStatus(VISIBLE);
    }

    /**
     * Called by the "app_version" preference listener, so a newly stored version updates both the
     * text and the visibility.
     */
    @Override
    public void onChanged() {
        refreshWarning();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // watch version codes
        versionObserver = new PreferenceStore.PreferenceChangeListener("app_version", this);
        updateInfo.addChangeObserver(versionObserver);
    }

    @Override
    public void onClick(View v) {
        // Only the action button is given this listener and this id.
        if (v.getId() == R.id.action2) {
            // When AppConfig.isServerIdMissing() is true, the stored URL is opened directly, and
            // an empty or null URL falls back to the market link. Otherwise the upgrade dialog
            // opens only when a URL is stored and the context is an Activity. In every other case
            // the click does nothing.
            if (AppConfig.isServerIdMissing()) {
                logger.debug(TAG, "on open play store url: " + updateInfo.getAppUrl());
                String url = updateInfo.getAppUrl();
                // return the play store address if the url in storage is empty
                if (Strings.isNullOrEmpty(url)) {
                    url = "market://details?id=lt.telnolor.tasker.demo";
                }
                UrlOpener.open(getContext(), url);
            } else if (!Strings.isNullOrEmpty(updateInfo.getAppUrl())) {
                // show the version upgrade dialog
                if (context instanceof Activity) {
                    UpgradeDialog.newInstance(updateInfo.getAppUrl(), updateInfo.getAppChecksum()).showDialog(((Activity) context).getFragmentManager());
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null when the view was never attached, so there is no listener to remove.
        if (versionObserver != null) {
            updateInfo.removeChangeObserver(versionObserver);
        }
    }

    /**
     * @param enabled enables marquee feature
     */
    public void setMoving(final boolean enabled) {
        ViewUtils.setMarquee(warningLabel, enabled);
    }

    /**
     * Sets warning text
     *
     * @param text text for the warning
     */
    public void setWarning(String text) {
        // The text is kept in warningText even when the label is missing, and a null text hides
        // the label instead of clearing it.
        this.warningText = text;
        if (warningLabel != null) {
            if (text != null) {
                warningLabel.setVisibility(VISIBLE);
                warningLabel.setText(text);
            } else {
                warningLabel.setVisibility(GONE);
            }
        }
    }
}
