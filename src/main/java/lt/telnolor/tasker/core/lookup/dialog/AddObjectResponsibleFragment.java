/*
 * A dialog that, on save, links the person picked in the inherited rowId to the object whose guid
 * is passed in the arguments. It stores the link as a new row with a fresh guid and timestamps.
 * The three repositories are injected in createContent, so saveValues and syncEntity rely on that
 * having run first. syncEntity also syncs any existing link found by rowId.
 */
package lt.telnolor.tasker.core.lookup.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.ObjectEntity;
import lt.telnolor.tasker.core.models.ObjectResponsiblePersonEntity;
import lt.telnolor.tasker.core.models.ResponsiblePersonEntity;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.dao.ObjectDao;
import lt.telnolor.tasker.core.dao.ObjectResponsiblePersonRepository;
import lt.telnolor.tasker.core.dao.ResponsiblePersonRepository;

import org.threeten.bp.OffsetDateTime;

public class AddObjectResponsibleFragment extends BaseDialog {

    /**
     * Argument key under which callers must put the object guid before the dialog is shown;
     * saveValues reads it back.
     */
    public static final String OBJECT_ID_KEY = "object_id";

    @Inject
    ObjectResponsiblePersonRepository objectResponsibleRepo;
    @Inject
    ResponsiblePersonRepository responsiblePersonRepo;
    @Inject
    ObjectDao objectRepo;

    @Override
    protected void saveValues() {
        super.saveValues();

        //TODO besidubliuojančių atsakingų negali būt
        ObjectResponsiblePersonEntity byName = objectResponsibleRepo.findByName(rowId);
        // When findByName(rowId) already returns a link, saving stops after the base save, so no
        // second link is inserted for that rowId.
        if (byName != null) {
            return;
        }
        // One instant is taken and used for both updated and created, so a new link starts with
        // the two values equal.
        OffsetDateTime now = OffsetDateTime.now();
        ResponsiblePersonEntity selectedUser = responsiblePersonRepo.getByGuid(rowId);
        // Without this key the guid is null and is passed as such to getByGuid.
        String objectGuid = getArguments().getString(OBJECT_ID_KEY);

        ObjectEntity objectEntity = objectRepo.getByGuid(objectGuid);

        ObjectResponsiblePersonEntity entity = new ObjectResponsiblePersonEntity();
        entity.setDataCreated();
        entity.setUpdated(now);
        entity.setCreated(now);

        // The link stores the index() values of both looked-up rows, so both lookups must find a
        // row for the guids given.
        entity.setResponsiblePersonGuid(selectedUser.index());
        entity.setObjectGuid(objectEntity.index());
        // Each inserted link gets its own random guid, independent of the person and object guids.
        entity.setGuid(AppUtils.randomUuid());

        objectResponsibleRepo.insert(entity);
    }

    @Override
    protected void syncEntity(BaseDbEntity entity) {
        super.syncEntity(entity);
        // After the base sync of the passed entity, the link found by rowId is synced as well;
        // when none exists, only the base sync runs.
        ObjectResponsiblePersonEntity entityFromDb = objectResponsibleRepo.findByName(rowId);
        if (entityFromDb != null){
            super.syncEntity(entityFromDb);
        }
    }

    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fields must be filled before super.createContent builds the view, because later
        // callbacks use the repositories.
        AppComponentFactory.getComponent(getActivity())
                .inject(this);
        return super.createContent(inflater, container, savedInstanceState);
    }
}
