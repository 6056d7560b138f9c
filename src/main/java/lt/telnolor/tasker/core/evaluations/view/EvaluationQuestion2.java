/*
 * Holds the identifiers and titles of an evaluation, form, question and criteria, plus an answer,
 * a note and several state flags, and carries them between Android components as a Parcelable.
 * Each instance owns a TextWatcher, built by both constructors, that copies edited text into the
 * note and sets the modified flag. Attaching that watcher to a text field therefore keeps this
 * object current as the user types. writeToParcel and the Parcel constructor share one field order
 * in which each string is preceded by an int presence flag. The watcher is not parcelled and is
 * rebuilt after reading.
 */
package lt.telnolor.tasker.core.evaluations.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;

import lt.telnolor.tasker.core.evaluations.EvaluationType;

public class EvaluationQuestion2 implements Parcelable
{
	private EvaluationType mEvaluationType;
	
	private String mEvaluationGuid;
	private String mFormTitle;
	private String mFormGuid;
	private String mQuestionTitle;
	private String mQuestionGuid;
	
	private String mCriteriaTitle;
	private String mCriteriaGuid;
	private String mAnswer;
	
	private String mAnswerGuid;
	private String mNote;
	private TextWatcher mTextWatcher;
	
	private boolean required;
	private boolean showNote;
	
	private boolean modified;
	private boolean answered;
	private boolean selected;
	
	/**
	 * Only the type is set here. Every string starts as null and every flag as false until the
	 * setters run.
	 */
	public EvaluationQuestion2(EvaluationType evaluationType)
	{
		mEvaluationType = evaluationType;
		createTextWatacher();
	}
	
	// Keeps the note in sync with the edited text and marks the question as modified
	private void createTextWatacher()
	{
		// Both constructors call this, so each instance gets its own watcher bound to itself. Only
		// afterTextChanged acts; the other two callbacks are empty.
		mTextWatcher = new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence text, int start, int before, int count)
			{

			}
			
			@Override
			public void beforeTextChanged(CharSequence text, int start, int count, int after)
			{

			}
			
