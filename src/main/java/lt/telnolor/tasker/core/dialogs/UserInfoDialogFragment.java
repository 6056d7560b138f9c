/*
 * Dialog that shows the signed-in owner's name and office details and lets the owner view and
 * change a stored signature. createContent injects dependencies, reads the owner from the account
 * session and loads any saved signature into the pad. On tablets the pad is edited in place; on
 * phones it is read-only, and a tap opens a SignatureDialog whose dismissal reloads the owner and
 * signature. On confirm, a changed tablet signature is written to a file or cleared and the owner
 * record is saved, while a long press on the name opens remote support.
 */
package lt.telnolor.tasker.core.dialogs;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import javax.inject.Inject;

import lt.telnolor.signaturepad.SignatureContainer;
import lt.telnolor.signaturepad.SignaturePad;
import lt.telnolor.tasker.core.models.core.OwnerEntity;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.storage.files.BitmapFileSaver;
import lt.telnolor.tasker.core.sync2.events.DatabaseSyncProvider;
import app.sync.events.SyncEventBus;
import lt.telnolor.tasker.core.places.UrlOpener;
import lt.telnolor.tasker.core.diagnostics.ClickCountListener;
import lt.telnolor.tasker.core.diagnostics.FragmentDialogTrigger;
import lt.telnolor.tasker.core.geo.OfficeDetails;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.demo.R;

public class UserInfoDialogFragment extends BaseDialogFragment implements View.OnClickListener, SignatureDialog.DismissListener {
	private static final String TAG22 = UserInfoDialogFragment.class.getSimpleName();
    private SignatureContainer signatureContainer;
    private SignaturePad signaturePad;
    /**
     * Loaded in createContent and replaced in onDismiss; onConfirm2 changes and saves this same
     * instance.
     */
    private OwnerEntity owner;

    @Inject
	DelegatingLogger logger;
	@Inject
	EventBus syncService;
	@Inject
	AccountSession authService;
	@Inject
	Storage sessionManager;
    /**
     * Set from the is_tablet resource in createContent; it decides between inline editing and the
     * separate signature dialog.
     */
    private boolean isTablet;

    @SuppressWarnings({"unused"})
	public static UserInfoDialogFragment newInstance() {
		UserInfoDialogFragment fragment = new UserInfoDialogFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}

    /**
     * Launches the remote support app; if the app is not installed or cannot start, the store page
     * opens instead.
     */
    private void openRemoteSupport() {
        try {
            PackageManager pm = getActivity().getPackageManager();
            Intent appIntent = pm.getLaunchIntentForPackage("com.teamviewer.quicksupport.market");
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launchable activity.
            if (appIntent == null) {
                TaskLog.debugTagged(TAG22, "returned intent is null");
                openMarketPage();
                return;
            }
            startActivity(appIntent);
        } catch (ActivityNotFoundException e) {
            TaskLog.errorTagged(TAG22, "activity not found", e);
            openMarketPage();
        }
    }

    private void openMarketPage() {
        UrlOpener.openStorePage(getActivity(), "com.teamviewer.quicksupport.market");
    }

    /**
     * TextUtils.isEmpty covers both null and empty, so an owner with no signature leaves the pad
     * as it is.
     */
    private void loadSignature() {
        String signaturePath = owner.getSignatureFile();
        if (!TextUtils.isEmpty(signaturePath)) {
            signaturePad.setSignatureFromFile(signaturePath);
        }
    }

