/*
 * A form field with agree and disagree radio buttons and a disclaimer label whose text follows the
 * choice. A tap on either radio, unless the controller reports a save in progress, records the new
 * choice and passes a Bundle describing it to the controller's requestSignature. setAgreement and
 * both setValue overloads instead go through applyAgreement, which sets the checked states, swaps
 * the disclaimer and notifies the hosting activity. The Context must be both an ActivityCallback
 * and a BaseTaskActivity. A controller must be attached before the first tap, and
 * setAgreementTexts must supply the texts before any disclaimer is shown.
 */
package lt.telnolor.tasker.core.fields;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.base.Strings;

import lt.telnolor.tasker.core.activities.BaseTaskActivity;
import lt.telnolor.tasker.core.fields.controllers.AgreementSelectionController;
import lt.telnolor.tasker.core.callbacks.ActivityCallback;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.demo.R;

public class AgreementSelectionField extends BaseField {
    private static final String TAG = AgreementSelectionField.class.getSimpleName();

    private LinearLayout selectionContainer;
    private BaseLabelField disclaimerText;
    private RadioButton agreeRadio;
    private RadioButton disagreeRadio;
    private TextView errorView;
    /**
     * Starts as UNSELECTED. saveAgreement replaces it before sending the request and reports the
     * replaced value as the previous agreement.
     */
    private Agreement agreementType = Agreement.UNSELECTED;
    /**
     * Kept so saveAgreement can read the task guid from the activity and isValid can show a toast.
     */
    private Context context;

    private ActivityCallback activityCallback;

    private String agreeText;
    private String disagreeText;

    private AgreementSelectionController controller;

    public AgreementSelectionField(final Context context) {
        this(context, null);
    }

