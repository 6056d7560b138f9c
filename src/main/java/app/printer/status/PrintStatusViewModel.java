/*
 * Immutable snapshot of what the print status view shows: a title, an optional subtitle, a submit
 * button label and three visibility flags. Each factory picks strings from PrinterStrings and one
 * flag combination per state, and the presenter pushes these snapshots to the view. equals and
 * hashCode compare all six fields. Parcelable support writes and reads the fields in one fixed
 * order so a snapshot survives parceling.
 */
package app.printer.status;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import app.printer.PrinterStrings;
import app.printer.model.PrinterError;

import com.google.common.base.Objects;

public class PrintStatusViewModel implements Parcelable {

	@NonNull
	private final String title;
	@NonNull
	private final String subtitle;
	@NonNull
	private final String submitTitle;

	private final boolean showSubmit;
	private final boolean showTryAgain;
	private final boolean showProgress;

	/**
	 * Waiting state: progress shown, no submit or try-again button.
	 */
	@NonNull
	public static PrintStatusViewModel ofReady(@NonNull final PrinterStrings strings) {
		final String title = strings.getConfirmPrintMessage();
		final String subtitle = strings.getPrinterCheckMessage();
		final String submitTitle = strings.getSubmitLabel();
		return new PrintStatusViewModel(title, subtitle, submitTitle, false, false, true);
	}

	/**
	 * Connection failure: the subtitle is the error text, so MISSING_CREDENTIALS gives the
	 * no-credentials message, and only try-again is shown.
	 */
	@NonNull
	public static PrintStatusViewModel ofError(@NonNull final PrinterStrings strings, @NonNull final PrinterError error) {
		final String subtitle = PrinterError.toMessage(strings, error);
		final String title = strings.getConfirmPrintMessage();
		final String submitTitle = strings.getSubmitLabel();
		return new PrintStatusViewModel(title, subtitle, submitTitle, false, true, false);
	}

	/**
	 * Connected: printer-ready subtitle with only the submit button shown.
	 */
	@NonNull
	public static PrintStatusViewModel ofConnecting(@NonNull final PrinterStrings strings) {
		final String title = strings.getConfirmPrintMessage();
		final String subtitle = strings.getPrinterReadyMessage();
		final String submitTitle = strings.getSubmitLabel();
		return new PrintStatusViewModel(title, subtitle, submitTitle, true, false, false);
	}

	/**
	 * Empty subtitle, so hasSubtitle is false, and all three flags are off.
	 */
	@NonNull
	public static PrintStatusViewModel ofSubmitOnly(@NonNull final PrinterStrings strings) {
		final String title = strings.getConfirmPrintMessage();
		final String submitTitle = strings.getSubmitLabel();
		return new PrintStatusViewModel(title, "", submitTitle, false, false, false);
	}

	/**
	 * Print failure from a printer event: failure title, error subtitle and the submit-again
	 * label, with submit shown.
	 */
	@NonNull
	public static PrintStatusViewModel ofPrintError(@NonNull final PrinterStrings strings, @NonNull final PrinterError error) {
		final String subtitle = PrinterError.toMessage(strings, error);
		final String title = strings.getPrintFailureMessage();
		final String submitTitle = strings.getSubmitAgainLabel();
		return new PrintStatusViewModel(title, subtitle, submitTitle, true, false, false);
	}

	/**
	 * Flag order is showSubmit, showTryAgain, showProgress; every factory passes its flags in this
	 * order.
	 */
	@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
	public PrintStatusViewModel(@NonNull final String title,
                                @NonNull final String subtitle,
                                @NonNull final String submitTitle,
                                final boolean showSubmit,
                                final boolean showTryAgain,
                                final boolean showProgress) {
		this.title = title;
		this.subtitle = subtitle;
		this.submitTitle = submitTitle;
		this.showSubmit = showSubmit;
		this.showTryAgain = showTryAgain;
		this.showProgress = showProgress;
	}

