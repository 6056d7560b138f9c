/*
 * Holds a where string and its arguments for a content query, and can be passed between Android
 * components as a Parcelable. SelectionBuilder accumulates LIKE conditions joined by OR and drops
 * any condition whose pattern is null or empty. writeToParcel and the Parcel constructor must stay
 * in step: a 0/1 flag and then where, followed by the argument count and then the array.
 */
package lt.telnolor.tasker.core.f0.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

public class Selection implements Parcelable {

    private String where;
    private String[] args;

    public Selection(String where, String[] args) {
        this.where = where;
        this.args = args;
    }

    public String[] getArgs() {
        return args;
    }

    public String getWhere() {
        return where;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        if (args != null) {
            builder.append("args.length: " + args.length);
            builder.append("\n");
            for (String arg : args) {
                builder.append(" ").append(arg);
            }
        }
        builder.append("\n")
                .append("taskMateSelectionByTaskNotDeleted: ")
                .append(where);
        return builder.toString();
    }

    public static class SelectionBuilder {
        private StringBuilder whereBuilder = new StringBuilder();
        private List<String> argList = new ArrayList<>();

        /**
         * Skipping empty patterns keeps placeholders and arguments the same length. The separator
         * is added only once a condition already exists, so table "t" with "title" then "city"
         * yields "t.title LIKE ? OR t.city LIKE ?".
         */
        public SelectionBuilder addCondition(String tableName, String column, String query) {
            if (Strings.isNullOrEmpty(query))
                return this;

            if (whereBuilder.length() > 0) {
                whereBuilder.append(" OR ");
            }

            whereBuilder.append(tableName).append(".").append(column).append(" LIKE ?");
            argList.add(query);
            return this;
        }

        /**
         * With no conditions, this returns an empty where string and an empty args array rather
         * than nulls.
         */
        public Selection build() {
            String where = whereBuilder.toString();
            String[] args = argList.toArray(new String[argList.size()]);
            return new Selection(where, args);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (where == null)
            dest.writeInt(0);
        else {
            dest.writeInt(1);
            dest.writeString(where);
        }

        // A null args is written as count 0, so after a round trip it comes back as an empty array
        // rather than null.
        if (args == null) {
            dest.writeInt(0);
            // the reader always expects an array after the length
            dest.writeStringArray(new String[0]);
        } else {
            dest.writeInt(args.length);
            dest.writeStringArray(args);
        }
    }

    public static final Creator<Selection> CREATOR = new Creator<Selection>() {
        @Override
        public Selection createFromParcel(Parcel source) {
            return new Selection(source);
        }

        @Override
        public Selection[] newArray(int size) {
            return new Selection[size];
        }
    };

    public Selection(Parcel in) {
        if (in.readInt() == 1)
            where = in.readString();

        // The array is sized from the written count before readStringArray fills it, because that
        // call needs an array of the written length. A 0 flag leaves where null.
        args = new String[in.readInt()];
        in.readStringArray(args);
    }
}
