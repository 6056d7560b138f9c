/*
 * Job that builds a Retrofit Call for a single NetworkEntity class through a Translator and
 * depends on NetworkResponseProcessor for the network result. getDependencies names that
 * processor, setDependencyOutput stores the NetworkResponse it produces, and getFollowUpJobs reads
 * the stored response, yielding null on every path. The entity class and translator are checked
 * once in the constructor and reused for each createCall.
 */
package app.network.job;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;

import app.network.api.ApiCallJob;
import app.network.api.NetworkEntity;
import app.network.api.NetworkResponse;
import app.network.api.Translator;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;

import retrofit2.Call;

/**
 * Atskiria paged atsakymą į atskiras užklausas
 */
public class NetworkEntityJob<EntityType extends NetworkEntity>
        implements ApiCallJob<ApiWrapper, EntityType>
{
    protected NetworkResponse response;
    protected Class entityClass;
    Translator<ApiWrapper, Call> translator;

    public NetworkEntityJob(Translator<ApiWrapper, Call> translatorEntityNetwork, Class networkEntityClass)
    {
        if (translatorEntityNetwork == null)
        {
            throw new IllegalArgumentException("translatorEntityNetwork == null");
        }
        if (networkEntityClass == null)
        {
            throw new IllegalArgumentException("networkEntityClass == null");
        }
        // Rejects classes that are not NetworkEntity subtypes, so createCall only ever passes such
        // a class to the translator.
        if (!NetworkEntity.class.isAssignableFrom(networkEntityClass))
        {
            throw new IllegalArgumentException("networkEntityClass !instanceOf INetworkEntity");
        }
        this.entityClass = networkEntityClass;
        this.translator = translatorEntityNetwork;
    }

    /**
     * Sukuria API objektą
     */
    @Override
    public Call<EntityType> createCall(ApiWrapper api)
    {
        // A fresh empty parameter map is passed each time, so the translator receives the entity
        // class alone as its configuration.
        return translator.translate(api, entityClass, new HashMap<>());
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies()
    {
        // Double-brace initialization creates an anonymous LinkedList subclass holding one entry:
        // the processor whose output setDependencyOutput expects.
        return new LinkedList<Class<? extends Processor>>()
        {{
            add(NetworkResponseProcessor.class);
        }};
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> inputType, Object input)
    {
        // Any input that is not a NetworkResponse, including null, is ignored and leaves the
        // previous response in place.
        if (input instanceof NetworkResponse)
        {
            response = (NetworkResponse) input;
        }
    }

    @Override
    public String toString()
    {
        return "GenericPageableNetworkEntityJob(" + entityClass + ")";
    }

    @Override
    public int getJobType()
    {
        return -1;
    }

    /**
     * Gauna perduotą atsakymą iš tinklo priklausomybės; naujų užduočių nesukuria
     */
    @Override
    public List<Job> getFollowUpJobs()
    {
        // nėra ko daugiau daryt
        if (response == null)
            return null;
        if (!response.isSuccessful())
            return null;
        if (response.entity() == null) return null;
        return null;
    }

    @Override
    public boolean isValid()
    {
        return true;
    }

    @Override
    public void clearDependency(Class<? extends Processor> inputType)
    {

    }

    @Override
    public String getName()
    {
        return null;
    }
}
