package lt.telnolor.tasker.core.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tariff of a standard work, the day or the night rate, with the label the rate spinner
 * shows. Kept in the dialog's saved state, so it is parcelable.
 */
public class RateOption implements Parcelable {
    private final int rate;
    private final String label;

    public RateOption(Integer rate, String label) {
        // A null rate becomes 0, because the field is a primitive int.
        this.rate = rate == null ? 0 : rate;
        this.label = label;
    }

    /**
     * Reads rate and then label, the order writeToParcel writes them. Both methods must change
     * together.
     */
    protected RateOption(Parcel in) {
        rate = in.readInt();
        label = in.readString();
    }

    public int getRate() {
        return rate;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        // ArrayAdapter shows each item's toString(), so this label is the spinner text.
        return label;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rate);
        dest.writeString(label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RateOption> CREATOR = new Creator<RateOption>() {
        @Override
        public RateOption createFromParcel(Parcel in) {
            return new RateOption(in);
        }

        @Override
        public RateOption[] newArray(int size) {
            return new RateOption[size];
        }
    };
}
