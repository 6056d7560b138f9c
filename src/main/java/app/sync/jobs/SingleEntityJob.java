/*
 * Saves a single fetched entity by wrapping it in a one-element ChildUpsertJob when it is also a
 * Packer.
 */
package app.sync.jobs;

import java.util.LinkedList;
import java.util.List;

import app.network.api.NetworkEntity;
import app.network.api.Translator;
import storage.query.api.Packer;
import lt.telnolor.sync_abs.core.job.Job;

public class SingleEntityJob extends app.network.job.PageableEntityJob {

	public SingleEntityJob(Translator translatorEntityNetwork, Class networkEntityClass) {
		super(translatorEntityNetwork, networkEntityClass);
	}

	@Override protected List<Job> createJobs(final NetworkEntity networkEntity) {
		// An entity that is not a Packer cannot be upserted, so it yields null: no follow-up jobs.
		if (!(networkEntity instanceof Packer)) {
			return null;
		}

		final  Packer packer = (Packer) networkEntity;
		return new LinkedList<Job>(){
			{
				// Builds a one-element array, so one entity becomes one upsert action for the
				// inherited entityClass.
				add(new ChildUpsertJob(entityClass, new Packer[]{packer}));
			}
		};
	}
}
