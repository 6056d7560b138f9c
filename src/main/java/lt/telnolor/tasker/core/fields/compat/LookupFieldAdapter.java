/*
 * Subclass of LookupViewStateAdapter that adds no behavior; its one constructor hands the client
 * configuration unchanged to the superclass.
 */
package lt.telnolor.tasker.core.fields.compat;

import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.fields.lookup.LookupViewStateAdapter;

public class LookupFieldAdapter extends LookupViewStateAdapter {

    public LookupFieldAdapter(ClientConfiguration clientConfiguration) {
        super(clientConfiguration);
    }

}
