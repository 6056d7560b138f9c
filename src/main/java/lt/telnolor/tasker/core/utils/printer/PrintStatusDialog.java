/*
 * A dialog fragment that shows printing progress and forwards the user's button presses to a
 * PrintStatusPresenter. onAttach injects the printer dependencies, and onCreate builds the
 * presenter from them, then either starts with a submit-only view model or restores the saved one.
 * The presenter reaches the dialog through SelfProvider and drives the display via showStatus and
 * showProgress; onResume starts it and onPause stops it. The ZPL command texts, the view model and
 * the presenter's own state survive recreation through the saved-instance bundle.
 */
package lt.telnolor.tasker.core.utils.printer;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.demo.R;

import common.ValueSource;
import common.ViewUtils;
import app.printer.PrinterService;
import app.printer.PrinterSettings;
import app.printer.PrinterStrings;
import printer.bluetooth.PrinterInteractor;
import printer.listener.ConnectionListeners;
import app.printer.status.PrintStatusContract;
import app.printer.status.PrintStatusPresenter;
import app.printer.status.PrintStatusViewModel;

public class PrintStatusDialog extends DialogFragment implements PrintStatusContract.View {
    private static final String KEY_DATA = "BUNDLE_KEY_DATA";
    private static final String KEY_VIEW_MODEL = "BUNDLE_KEY_VIEW_MODEL";
    private static final String KEY_COMMANDS = "BUNDLE_KEY_COMMANDS";
    private PrintStatusContract.Presenter presenter;
    /**
     * These fields are filled by the component's inject call in onAttach. The presenter
     * constructor in onCreate reads them, so injection must come first.
     */
    @Inject
    PrinterService basePresenter;
    @Inject
    ConnectionListeners analyticsTracker;
    @Inject
    PrinterSettings printController;
    @Inject
    PrinterStrings messageProvider;
    @Inject
    PrinterInteractor preferences;
    @Inject
    SchedulerProvider taskLogger;
    /**
     * Kept across recreation under KEY_DATA, falling back to an empty string.
     */
    @NonNull
    private String data = "";
    /**
     * Filled by withCommands before the dialog is shown. The list is saved in
     * onSaveInstanceState and restored when the dialog is recreated.
     */
    private List<String> commands = new ArrayList<>();
    /**
     * View references are assigned in onCreateView and stay unset until it runs.
     */
    @NonNull
    private TextView titleView;
    @NonNull
    private TextView subtitleView;
    @NonNull
    private ProgressBar progressView;
    @NonNull
    private Button submitButton;
    @NonNull
    private Button tryAgainButton;
    @NonNull
    private Button dismissButton;
    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread.
     */
    @NonNull
    private Handler handler;
    private SelfProvider selfProvider;
    /**
     * The last status shown: showStatus replaces it, onResume renders it again and
     * onSaveInstanceState stores it.
     */
    @NonNull
    private PrintStatusViewModel viewModel;

    public PrintStatusDialog() {
        selfProvider = new SelfProvider();
    }

    private void onDismissClicked(View v) {
        // Lets the dismissal proceed even after the state has been saved, where a plain dismiss
        // would throw.
        dismissAllowingStateLoss();
    }

    private void onSubmitClicked(View v) {
        // Sends the ZPL texts collected by withCommands or restored from the bundle.
        presenter.sendPayloads(commands);
    }

    private void onTryAgainClicked(View v) {
        presenter.retry();
    }

    /**
     * Dismisses the dialog after the given delay
     *
     * @param dismissDelaySec Delay in seconds
     */
    @Override
    public void showProgress(int dismissDelaySec) {
        // The delay is converted to milliseconds, e.g. 3 posts a dismiss 3000 ms later. Each call
        // posts another callback, and onDestroy removes any that are still pending.
        handler.postDelayed(PrintStatusDialog.this::dismissAllowingStateLoss,
                dismissDelaySec * 1000);
    }

