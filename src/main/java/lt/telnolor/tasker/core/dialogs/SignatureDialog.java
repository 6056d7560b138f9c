/*
 * Collects a handwritten signature in one of two modes, chosen by OWNER_SIGNATURE_KEY: the
 * signed-in owner's own signature, or a client signature with an agreement choice and a note.
 * createContent injects dependencies, reads the arguments, wires the pad and buttons, loads any
 * earlier signature and, for signed tasks, locks the form. validate2 checks the agreement and the
 * signature. onConfirm2 saves the drawn bitmap through BitmapFileSaver: an owner signature goes to
 * AccountSession, and a client signature goes to the AgreementSelectionController with the note.
 * Cancel and back restore the previous agreement on that controller.
 */
package lt.telnolor.tasker.core.dialogs;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import lt.telnolor.signaturepad.SignatureContainer;
import lt.telnolor.signaturepad.SignaturePad;
import lt.telnolor.signaturepad.SignaturePadListener;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.activities.FinishActivity;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.fields.Agreement;
import lt.telnolor.tasker.core.fields.controllers.AgreementSelectionController;
import lt.telnolor.tasker.core.fields.controllers.TaskHost;
import lt.telnolor.tasker.core.models.core.OwnerEntity;
import lt.telnolor.tasker.core.storage.files.BitmapFileSaver;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.sync2.events.DatabaseSyncProvider;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.demo.R;
import app.sync.events.SyncEventBus;

public class SignatureDialog extends BaseDialogFragment implements DialogActionListener {

	/**
	 * Read from the arguments in createContent and written to saved state, so onActivityCreated
	 * can rebuild the controller with the same texts.
	 */
	public static final String AGREE_TEXT_KEY = "DECLIMER_AGREE_TEXT";
	public static final String DISAGREE_TEXT_KEY = "DECLIMER_DISAGREE_TEXT";
	public static final String CLIENT_NOTE_KEY = "CLIENT_NOTE";
	public static final String OLD_SIGNATURE_PATH_KEY = "OLD_SIGANTURE_PATH";

	private static final String IS_NOTE_INPUT_KEY = "is_note_input";
	private static final String NOTE_INPUT_TEXT_KEY = "note_input_text";

	/**
	 * An int converted with Agreement.fromValue.
	 */
	public static final String AGREEMENT_KEY = "agreement";
	public static final String AGREEMENT_PREVIOUS_KEY = "agreement_previous";
	public static final String OWNER_SIGNATURE_KEY = "ownerSignature";
	/**
	 * When true, createContent disables editing and hides the submit and clear buttons.
	 */
	public static final String TASK_SIGNED_KEY = "task_signed";

	public static final String TAG = SignatureDialog.class.getSimpleName();

	private String agreeText;
	private String disagreeText;
	private Button agreeButton;
	private Button clearButton;

	private SignaturePad signaturePad;
	private SignatureContainer signatureContainer;
	private EditText noteInput;

	/**
	 * Taken from the literal argument key "task_id" and passed to BitmapFileSaver with the client
	 * bitmap.
	 */
	private String taskId;
	private boolean taskSigned;

	@Inject
	AccountSession authManager;

	@Inject
	Storage signatureFiles;

	@Inject
	DelegatingLogger logger;

	@Inject
	EventBus eventBus;

	private OwnerEntity owner;

	private boolean ownerSignature;
	/**
	 * Set in onActivityCreated so that the anonymous pad listener can pass this dialog, not
	 * itself, as the alert dialog's listener.
	 */
	private SignatureDialog self;

	/**
	 * Set through setListener, or rebuilt in onActivityCreated after recreation; onConfirm2 uses
	 * it in client mode without a null check.
	 */
	private AgreementSelectionController agreementHelper;
	private Agreement agreement;

	private DismissListener dismissListener;


	/**
	 * Falls back to UNSELECTED when the arguments carry no previous agreement.
	 */
	private Agreement getPreviousAgreement() {
		if (getArguments().containsKey(AGREEMENT_PREVIOUS_KEY))
			return Agreement.fromValue(getArguments().getInt(AGREEMENT_PREVIOUS_KEY));
		else
			return Agreement.UNSELECTED;
	}


