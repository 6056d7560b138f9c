/*
 * Uploads or deletes one note image, identified by guid, and records the outcome locally. State 0
 * of createJobs queries the ImageEntity row and adapt stores it in image. createCall then either
 * sends a delete for a deleted image or posts the stored file as multipart data, and state 3 turns
 * the response into an upsert that writes the image back with its status reset. The state numbers
 * match the JobProcessor positions in getDependencies, with AdapterProcessor at 1 and
 * NetworkResponseProcessor at 2. createCall and state 3 both need the image that adapt loads.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import java.util.LinkedList;
import java.util.List;

import lt.telnolor.network.response_converter.entities.BasicNetworkResponse;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.jobs.contract.AdapterJob;
import lt.telnolor.sync_abs.core.processors.AdapterProcessor;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.media.FileSourceFactory;
import lt.telnolor.tasker.core.models.ImageEntity;
import lt.telnolor.tasker.core.sync2.MultipartBodies;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.utils.Preconditions;
import app.database.StatementFactory;
import app.database.cursor.SingleModelMapper;
import app.db.selection.GuidSelection;
import app.database.statement.SingleQuery;
import app.network.api.ApiCallJob;
import app.network.api.NetworkEntity;
import app.network.api.NetworkResponse;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import storage.query.api.QueryAction;
import app.sync.contracts.JobFactory;
import n.a.i.jobs.JobProcessor;
import app.logging.Logger;
import okhttp3.MultipartBody;
import retrofit2.Call;

public class ImageUploadJob implements ApiCallJob<TaskerApi, NetworkEntity>, JobFactory<Object>, AdapterJob<List<QueryAction>, NetworkEntity> {
    private static final String TAG = "p";
    private String imageGuid;
    /**
     * Loaded by adapt; null until then.
     */
    private ImageEntity image;
    private Logger logger;
    /**
     * Set by createCall for uploads only.
     */
    private StoredFile file;
    public ImageUploadJob(@org.jetbrains.annotations.NotNull Logger log, String imageGuid){
        Preconditions.checkNotNull(imageGuid, "imageGuid is null");
        this.imageGuid = imageGuid;
        this.logger = log;
    }

    @Override
    public Call createCall(ApiWrapper<TaskerApi> tApiWrapper) throws IllegalArgumentException {
        // Deleted images skip the file lookup entirely; only the guid is sent.
        if(image.getDeleted()) {
            return tApiWrapper.get().deleteNoteImage(image.getGuid());
        }
        file = FileSourceFactory.forTaskFile(image);
        // A missing local file is logged with the image guid and aborts the call, so no upload
        // without a file is sent.
        if(!file.exists()) {
            this.logger.debug(TAG, "note file does not exists. Note_id: " + imageGuid);
            throw new IllegalArgumentException("note file does not exist");
        }
        // The body carries the file and the image guid; the note guid is added as a separate form
        // part named "note".
        MultipartBody.Builder b = MultipartBodies.createImageBodyWithGuid(file,
                image.getGuid());
        this.logger.debug(TAG, "uploading notes image: " + image.index());
        MultipartBody.Part guid = MultipartBody.Part.createFormData("note", image.getNoteGuid());
        b.addPart(guid);
        return
                tApiWrapper.get().postNoteImage(b.build());
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>(){{
            add(JobProcessor.class);
            add(AdapterProcessor.class);
            add(NetworkResponseProcessor.class);
            add(JobProcessor.class);
        }
        };
    }

    private  List<QueryAction> handleDeleteResponse(Object input) {
        if(!(input instanceof NetworkResponse)) throw new IllegalArgumentException("provided object is not BasicResponse,  please check");
        NetworkResponse  r = (NetworkResponse) input;
        // Both 404 and 204 count as finished deletes, so the status is cleared and the row saved.
        // Any other code returns null and nothing is written, leaving the image pending.
        if(r.getStatusCode() == 404 || r.getStatusCode() == 204) {
            this.image.resetDataStatus();
            return new LinkedList<QueryAction>() {{
                add(
                        StatementFactory.<ImageEntity>upsertStatement(ImageEntity.class, image)
                );
            }};
        }
        return null;
    }


    private  List<QueryAction> handleUploadResponse(Object input) {
        if(!(input instanceof BasicNetworkResponse))
            throw new IllegalArgumentException("provided object is not BasicResponse,  please check");
        BasicNetworkResponse cb = (BasicNetworkResponse) input;
        // The body must be an ImageEntity even for non-201 answers, otherwise the job fails.
        if( !(cb.entity() instanceof ImageEntity) )throw new IllegalArgumentException("provided object is not ImageEntity, please check");
        NetworkResponse r = (NetworkResponse) input;
        // Unsuccessful uploads return null, so the row keeps its pending status.
        if(!r.isSuccessful()) {
            return null;
        }
        if(r.getStatusCode() == 201) {
            NetworkEntity tmp = r.entity();
            if(tmp instanceof ImageEntity) {
                ImageEntity n = (ImageEntity)tmp;
                // A differing server guid is only logged; the local guid is kept and only the
                // server path is copied.
                if(!n.getGuid().equals(this.image.getGuid())) {
                    logger.info(TAG, "image server guid: "
                            + n.getGuid()
                            + " from app: "
                            + this.image.getGuid());
                }
                this.image.setPath(n.getPath());
            } else {
                throw new IllegalArgumentException("need to check ImageEntity.java");
            }
        }
        // Every successful answer reaches here, e.g. a 200 without a path change still clears the
        // status and upserts the row.
        image.resetDataStatus();
        return new LinkedList<QueryAction>(){{
            add(
                    StatementFactory.upsertStatement(ImageEntity.class, image)
            );
        }};
    }

    @Override
    public List<QueryAction> createJobs(int state, Object input) throws IllegalArgumentException {
        switch (state) {
            case 3:
                // The same deleted flag that chose the request in createCall picks the matching
                // response handler.
                if (image.getDeleted()){
                    return handleDeleteResponse(input);
                }
                return handleUploadResponse(input);
            case 0:
                return new LinkedList<QueryAction>() {
                    {
                        add(new SingleQuery<>(
                                ImageEntity.class,
                                new GuidSelection(imageGuid),
                                new SingleModelMapper<>(ImageEntity.class)
                        ));
                    }
                };
            default:
                return null;
        }
    }

    @Override
    public NetworkEntity adapt(int i, List<QueryAction> k) {
        List<QueryAction> list = k;
        // An empty result means no row has this guid.
        if(list.size() == 0){
            throw new IllegalArgumentException("missing entity in database by provided _id. _id: " + imageGuid);
        }
        image = (ImageEntity) ((SingleQuery)list.get(0)).result();
        return image;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void clearDependency(Class<? extends Processor> d) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> d, Object data) {

    }

    @Override
    public int getJobType() {
        return 8001;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }
}
