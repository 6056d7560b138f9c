/*
 * Holds the state of one criterion answer row: its title and id, whether it is checked, its
 * control type, and the custom text with its cursor selection and focus. The row view writes into
 * it as the user clicks and types. The adapter reads the checked answers from it when building
 * save data. It is Parcelable so that lists of forms holding these can pass through a saved-state
 * Bundle. writeToParcel and the Parcel constructor must write and read the fields in the same
 * order and with the same types.
 */
package lt.telnolor.tasker.core.evaluations.view;

import android.os.Parcel;
import android.os.Parcelable;

public class CriteriaAnswer implements Parcelable {

    private String customAnswer;

    private String criteriaTitle;

    private boolean customAnswerEnabled;

    private boolean checked;

    private String criteriaGuid;

    private AnswerType answerType;

    /**
     * Cursor range last recorded from the custom answer input. The row view sets both ends to the
     * text length when it focuses the input, so text "abc" gives 3 and 3.
     */
    private int selectionStart;

    private int selectionEnd;

    private boolean focused;

    /**
     * Boxed, so it stays null until setPosition is called.
     */
    private Integer position;

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public CriteriaAnswer() {

    }

    public AnswerType getAnswerType() {
        return answerType;
    }

    public String getCriteriaGuid() {
        return criteriaGuid;
    }

    public String getCriteriaTitle() {
        return criteriaTitle;
    }

    public String getCustomAnswer() {
        return customAnswer;
    }

    public int getSelectionEnd() {
        return selectionEnd;
    }

    public int getSelectionStart() {
        return selectionStart;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isCustomAnswerEnabled() {
        return customAnswerEnabled;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setAnswerType(AnswerType answerType) {
        this.answerType = answerType;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCriteriaGuid(String criteriaGuid) {
        this.criteriaGuid = criteriaGuid;
    }

    public void setCriteriaTitle(String criteriaTitle) {
        this.criteriaTitle = criteriaTitle;
    }

    public void setCustomAnswer(String customAnswer) {
        this.customAnswer = customAnswer;
    }

    public void setCustomAnswerEnabled(boolean customAnswerEnabled) {
        this.customAnswerEnabled = customAnswerEnabled;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public void setSelectionEnd(int selectionEnd) {
        this.selectionEnd = selectionEnd;
    }

    public void setSelectionStart(int selectionStart) {
        this.selectionStart = selectionStart;
    }

    /**
     * Debug dump only; selection, focus and position are left out of it.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append("_______")
                .append(super.toString())
                .append("\n");
        stringBuilder
                .append(String.format("%s: %s \n", "criteriaTitle", criteriaTitle));
        stringBuilder
                .append(String.format("%s: %s \n", "isCustomAnswer", customAnswerEnabled));
        stringBuilder
                .append(String.format("%s: %s \n", "customAnswer", customAnswer));
        stringBuilder
                .append(String.format("%s: %s \n", "isChecked", checked));
        stringBuilder
                .append(String.format("%s: %s \n", "criteriaGuid", criteriaGuid));
        stringBuilder
                .append(String.format("%s: %s \n", "answerType", answerType));
        return stringBuilder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customAnswer);
        dest.writeString(this.criteriaTitle);
        // Each boolean is sent as one byte, 1 for true and 0 for false; the constructor maps any
        // nonzero byte back to true.
        dest.writeByte(this.customAnswerEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeString(this.criteriaGuid);
        // The enum is sent as its ordinal, with -1 standing for null. RADIO_BUTTON is written as 1
        // and read back as AnswerType.values()[1], so reordering AnswerType changes what stored
        // parcels decode to.
        dest.writeInt(this.answerType == null ? -1 : this.answerType.ordinal());
        dest.writeInt(this.selectionStart);
        dest.writeInt(this.selectionEnd);
        dest.writeByte(this.focused ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A change to either method
     * must be mirrored in the other, or every later field is read from the wrong bytes.
     */
    protected CriteriaAnswer(Parcel in) {
        this.customAnswer = in.readString();
        this.criteriaTitle = in.readString();
        this.customAnswerEnabled = in.readByte() != 0;
        this.checked = in.readByte() != 0;
        this.criteriaGuid = in.readString();
        int tmpAnswerType = in.readInt();
        this.answerType = tmpAnswerType == -1 ? null : AnswerType.values()[tmpAnswerType];
        this.selectionStart = in.readInt();
        this.selectionEnd = in.readInt();
        this.focused = in.readByte() != 0;
    }

    /**
     * Factory the platform uses to rebuild instances, including elements of a parcelable
     * ArrayList.
     */
    public static final Creator<CriteriaAnswer> CREATOR = new Creator<CriteriaAnswer>() {
        @Override
        public CriteriaAnswer createFromParcel(Parcel source) {
            return new CriteriaAnswer(source);
        }

        @Override
        public CriteriaAnswer[] newArray(int size) {
            return new CriteriaAnswer[size];
        }
    };
}