	private boolean checkSignature() {
		// Only client mode requires ink; an owner may confirm an empty pad, which onConfirm2
		// treats as removing the stored signature.
		if (!ownerSignature && signaturePad.isEmpty()) {
			Toast.makeText(context, R.string.err_missing_signature, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}


	private void logAxis(MotionEvent event, int axisId, String axisLabel) {
		Log.d(TAG, axisLabel + ": " + event.getAxisValue(axisId));
	}


	public static SignatureDialog newInstance() {
		return new SignatureDialog();
	}


	@Nullable
	private StoredFile saveClientSignature() {
		Bitmap tranparent = signaturePad.getTransparentSignatureBitmap();
		StoredFile signature;
		try {
			// On IOException the failure is logged and shown, and null is returned, so onConfirm2
			// leaves the agreement unchanged.
			signature = new BitmapFileSaver(signatureFiles).save(tranparent, taskId);
		} catch (IOException e) {
			logger.errorWithThrowable(TAG, "failed to save client signature", e);
			Toast.makeText(getActivity(), R.string.err_creating_signature_file_failed, Toast.LENGTH_LONG).show();
			return null;
		}
		return signature;
	}


	private void setNoteText(String text) {
		// Blank text is ignored; otherwise the cursor is placed after the last character.
		if (!StringUtils.isBlank(text)) {
			noteInput.setText(text);
			noteInput.setSelection(text.length());
		}
	}


	private void saveSignature(final StoredFile file) {
		// A null file clears the stored path. In both cases the update flag is set before the
		// owner is saved and its signature stored.
		owner.setSignatureFile(file != null ? file.getAbsolutePath() : null);
		owner.set_signatureToUpdate(true);
		authManager.saveOwner(owner);
		authManager.storeOwnerSignature(owner);
		// A sync provider is registered only when a new file exists; removing a signature posts
		// nothing.
		if (file != null) {
			eventBus.post(SyncEventBus.COMMAND_REGISTER, new DatabaseSyncProvider(logger));
		}
	}


	@Override
	public void showDialog(FragmentManager fm) {
		this.show(fm, TAG);
	}


	@Override
	protected void onConfirm2() {
		if (!ownerSignature) {
			StoredFile signature = saveClientSignature();
			if (signature != null) {
				String note = noteInput.getText().toString();
				// The agreement, the saved file and the current note text go to the controller
				// together.
				agreementHelper.setAgreementWithState(agreement, signature, note);
			}
		} else {
			// save owner signature

			// prevent redundant saving
			if (!signaturePad.getIsSignatureModified()) {
				return;
			}

			// empty signature - remove the stored one
			if (signaturePad.isEmpty()) {
				saveSignature(null);
				return;
			}

			// else: not empty
			{
				Bitmap tranparent = signaturePad.getTransparentSignatureBitmap();
				StoredFile signature;
				try {
					// Owner signatures are saved under the fixed name "owner" rather than a task
					// id.
					signature = new BitmapFileSaver(signatureFiles).save(tranparent, "owner");
				} catch (IOException e) {
					logger.errorWithThrowable(TAG, "failed to save owner signature", e);
					e.printStackTrace();
					Toast.makeText(getActivity(), R.string.err_creating_signature_file_failed, Toast.LENGTH_LONG).show();
					return;
				}

				saveSignature(signature);
			}
		}
	}


	@Override
	protected boolean validate2() {
		boolean v = true;
		// Combining with &= instead of && runs both checks. For example, NO with an empty note and
		// an empty pad both marks the note field and shows the missing-signature toast.
		v &= checkAgreement();
		v &= checkSignature();
		return v;
	}


	public boolean checkAgreement() {
		if (ownerSignature) {
			return true;
		}
		// YES passes and NO needs a non-blank note; any other value, UNSELECTED included, throws
		// IllegalArgumentException.
		switch (agreement) {
			default:
				throw new IllegalArgumentException("Agreement must be selected");
			case YES: {
				return true;
			}
			case NO: {
				// A blank note gets an error on the field; a non-blank one falls through to return
				// true.
				if (StringUtils.isBlank(noteInput.getText().toString())) {
					noteInput.setError(context.getString(R.string.err_field_required));
					return false;
				}
			}
		}
		return true;
	}


	public void setListener(AgreementSelectionController f) {
		agreementHelper = f;
	}


	public void setDismissListener(DismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}


	protected void setSignatureTitle(@StringRes int titleRes) {
		setTitle(getString(titleRes));
	}


	/**
	 * signatureContainer must already be found, so this works only from createContent onward.
	 */
	protected void setTitle(String title) {
		setTitle2(title);
		signatureContainer.setText(title);
	}


	public void loadSignature() {
		// Owner mode reads the path from the account's owner entity; client mode reads
		// OLD_SIGNATURE_PATH_KEY. A blank path leaves the pad empty.
		if (ownerSignature) {
			String ownerSignaturePath = authManager.getOwnerEntity().getSignatureFile();
			if (!TextUtils.isEmpty(ownerSignaturePath)) {
				signaturePad.setSignatureFromFile(ownerSignaturePath);
			}
		} else {
			Bundle bundle = getArguments();
			String signaturePath = bundle.getString(OLD_SIGNATURE_PATH_KEY);
			prefs.error(TAG, "PATH: " + signaturePath);
			if (StringUtils.isBlank(signaturePath)) {
				return;
			}
			File file = new File(signaturePath);
			prefs.error(TAG, "FILE EXISTS: " + file.exists());
			signaturePad.setSignatureFromFile(signaturePath);
		}
	}


	@Override
	public void dismiss() {
		// The listener is told only about dismissals made through this method.
		super.dismiss();
		if (dismissListener != null) dismissListener.onDismiss();
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// After recreation the controller is rebuilt from the saved texts. If the first one
		// reports no field through hasField, a second one is built around the credentials
		// container of the activity, which is cast to FinishActivity.
		if (savedInstanceState != null) {

			Activity ctx = getActivity();

			String agreeText = savedInstanceState.getString(AGREE_TEXT_KEY);
			String disagreeText = savedInstanceState.getString(DISAGREE_TEXT_KEY);

			// The activity is passed as the callback handler only when it implements TaskHost.
			TaskHost callbackHandler = ctx instanceof TaskHost ? (TaskHost) ctx : null;
			agreementHelper = new AgreementSelectionController(ctx, agreeText, disagreeText, callbackHandler);

			if (!agreementHelper.hasField()) {
				FinishActivity activity = (FinishActivity) ctx;
				View container = activity.getCredentialsContainer();
				agreementHelper = new AgreementSelectionController(ctx, container, agreeText, disagreeText, callbackHandler);
			}
		}

		hideDialogKeyboard();

		self = this;
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		hideKeyboard(activity);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}


	@Override
	public void onDestroy() {
		hideActivityKeyboard();
		super.onDestroy();
	}


	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (agreementHelper != null)
			agreementHelper.clearSaving();
	}


	@Override
	public void onSaveInstanceState(Bundle out) {
		out.putString(AGREE_TEXT_KEY, agreeText);
		out.putString(DISAGREE_TEXT_KEY, disagreeText);

		// The note is saved only while visible; owner mode hides it, so nothing is stored for it
		// there.
		if (noteInput.getVisibility() == View.VISIBLE) {
			out.putString(NOTE_INPUT_TEXT_KEY, noteInput.getText().toString());
		}

		super.onSaveInstanceState(out);
	}


	@Override
	protected void onCancel2() {
		// Restores the agreement that was active before this dialog opened, as given in the
		// arguments.
		if (agreementHelper != null)
			agreementHelper.setAgreement(getPreviousAgreement());
	}


	@Override
	protected String getScreenNameKey() {
		return getString(R.string.lt_telnolor_tasker_core_dialogs_SignatureDialog);
	}


	@Override
	protected void onBackKey() {
		super.onBackKey();

		if (agreementHelper != null)
			agreementHelper.setAgreement(getPreviousAgreement());
	}


	@Override
	protected void onAddMore() {

	}


	@Override
	public BaseDialogFragment setExtra(Bundle bundle) {
		// Arguments must be set this way before createContent, which dereferences them;
		// newInstance sets none.
		this.setArguments(bundle);
		return this;
	}


	@Override
	public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		hideKeyboardFromActivity();

		final View contentView = inflater.inflate(R.layout.fragment_dialog_content_signature, container, false);
		// Injection has to happen before authManager is used for the owner entity and in
		// loadSignature.
		AppComponentFactory.getComponent(getActivity()).inject(this);

		Bundle args = getArguments();

		agreeText = args.getString(AGREE_TEXT_KEY);
		disagreeText = args.getString(DISAGREE_TEXT_KEY);
		ownerSignature = args.getBoolean(OWNER_SIGNATURE_KEY, false);
		taskId = args.getString("task_id");
		taskSigned = args.getBoolean(TASK_SIGNED_KEY, false);

		noteInput = (EditText) contentView.findViewById(R.id.note);
		noteInput.clearFocus();
		agreeButton = (Button) contentView.findViewById(R.id.button_submit);
		agreeButton.requestFocus();
		agreeButton.setOnClickListener(okClickListener);

		signatureContainer = (SignatureContainer) contentView.findViewById(R.id.signature_container);
		signaturePad = signatureContainer.getSignaturePad();
		// The listener only logs the tool type and axis values; returning false lets the pad still
		// handle the touch.
		signaturePad.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {

				Log.d(TAG, "Type: " + toolTypeName(motionEvent.getToolType(0)));

				logAxis(motionEvent, MotionEvent.AXIS_X, "AXIS_X");
				logAxis(motionEvent, MotionEvent.AXIS_Y, "AXIS_Y");
				logAxis(motionEvent, MotionEvent.AXIS_PRESSURE, "AXIS_PRESSURE");
				logAxis(motionEvent, MotionEvent.AXIS_ORIENTATION, "AXIS_ORIENTATION");
				logAxis(motionEvent, MotionEvent.AXIS_TILT, "AXIS_TILT");
				logAxis(motionEvent, MotionEvent.AXIS_TOUCH_MINOR, "AXIS_TOUCH_MINOR");
				logAxis(motionEvent, MotionEvent.AXIS_TOUCH_MAJOR, "AXIS_TOUCH_MAJOR");
				logAxis(motionEvent, MotionEvent.AXIS_TOOL_MINOR, "AXIS_TOOL_MINOR");
				logAxis(motionEvent, MotionEvent.AXIS_TOOL_MAJOR, "AXIS_TOOL_MAJOR");

				return false;
			}
		});
		contentView.findViewById(R.id.button_cancel).setOnClickListener(cancelClickListener);

		// clear signature button
		clearButton = (Button) contentView.findViewById(R.id.button_clear);
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				signaturePad.clear();
			}
		});

		// Owner mode uses the employee title, keeps the owner entity for saving and hides the
		// note.
		if (ownerSignature) {
			setSignatureTitle(R.string.lbl_signature_employee);
			owner = authManager.getOwnerEntity();
			noteInput.setVisibility(View.GONE);
		} else {
			setSignatureTitle(R.string.lbl_signature_client);
			agreement = Agreement.fromValue(args.getInt(AGREEMENT_KEY));

			// When the pad reports a blocked signature, a BaseAlertDialog asks whether to clear
			// it. This dialog receives the answer as DialogActionListener, where onCancel clears
			// the pad and onConfirm does nothing.
			signaturePad.setListener(new SignaturePadListener() {
				@Override
				public boolean onSignatureBlocked(boolean signatureValid) {

					Bundle dialogArgs = new Bundle();
					dialogArgs.putString("warning_title", getString(R.string.lbl_warning));
					dialogArgs.putString("char_equence", getString(R.string.lbl_must_clear_signature_first));
					dialogArgs.putString("ok_text", getString(R.string.btn_clear));
					dialogArgs.putString("cancel_text", getString(R.string.btn_dont_clear));

					BaseAlertDialog confirmDialog = BaseAlertDialog.newInstance();
					confirmDialog.setListener(self);
					confirmDialog.setExtra(dialogArgs).showDialog(getActivity().getFragmentManager());

					return false;
				}
			});

		}

		// Runs after the mode and pad are set up and after injection, since both branches depend
		// on them.
		loadSignature();

		clearButton.setAllCaps(true);

		if (!ownerSignature) {
			if (savedInstanceState != null) {
				// This key is never written by onSaveInstanceState, so after recreation the
				// agreement from the arguments is kept.
				agreement = Agreement.fromValue(savedInstanceState.getInt(IS_NOTE_INPUT_KEY, args.getInt(AGREEMENT_KEY)));
			}

			String noteText = null;
			// On first creation the note comes from the arguments; after recreation it comes from
			// saved state, which holds it only if the note was visible.
			if (savedInstanceState == null) {
				noteText = args.getString(CLIENT_NOTE_KEY);
			} else {
				noteText = savedInstanceState.getString(NOTE_INPUT_TEXT_KEY);
			}
			setNoteText(noteText);

			// disable reediting
			if (taskSigned) {
				// The note stays visible only if it has text. The pad and note are disabled and
				// submit and clear are hidden, so only cancel remains.
				if (!StringUtils.isBlank(noteText)) {
					noteInput.setVisibility(View.VISIBLE);
				} else {
					noteInput.setVisibility(View.GONE);
				}

				signatureContainer.setEnabled(false);
				noteInput.setEnabled(false);

				agreeButton.setVisibility(View.GONE);
				clearButton.setVisibility(View.GONE);
			}
		}

		return contentView;
	}


	@Override
	public void onCancel() {
		// The pad may not exist yet if this runs before createContent.
		if (signaturePad != null)
			signaturePad.clear();
	}


	@NonNull
	private static String toolTypeName(int t) {
		// Unrecognized tool codes fall through default to the TOOL_TYPE_UNKNOWN label.
		switch (t) {
			default:
			case MotionEvent.TOOL_TYPE_UNKNOWN:
				return "TOOL_TYPE_UNKNOWN";
			case MotionEvent.TOOL_TYPE_STYLUS:
				return "TOOL_TYPE_STYLUS";
			case MotionEvent.TOOL_TYPE_FINGER:
				return "TOOL_TYPE_FINGER";
			case MotionEvent.TOOL_TYPE_MOUSE:
				return "TOOL_TYPE_MOUSE";
			case MotionEvent.TOOL_TYPE_ERASER:
				return "TOOL_TYPE_ERASER";
		}
	}


	@Override
	public void onConfirm() {

	}


	public interface DismissListener {
		void onDismiss();
	}
}
