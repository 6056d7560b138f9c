/*
 * Holds one form question's display settings, its answer list, note, date, answer type and
 * completion state, and carries them between Android components as a Parcelable. Setters fill the
 * fields and getters read them back. writeToParcel and the Parcel constructor move every field
 * through a Parcel in one shared order, and CREATOR is the entry point for unparcelling.
 * setAnswers keeps the list reference it is given, so resetAnswers changes the same list the
 * caller holds.
 */
package lt.telnolor.tasker.core.evaluations.view;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

public class EvaluationForm2 implements Parcelable
{
	private String formTitle;
	private boolean isFormRequired;
	private String formGuid;
	private boolean showFormTitle;
	
	private boolean isQuestionRequired;
	private String questionTitle;
	
	private boolean showNote;
	private Long questionId;
	
	private List<CriteriaAnswer> answers;
	
	private String evaluationGuid; 
	private Date date;
	
	private String note;
	
	private AnswerType type;
	
	private boolean isDone;

	public EvaluationForm2()
	{

	}

	public void setQuestionRequired(boolean isQuestionRequired)
	{
		this.isQuestionRequired = isQuestionRequired;
	}

	public void setQuestionTitle(String questionTitle)
	{
		this.questionTitle = questionTitle;
	}
	
	public void setShowFormTitle(boolean showFormTitle)
	{
		this.showFormTitle = showFormTitle;
	}

	public void setShowNote(boolean showNote)
	{
		this.showNote = showNote;
	}

	public void setType(AnswerType type)
	{
		this.type = type;
	}

	public boolean isShowFormTitle()
	{
		return showFormTitle;
	}

	public List<CriteriaAnswer> getAnswers()
	{
		return answers;
	}

	public Date getDate()
	{
		return date;
	}

	public String getEvaluationGuid()
	{
		return evaluationGuid;
	}

	public String getFormGuid()
	{
		return formGuid;
	}

	/**
	 * Returns the note without leading or trailing whitespace, so "  late " comes back as "late",
	 * and a null note stays null; the stored field is not changed, and toString and writeToParcel
	 * use the untrimmed value.
	 */
	public String getNote()
	{
		if(note != null)
			return note.trim();
		
		return note;
	}

	public Long getQuestionId()
	{
		return questionId;
	}

	public String getQuestionTitle()
	{
		return questionTitle;
	}

	public AnswerType getType()
	{
		return type;
	}

	public String getFormTitle()
	{
		return formTitle;
	}

	public boolean isFormRequired()
	{
		return isFormRequired;
	}

	public boolean isDone()
	{
		return isDone;
	}

	public boolean isShowNote()
	{
		return showNote;
	}

	public boolean isQuestionRequired()
	{
		return isQuestionRequired;
	}

	/**
	 * Reads the same field as isShowFormTitle, so both names return the value passed to
	 * setShowFormTitle.
	 */
	public boolean isFormTitleShown()
	{
		return showFormTitle;
	}

	public boolean isNoteVisible()
	{
		return showNote;
	}

	/**
	 * Clears the focus flag on each answer in the list given to setAnswers. An empty list does
	 * nothing, but the list must be set first, because a null list makes the for-each throw
	 * NullPointerException.
	 */
	public void resetAnswers()
	{
		for(CriteriaAnswer ca : answers)
		{
			ca.setFocused(false);
		}
	}

	public void setAnswers(List<CriteriaAnswer> answers)
	{
		this.answers = answers;
	}

	public void setDate(Date date)
	{
		this.date = date;
	}

	public void setEvaluationGuid(String evaluationGuid)
	{
		this.evaluationGuid = evaluationGuid;
	}
	