	/**
	 * Used when the printer reports it closed: completion title, empty subtitle, no flags.
	 */
	@NonNull
	public static PrintStatusViewModel ofChecking(@NonNull final PrinterStrings strings) {
		final String title = strings.getCompleteMessage();
		final String submitTitle = strings.getSubmitLabel();
		return new PrintStatusViewModel(title, "", submitTitle, false, false, false);
	}

	/**
	 * Same flags as ofReady but with the printing-in-progress subtitle.
	 */
	@NonNull
	public static PrintStatusViewModel ofProgress(@NonNull final PrinterStrings strings1) {
		final String title = strings1.getConfirmPrintMessage();
		final String subtitle = strings1.getPrintingInProgressMessage();
		final String submitTitle = strings1.getSubmitLabel();
		return new PrintStatusViewModel(title, subtitle, submitTitle, false, false, true);
	}

	@NonNull
	public String getSubmitTitle() {
		return submitTitle;
	}

	@NonNull
	public String getTitle() {
		return title;
	}

	@NonNull
	public String getSubtitle() {
		return subtitle;
	}

	public boolean isShowProgress() {
		return showProgress;
	}

	public boolean isShowSubmit() {
		return showSubmit;
	}

	public boolean isShowTryAgain() {
		return showTryAgain;
	}

	/**
	 * False for the empty subtitle used by ofSubmitOnly and ofChecking.
	 */
	public boolean hasSubtitle() {
		return !subtitle.isEmpty();
	}

	/**
	 * True unless the chosen PrinterStrings text is empty.
	 */
	public boolean hasTitle() {
		return !title.isEmpty();
	}

	/**
	 * Compares all six fields, so two factory calls with the same strings and error produce equal
	 * models.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		final PrintStatusViewModel that = (PrintStatusViewModel) o;
		return showSubmit == that.showSubmit &&
			showTryAgain == that.showTryAgain &&
			showProgress == that.showProgress &&
			Objects.equal(title, that.title) &&
			Objects.equal(subtitle, that.subtitle) &&
			Objects.equal(submitTitle, that.submitTitle);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(title, subtitle, submitTitle, showSubmit, showTryAgain, showProgress);
	}

	@Override
	public String toString() {
		return "PrintStatusDialogViewModel{" +
			"title='" + title + '\'' +
			", subtitle='" + subtitle + '\'' +
			", submitTitle='" + submitTitle + '\'' +
			", showSubmit=" + showSubmit +
			", showTryAgain=" + showTryAgain +
			", showProgress=" + showProgress +
			'}';
	}

	/**
	 * Required by Parcelable to rebuild instances through the protected Parcel constructor.
	 */
	public static final Parcelable.Creator<PrintStatusViewModel> CREATOR = new Parcelable.Creator<PrintStatusViewModel>() {
		@Override
		public PrintStatusViewModel createFromParcel(Parcel source) {
			return new PrintStatusViewModel(source);
		}

		@Override
		public PrintStatusViewModel[] newArray(int size) {
			return new PrintStatusViewModel[size];
		}
	};

	/**
	 * Reads fields in exactly the order writeToParcel writes them; any byte other than 0 reads as
	 * true.
	 */
	protected PrintStatusViewModel(Parcel in) {
		this.title = in.readString();
		this.subtitle = in.readString();
		this.submitTitle = in.readString();
		this.showSubmit = in.readByte() != 0;
		this.showTryAgain = in.readByte() != 0;
		this.showProgress = in.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Each boolean is written as one byte, 1 or 0; any change to this order needs the same change
	 * in the Parcel constructor.
	 */
	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(this.title);
		dest.writeString(this.subtitle);
		dest.writeString(this.submitTitle);
		dest.writeByte((byte) (showSubmit ? 1 : 0));
		dest.writeByte((byte) (showTryAgain ? 1 : 0));
		dest.writeByte((byte) (showProgress ? 1 : 0));
	}
}