    /**
     * Shows current dialog status text and buttons
     *
     * @param viewModel View logic model
     */
    @Override
    public void showStatus(@NonNull PrintStatusViewModel viewModel) {
        // Storing the model first means a later save or resume shows this status, not an older
        // one.
        this.viewModel = viewModel;
        titleView.setVisibility(ViewUtils.toVisibility(viewModel.hasTitle()));
        titleView.setText(viewModel.getTitle());
        subtitleView.setVisibility(ViewUtils.toVisibility(viewModel.hasSubtitle()));
        subtitleView.setText(viewModel.getSubtitle());
        submitButton.setVisibility(ViewUtils.toVisibility(viewModel.isShowSubmit()));
        submitButton.setText(viewModel.getSubmitTitle());
        tryAgainButton.setVisibility(ViewUtils.toVisibility(viewModel.isShowTryAgain()));
        progressView.setVisibility(ViewUtils.toVisibility(viewModel.isShowProgress()));
    }

    @NonNull
    public PrintStatusDialog withCommands(@Nullable List<ZplBuilder> zplBuilders) {
        // Each builder is rendered once, through getText, at the time of this call, and its text
        // is appended. A null or empty list leaves the commands unchanged, and repeated calls keep
        // adding to the list.
        if (zplBuilders != null && !zplBuilders.isEmpty()) {
            for (ZplBuilder zplBuilder : zplBuilders) {
                commands.add(zplBuilder.getText());
            }
        }
        return this;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // After super.onAttach, getActivity returns the attached activity, so its application
        // context can reach the component.
        AppComponentFactory.getComponent(getActivity().getApplicationContext()).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(Looper.getMainLooper());
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TasksDialog);
        presenter = new PrintStatusPresenter(
                printController,
                basePresenter,
                selfProvider,
                messageProvider,
                preferences,
                taskLogger,
                analyticsTracker);
        if (savedInstanceState == null) {
            viewModel = PrintStatusViewModel.ofSubmitOnly(messageProvider);
        } else {
            data = savedInstanceState.getString(KEY_DATA, "");
            viewModel = savedInstanceState.getParcelable(KEY_VIEW_MODEL);
            ArrayList<String> savedCommands = savedInstanceState.getStringArrayList(KEY_COMMANDS);
            if (savedCommands != null) {
                commands = savedCommands;
            }
            // The presenter exists by now, so it can read back what saveState wrote into the same
            // bundle.
            presenter.restoreState(savedInstanceState);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_printer_status, null);
        titleView = (TextView) view.findViewById(R.id.print_dialog_title);
        subtitleView = (TextView) view.findViewById(R.id.print_dialog_subtitle);
        progressView = (ProgressBar) view.findViewById(R.id.print_dialog_progress);
        dismissButton = (Button) view.findViewById(R.id.print_dialog_button_dismiss);
        submitButton = (Button) view.findViewById(R.id.print_dialog_button_submit);
        tryAgainButton = (Button) view.findViewById(R.id.print_dialog_button_try_again);

        dismissButton.setOnClickListener(this::onDismissClicked);
        submitButton.setOnClickListener(this::onSubmitClicked);
        tryAgainButton.setOnClickListener(this::onTryAgainClicked);

        return view;
    }

    @Override
    public void onPause() {
        presenter.onStop();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
        // Views are rebuilt after recreation, so the stored model is rendered onto them again.
        PrintStatusDialog.this.showStatus(viewModel);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_DATA, data);
        outState.putParcelable(KEY_VIEW_MODEL, viewModel);
        // putStringArrayList needs an ArrayList, so the list is copied into one.
        outState.putStringArrayList(KEY_COMMANDS, new ArrayList<>(commands));
        presenter.saveState(outState);
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback, so a delayed dismiss cannot fire after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Gives the presenter access to this dialog as its view; get returns the enclosing instance.
     */
    class SelfProvider extends ValueSource<PrintStatusContract.View> {
        @Override
        @Nullable
        public PrintStatusContract.View get() {
            return PrintStatusDialog.this;
        }
    }

}
