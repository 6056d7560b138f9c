/*
 * Answers create and edit permissions for lookups, keyed by the lookup view's id and backed by
 * switches in a ClientConfiguration.
 */
package lt.telnolor.tasker.core.fields.lookup;

import androidx.annotation.IdRes;

import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.demo.R;

public class LookupViewStateAdapter implements LookupPermissions {
	private ClientConfiguration rules;

	public LookupViewStateAdapter(ClientConfiguration rules) {
		Preconditions.checkNotNull(rules);
		this.rules = rules;
	}

	@Override
	public boolean canCreate(@IdRes int id) {
		// Task type lookups never allow creation, and any id not listed here is allowed.
		switch (id) {
			case R.id.buttonChooseRespPerson: {
				return rules.isResponsiblePersonCreationEnabled();
			}
			case R.id.lookup_client: {
				return rules.isClientCreationEnabled();
			}
			case R.id.lookup_object: {
				return rules.isObjectCreationEnabled();
			}
			case R.id.lookup_task_type: {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean canEdit(@IdRes int id) {
		// Editing follows the general enabled switches rather than the creation ones, and unknown
		// ids are allowed.
		switch (id) {
			case R.id.buttonChooseRespPerson: {
				return rules.isResponsiblePersonsEnabled();
			}
			case R.id.lookup_client: {
				return rules.isClientsEnabled();
			}
			case R.id.lookup_object: {
				return rules.isObjectsEnabled();
			}
			case R.id.lookup_task_type: {
				return false;
			}
		}
		return true;
	}
}
