/*
 * Receives the responsible person a user picks, as a full entity.
 */
package lt.telnolor.tasker.core.responsibleperson;

import lt.telnolor.tasker.core.models.ResponsiblePersonEntity;

public interface ResponsiblePersonListener {

    void onResponsiblePersonSelected(ResponsiblePersonEntity username);

}