    public AgreementSelectionField(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AgreementSelectionField(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // The cast fails with ClassCastException when the hosting context does not implement
        // ActivityCallback.
        activityCallback = (ActivityCallback) context;


        final LinearLayout generatedView = (LinearLayout) LinearLayout.inflate(context, R.layout.field_agreement_selection, null);
        addView(generatedView);

        selectionContainer = (LinearLayout) generatedView.findViewById(R.id.selection_container);
        disclaimerText = (BaseLabelField) generatedView.findViewById(R.id.disclaimer_text);
        agreeRadio = (RadioButton) generatedView.findViewById(R.id.radio_agree);
        agreeRadio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while a signature save is running. The controller is read here,
                // so it must be set through setAgreementSelectionController before the user can
                // tap.
                if (!controller.isSaving()) {
                    saveAgreement(Agreement.YES, agreementType);
                }
            }
        });

        disagreeRadio = (RadioButton) generatedView.findViewById(R.id.radio_disagree);
        disagreeRadio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!controller.isSaving()) {
                    saveAgreement(Agreement.NO, agreementType);
                }
            }
        });

        // By this point generatedView is a child of this view, so the lookup through this view
        // finds the error view inside it.
        errorView = (TextView) findViewById(R.id.error_view);

    }

    /**
     * The new choice is stored before the request is built, so getValue already reports it while
     * the controller is saving. The Bundle always marks the task as unsigned and carries both
     * disclaimer texts alongside the numeric agreement.
     */
    private void saveAgreement(final Agreement agreement, final Agreement oldAgreement) {
        agreementType = agreement;
        Bundle data = new Bundle();
        data.putString("task_id", ((BaseTaskActivity) context).getGuid());
        data.putBoolean("task_signed", false);
        data.putInt("agreement", agreement.getValue());
        data.putString("DECLIMER_AGREE_TEXT", agreeText);
        data.putString("DECLIMER_DISAGREE_TEXT", disagreeText);
        // A previous value is sent only when there was a real earlier choice. Switching from YES
        // to NO sends YES's value, while a first choice made from UNSELECTED sends none.
        if (oldAgreement != Agreement.UNSELECTED)
            data.putInt("agreement_previous", oldAgreement.getValue());

        // Only the Bundle is sent here; the radios are not redrawn through applyAgreement on this
        // path.
        controller.requestSignature(data);
    }

    public void setAgreement(final Agreement agreement) {
        agreementType = agreement;
        applyAgreement(agreement);
    }

    public void setAgreementSelectionController(final AgreementSelectionController controller) {
        this.controller = controller;
    }

    @Override
    public void setEnabled(boolean enabled) {
        agreeRadio.setEnabled(enabled);
        disagreeRadio.setEnabled(enabled);
        if (enabled)
            selectionContainer.setVisibility(View.VISIBLE);
        else
            selectionContainer.setVisibility(View.GONE);

    }

    // Shows the disclaimer text matching the current selection.
    public void setAgreementTexts(String agreeText, String disagreeText) {
        this.agreeText = agreeText;
        this.disagreeText = disagreeText;

        // UNSELECTED counts as agree here, so an untouched field shows the agree disclaimer.
        if (agreementType == Agreement.UNSELECTED || agreementType == Agreement.YES) {
            showAgreeText();
        } else {
            showDisagreeText();
        }
    }

    /**
     * YES and NO each report a string resource to the activity and uncheck the opposite radio
     * before checking their own. Any other value clears both radios and falls back to the agree
     * text. Every branch ends with the selection block visible.
     */
    private void applyAgreement(final Agreement agreement) {

        switch (agreement) {
            case YES:
                activityCallback.onButtonClickRes(R.string.gas_agreement_yes);
                disagreeRadio.setChecked(false);
                agreeRadio.setChecked(true);
                showAgreeText();
                break;
            case NO:
                activityCallback.onButtonClickRes(R.string.gas_agreement_no);
                agreeRadio.setChecked(false);
                disagreeRadio.setChecked(true);
                showDisagreeText();
                break;
            default:
                agreeRadio.setChecked(false);
                disagreeRadio.setChecked(false);
                showAgreeText();
                break;
        }
        selectionContainer.setVisibility(View.VISIBLE);

    }

    private void showDisagreeText() {
        // Requires disagreeText to have been supplied through setAgreementTexts. An empty text
        // hides the label instead of showing a blank line.
        Preconditions.checkNotNull(disagreeText, "text was not send");
        if (!TextUtils.isEmpty(disagreeText)) {
            disclaimerText.setVisibility(View.VISIBLE);
            disclaimerText.setText(AppUtils.fromHtml(disagreeText));
        } else disclaimerText.setVisibility(View.GONE);
    }

    private void showAgreeText() {
        // Same rule as showDisagreeText, applied to the agree text.
        Preconditions.checkNotNull(agreeText, "text was not send");
        if (!TextUtils.isEmpty(agreeText)) {
            disclaimerText.setText(AppUtils.fromHtml(agreeText));
            disclaimerText.setVisibility(View.VISIBLE);
        } else disclaimerText.setVisibility(View.GONE);
    }

    @Override
    public ContentValues fillContentValues(ContentValues values) {
        // This field is persisted through the signature request, not through content values.
        // FieldController.save therefore cannot run while this field is registered.
        throw new IllegalStateException("not supported any more");
    }

    @Override
    public String getValue() {
        // Returns null when the current Agreement carries no numeric value; otherwise returns that
        // number as a string.
        return agreementType.getValue() == null ? null : agreementType.getValue().toString();
    }

    @Override
    public void setValue(final String value) {
        super.setValue(value);
        Agreement a = agreementType;
        try {
            // A null or empty value becomes fromValue(null). A non-numeric string such as "abc"
            // throws, agreementType keeps its old value, and the finally block still redraws that
            // kept agreement.
            a = Agreement.fromValue(Strings.isNullOrEmpty(value) ? null : Integer.parseInt(value));
            agreementType = a;
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            applyAgreement(a);
        }
    }

    public void setValue(Agreement agreement) {
        agreementType = agreement;
        applyAgreement(agreement);
    }

    public Agreement getAgreementType() {
        return agreementType;
    }

    @Override
    public boolean isValid() {
        // Fields that are not required always pass. A required field fails only when neither radio
        // is checked; it then shows the red icon and a toast, and a pass clears the icon.
        if (!isRequired()) return true;
        if (!agreeRadio.isChecked() && !disagreeRadio.isChecked()) {
            errorView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_done_red_16dp, 0, 0, 0);
            Toast.makeText(context, R.string.err_agree_not_selected, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            errorView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        return true;
    }

}
