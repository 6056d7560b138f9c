/*
 * Turns a fetched list entity into one ChildUpsertJob over its items, stored under the entityClass
 * inherited from the parent list job.
 */
package app.sync.jobs;

import java.util.LinkedList;
import java.util.List;

import app.network.api.NetworkEntity;
import app.network.api.Translator;
import lt.telnolor.network.response_converter.entities.NetworkList;
import lt.telnolor.sync_abs.core.job.Job;

public class NetworkListUpsertJob extends app.network.job.NetworkListJob {

	public NetworkListUpsertJob(Translator translatorEntityNetwork, Class networkEntityClass) {
		super(translatorEntityNetwork, networkEntityClass);
	}

	@Override protected List<Job> createJobs(NetworkEntity networkEntity) {
		// Assumes the entity is a NetworkList; any other type throws ClassCastException.
		final NetworkList entity = (NetworkList) networkEntity;

		return new LinkedList<Job>(){
			{
				// Raw constructor call. A null item list makes ChildUpsertJob throw
				// IllegalArgumentException.
				add(new ChildUpsertJob(entityClass, entity.getItems()));
			}
		};
	}
}