	/**
	 * Acts only on tablets and only when the pad reports a change; on phones nothing is saved
	 * here.
	 */
	@Override
	protected void onConfirm2() {
        if (isTablet && signaturePad.getIsSignatureModified()) {
            // An empty pad clears the stored path and flags the owner for a signature update;
            // unlike the drawn branch, this branch posts no sync command.
            if (signaturePad.isEmpty()) {
                owner.setSignatureFile(null);
                owner.set_signatureToUpdate(true);
                authService.saveOwner(owner);
                authService.saveOwner(owner);
            } else {
                // The bitmap is written through a BitmapFileSaver built on the storage service,
                // with "owner" as the second argument.
                Bitmap signatureBitmap = signaturePad.getTransparentSignatureBitmap();
                StoredFile storedFile;
                try {
                    BitmapFileSaver fileWriter = new BitmapFileSaver(sessionManager);
                    storedFile = fileWriter.save(signatureBitmap, "owner");
                } catch (IOException e) {
                    logger.errorWithThrowable(TAG22, "", e);
                    Toast.makeText(getActivity(), R.string.err_creating_signature_file_failed, Toast.LENGTH_LONG).show();
                    return;
                }
                owner.setSignatureFile(storedFile.getAbsolutePath());
                owner.set_signatureToUpdate(true);
                authService.saveOwner(owner);
                authService.saveOwner(owner);
                // Only after the owner is saved is a DatabaseSyncProvider posted on the event bus
                // with the register command.
                syncService.post(SyncEventBus.COMMAND_REGISTER, new DatabaseSyncProvider(logger));
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        setTitleRes(R.string.lbl_information);
		hideDialogKeyboard();

        View titleTemplate = getView().findViewById(R.id.title_template);
        if (titleTemplate != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleTemplate.getLayoutParams();
            // The title margin is 10 dp on tablets and 5 dp otherwise, converted to pixels by
            // density, so a tablet at density 2.0 gets 20 px. Only the left margin is set.
            int horizontalPadding = getResources().getBoolean(R.bool.is_tablet) ? 10 : 5;
            int scaledPadding = (int) (horizontalPadding * context.getResources().getDisplayMetrics().density);
            layoutParams.setMargins(scaledPadding, 0, 0, 0);
        }

        View alertTitle = getView().findViewById(R.id.alertTitle);
        if (alertTitle != null) {
            alertTitle.setPadding(0, 0, 0, 0);
        }

        FragmentManager fm = getFragmentManager();
        // After recreation, the signature dialog restored by the fragment manager is found by tag
        // and given this fragment again as its dismiss listener; this happens only on phones.
        if (savedInstanceState != null) {
            SignatureDialog dialog = (SignatureDialog) fm.findFragmentByTag(SignatureDialog.TAG);
            if (dialog != null && !isTablet) {
                dialog.setDismissListener(this);
            }
        }
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hideKeyboard(activity);
	}

    @Override
    public void onClick(View v) {
        // Both ids open the signature dialog, and createContent registers this listener only on
        // signature_parent, on phones.
        switch (v.getId()) {
            case R.id.signature_pad:
            case R.id.signature_parent:
                Bundle extras = new Bundle();
                extras.putBoolean("ownerSignature", true);
                // setExtra returns the base type, hence the cast.
                SignatureDialog d = (SignatureDialog) SignatureDialog.newInstance().setExtra(extras);
                d.setDismissListener(this);
                d.show(getFragmentManager(), SignatureDialog.TAG);
                break;
        }
    }

	@Override
	public void onDestroy() {
		// The activity keyboard is hidden before the base teardown runs.
		hideActivityKeyboard();
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

    @Override
    public void onDismiss() {
        signaturePad.clear();
        owner = authService.getOwnerEntity();
        loadSignature();
    }

    @Override
	public BaseDialogFragment setExtra(Bundle extra) {
		return this;
	}

	@Override
	protected String getScreenNameKey() {
		return getString(R.string.lt_telnolor_tasker_core_dialogs_UserInfoDialog);
	}

	@Override
	public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Injection must come first, because authService is used a few lines below to load the
		// owner.
		AppComponentFactory.getComponent(getActivity()).inject(this);

		View view = inflater.inflate(R.layout.fragment_dialog_content_settings, container, false);
        isTablet = getResources().getBoolean(R.bool.is_tablet);

		owner = authService.getOwnerEntity();
        OfficeDetails details = new OfficeDetails(owner);

		TextView t = (TextView) view.findViewById(R.id.user_input);
        t.setText(details.getDisplayName());
        t.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                openRemoteSupport();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

		t = (TextView) view.findViewById(R.id.office_input);
        t.setText(details.buildText());

        signatureContainer = (SignatureContainer) view.findViewById(R.id.signature_pad);
        signaturePad = signatureContainer.getSignaturePad();

        Button clearButton = (Button) view.findViewById(R.id.button_clear);

        // Phones get a disabled pad and no clear button, and tapping the surrounding layout opens
        // SignatureDialog. Tablets draw directly on the pad and clear it with the button, which
        // also logs the click.
        if (!isTablet) {
            signaturePad.setEnabled(false);
            LinearLayout parent = (LinearLayout) view.findViewById(R.id.signature_parent);
            parent.setOnClickListener(this);
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClickRes(R.string.gas_worker_signature_clear);
                    signaturePad.clear();
                }
            });
        }

        loadSignature();

		view.findViewById(R.id.button_cancel).setOnClickListener(cancelClickListener);
		view.findViewById(R.id.button_submit).setOnClickListener(okClickListener);

		TextView verboseName = (TextView) view.findViewById(R.id.verboseName);
		verboseName.setSoundEffectsEnabled(false);
		verboseName.setOnClickListener(new ClickCountListener(8, new FragmentDialogTrigger(getActivity())));

		return view;
	}

    @Override
	public void showDialog(FragmentManager fm) {
	}

	@Override
    protected boolean validate2() {
        return true;
    }

    @Override
    protected void onAddMore() {
    }
}