			@Override
			public void afterTextChanged(Editable text)
			{
				// The whole current text replaces the note, so clearing the field leaves an empty
				// string rather than null.
				setNote(text.toString());
				setModified(true);
			}
		};
	}
	
	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
	
	public void setRequired(boolean required)
	{
		this.required = required;
	}
	
	public void setModified(boolean modified)
	{
		this.modified = modified;
	}
	
	public void setNote(String note)
	{
		this.mNote = note;
	}
	
	public void setQuestionGuid(String questionGuid)
	{
		this.mQuestionGuid = questionGuid;
	}
	
	public void setQuestionTitle(String questionTitle)
	{
		this.mQuestionTitle = questionTitle;
	}
	
	public void setShowNote(boolean showNote)
	{
		this.showNote = showNote;
	}
	
	public void setEvaluationType(EvaluationType evaluationType)
	{
		this.mEvaluationType = evaluationType;
	}
	
	public void setAnswer(String answer)
	{
		this.mAnswer = answer;
	}
	
	public boolean isAnswered()
	{
		return answered;
	}
	
	public String getAnswerGuid()
	{
		return mAnswerGuid;
	}
	
	public String getCriteriaGuid()
	{
		return mCriteriaGuid;
	}
	
	public String getCriteriaTitle()
	{
		return mCriteriaTitle;
	}
	
	public String getAnswer()
	{
		return mAnswer;
	}
	
	public String getEvaluationGuid()
	{
		return mEvaluationGuid;
	}
	
	public String getFormGuid()
	{
		return mFormGuid;
	}
	
	public String getFormTitle()
	{
		return mFormTitle;
	}
	
	public boolean isRequired()
	{
		return required;
	}
	
	public String getNote()
	{
		return mNote;
	}
	
	/**
	 * Returns the same watcher on every call. A field it is attached to updates this object's note
	 * and modified flag on each edit.
	 */
	public TextWatcher getTextWatcher()
	{
		return mTextWatcher;
	}
	
	public String getQuestionGuid()
	{
		return mQuestionGuid;
	}
	
	public String getQuestionTitle()
	{
		return mQuestionTitle;
	}
	
	public boolean isShowNote()
	{
		return showNote;
	}
	
	public EvaluationType getEvaluationType()
	{
		return mEvaluationType;
	}
	
	public boolean isModified()
	{
		return modified;
	}
	
	public boolean isSelected()
	{
		return selected;
	}
	
	public void setAnswered(boolean answered)
	{
		this.answered = answered;
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	/**
	 * Writes the type as its int value, then ten strings each behind a 1 or 0 presence int, then
	 * five flags as ints. mEvaluationType must be non-null here, because getValue is called on it
	 * directly.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(mEvaluationType.getValue());
		
		// Each string is preceded by a presence flag: 0 = null, 1 = value follows
		if(mEvaluationGuid == null)
			dest.writeInt(0);
		else
		{
			dest.writeInt(1);
			dest.writeString(mEvaluationGuid);
		}
		
		if(mFormTitle == null)
			dest.writeInt(0);
		else
		{
			dest.writeInt(1);
			dest.writeString(mFormTitle);
		}
		
		if(mFormGuid == null)
			dest.writeInt(0);
		else
		{
			dest.writeInt(1);
			dest.writeString(mFormGuid);
		}
		
		if(mQuestionTitle == null)
			dest.writeInt(0);
		else
		{
			dest.writeInt(1);
			dest.writeString(mQuestionTitle);
		}
		
		if(mQuestionGuid == null)
			dest.writeInt(0);
		else
		{
			dest.writeInt(1);
			dest.writeString(mQuestionGuid);
		}
		
		if(mCriteriaTitle == null)
			dest.writeInt(0);
		else
		{
			dest.writeInt(1);
			dest.writeString(mCriteriaTitle);
		}
		
		if(mCriteriaGuid == null)
			dest.writeInt(0);
		else
		{
			dest.writeInt(1);
			dest.writeString(mCriteriaGuid);
		}
		
		if(mAnswerGuid == null)
			dest.writeInt(0);
		else
		{
			dest.writeInt(1);
			dest.writeString(mAnswerGuid);
		}
		
		if(mNote == null)
			dest.writeInt(0);
		else
		{
			dest.writeInt(1);
			dest.writeString(mNote);
		}
		
		if(mAnswer == null)
			dest.writeInt(0);
		else
		{
			dest.writeInt(1);
			dest.writeString(mAnswer);
		}

		// Flags go out as full ints. Their order (selected, required, answered, showNote,
		// modified) must match the reads in the Parcel constructor.
		dest.writeInt(selected ? 1 : 0);
		dest.writeInt(required ? 1 : 0);
		dest.writeInt(answered ? 1 : 0);
		dest.writeInt(showNote ? 1 : 0);
		dest.writeInt(modified ? 1 : 0);

	}
	
	public void setEvaluationGuid(String evaluationGuid)
	{
		this.mEvaluationGuid = evaluationGuid;
	}
	
	public void setFormGuid(String formGuid)
	{
		this.mFormGuid = formGuid;
	}
	
	public void setFormTitle(String formTitle)
	{
		this.mFormTitle = formTitle;
	}
	
	/**
	 * Used by the platform to unparcel; createFromParcel hands the Parcel to the public Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator<EvaluationQuestion2>()
	{
		@Override
		public EvaluationQuestion2 createFromParcel(Parcel in)
		{
			return new EvaluationQuestion2(in);
		}
		
		@Override
		public EvaluationQuestion2[] newArray(int size)
		{
			return new EvaluationQuestion2[size];
		}
	};
	
	/**
	 * Reads values in the same order writeToParcel wrote them. A presence flag other than 1 means
	 * no string follows, so the field stays null: a 0 before the note leaves mNote null and moves
	 * straight on to the answer's flag.
	 */
	public EvaluationQuestion2(Parcel source)
	{
		// fromValue turns the int written by getValue back into an EvaluationType constant.
		mEvaluationType =  EvaluationType.fromValue(source.readInt()) ;
		
		if(source.readInt() == 1)
			mEvaluationGuid = source.readString();
		
		if(source.readInt() == 1)
			mFormTitle = source.readString();
		
		if(source.readInt() == 1)
			mFormGuid = source.readString();
		
		if(source.readInt() == 1)
			mQuestionTitle = source.readString();
		
		if(source.readInt() == 1)
			mQuestionGuid = source.readString();
		
		if(source.readInt() == 1)
			mCriteriaTitle = source.readString();
		
		if(source.readInt() == 1)
			mCriteriaGuid = source.readString();
		
		if(source.readInt() == 1)
			mAnswerGuid = source.readString();
		
		if(source.readInt() == 1)
			mNote = source.readString();
		
		if(source.readInt() == 1)
			mAnswer = source.readString();

		selected = source.readInt() == 1;
		required = source.readInt() == 1;
		answered = source.readInt() == 1;
		showNote = source.readInt() == 1;
		modified = source.readInt() == 1;
		
		// The watcher is not in the Parcel, so a new one bound to this restored instance is made
		// after all fields are read.
		createTextWatacher();
	}
	
	/**
	 * Joins labelled field values with newlines, for debugging.
	 */
	@Override
	public String toString()
	{
		String str1 = "EvalType: " + mEvaluationType;
		String str2 = "mEvaluationGuid: " + mEvaluationGuid;
		String str3 = "mFormTitle: " + mFormTitle;
		String str4 = "mFormGuid: " + mFormGuid;
		String str5 = "mQuestionTitle: " + mQuestionTitle;
		String str6 = "mQuestionGuid: " + mQuestionGuid;
		String str7 = "mCriteriaTitle: " + mCriteriaTitle;
		String str8 = "mCriteriaGuid: " + mCriteriaGuid;
		String str9 = "mAnswerGuid: " + mAnswerGuid;
		String str10 = "mNote: " + mNote;
		String str11 = "isRequired: " + required;
		String str12 = "mAnswer: " + answered;
		String str13 = "mShowNote: " + showNote;
		String str14 = "mIsModified: " + modified;
		
		return str1 + "\n" + str2 + "\n" + str3 + "\n" + str4 + "\n" + str5 + "\n" +
			str6 + "\n" + str7 + "\n" + str8 + "\n" + str9 + "\n" + str10 +
			"\n" + str11 + "\n" + str12+ "\n" + str13 + "\n" + str14;
	}

	public void setAnswerGuid(String answerGuid)
	{
		mAnswerGuid = answerGuid;
	}

	public void setCriteriaGuid(String criteriaGuid)
	{
		mCriteriaGuid = criteriaGuid;
	}

	public void setCriteriaTitle(String criteriaTitle)
	{
		mCriteriaTitle = criteriaTitle;
	}
}
