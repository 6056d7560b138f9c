/*
 * An Rx Function that casts its input to a List, hands it to DevSupportDialog.sanitize, and
 * returns that same list.
 */
package lt.telnolor.tasker.core.backup;

import io.reactivex.functions.Function;

import java.util.List;

public final class ListSanitizer implements Function {
    public static final ListSanitizer INSTANCE = new ListSanitizer();

    private ListSanitizer() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        List list = (List) obj;
        DevSupportDialog.sanitize(list);
        return list;
    }
}