	/**
	 * Builds a multi-line debug dump between separator lines, with one entry per answer from its
	 * own toString, or a fixed message when the answer list is null.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		
		sb.append("_____________________________________");
		sb.append(super.toString());
		sb.append("\n");

		sb.append(String.format("%s: %s \n", "formTitle", formTitle));
		sb.append(String.format("%s: %s \n", "isFormRequired", isFormRequired));
		sb.append(String.format("%s: %s \n", "formGuid", formGuid));
		sb.append(String.format("%s: %s \n", "showFormTitle", showFormTitle));
		
		sb.append(String.format("%s: %s \n", "questionTitle", questionTitle));
		sb.append(String.format("%s: %s \n", "isQuestionRequired", isQuestionRequired));
		
		sb.append(String.format("%s: %s \n", "showNote", showNote));
		sb.append(String.format("%s: %s \n", "note", note));	
		
		sb.append(String.format("%s: %s \n", "type", type));
		sb.append(String.format("%s: %s \n", "questionId", questionId));
		
		sb.append(String.format("%s: %s \n", "evaluationGuid", evaluationGuid));
		
		if(answers != null)
			for(CriteriaAnswer ca : answers)
			{
				sb.append("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _");
				sb.append(String.format("%s: %s \n", "answer: ", ca.toString()));
			}
		else
			sb.append("there are no answers");

		sb.append(String.format("%s: %s \n", "evaluationGuid", evaluationGuid));

		sb.append("_____________________________________");
		
		return sb.toString();
	}

	public void setFormGuid(String formGuid)
	{
		this.formGuid = formGuid;
	}

	public void setFormRequired(boolean isFormRequired)
	{
		this.isFormRequired = isFormRequired;
	}

	public void setFormTitle(String formTitle)
	{
		this.formTitle = formTitle;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}
	
	/**
	 * Writes the fields in exactly the order the Parcel constructor reads them. Adding, removing
	 * or moving a field here must be mirrored there, or every later value is read from the wrong
	 * position.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(formTitle);
		dest.writeByte(isFormRequired ? (byte) 1 : (byte) 0);
		dest.writeString(formGuid);
		dest.writeByte(showFormTitle ? (byte) 1 : (byte) 0);
		dest.writeByte(isQuestionRequired ? (byte) 1 : (byte) 0);
		dest.writeString(questionTitle);
		dest.writeByte(showNote ? (byte) 1 : (byte) 0);
		// writeValue stores a type marker with the value, so a null questionId comes back as null.
		dest.writeValue(questionId);
		dest.writeTypedList(answers);
		dest.writeString(evaluationGuid);
		// The presence byte and the long are both written even when there is no date, so the
		// layout never changes: a null date goes out as 0 then 0L, and a set date as 1 then its
		// millisecond time.
		dest.writeByte(date != null ? (byte) 1 : (byte) 0);
		dest.writeLong(date != null ? date.getTime() : 0L);
		dest.writeString(note);
		// -1 marks a missing type
		dest.writeInt(type == null ? -1 : type.ordinal());
		dest.writeByte(isDone ? (byte) 1 : (byte) 0);
	}
	
	public void setNote(String note)
	{
		this.note = note;
	}

	public void setDone(boolean isDone)
	{
		this.isDone = isDone;
	}
	public void setQuestionId(Long questionId)
	{
		this.questionId = questionId;
	}

	protected EvaluationForm2(Parcel in)
	{
		formTitle = in.readString();
		isFormRequired = in.readByte() != 0;
		formGuid = in.readString();
		showFormTitle = in.readByte() != 0;
		isQuestionRequired = in.readByte() != 0;
		questionTitle = in.readString();
		showNote = in.readByte() != 0;
		questionId = (Long) in.readValue(Long.class.getClassLoader());
		answers = in.createTypedArrayList(CriteriaAnswer.CREATOR);
		evaluationGuid = in.readString();
		// Both the flag and the long are always read so the reads that follow stay aligned; when
		// the flag is 0 the long is ignored and date becomes null.
		boolean hasDate = in.readByte() != 0;
		long tmpDate = in.readLong();
		date = hasDate ? new Date(tmpDate) : null;
		note = in.readString();
		int tmpType = in.readInt();
		// The type travels as its enum ordinal, so both sides need the same AnswerType constant
		// order: ordinal 2 maps back to the third constant, and -1 maps to null.
		type = tmpType == -1 ? null : AnswerType.values()[tmpType];
		isDone = in.readByte() != 0;
	}

	/**
	 * createFromParcel hands the Parcel to the protected constructor, and newArray returns an
	 * array whose slots are all null.
	 */
	public static final Parcelable.Creator<EvaluationForm2> CREATOR = new Parcelable.Creator<EvaluationForm2>()
	{
		@Override
		public EvaluationForm2 createFromParcel(Parcel source)
		{
			return new EvaluationForm2(source);
		}

		@Override
		public EvaluationForm2[] newArray(int size)
		{
			return new EvaluationForm2[size];
		}
	};
}
