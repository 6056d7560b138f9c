/*
 * Builds QueryArgs (table or join name, selection, bound arguments) that select undeleted
 * responsible persons for either a client or an object. It chooses between the two from the client
 * configuration.
 */
package lt.telnolor.tasker.core.responsibleperson;

import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.dao.ResponsiblePersonRepository;

/**
 * Helper class for default values for responsible person drop down.
 */
public class ResponsiblePersonQueries {


    /**
     * For id "c1" the selection is "responsiblePerson.clientGuid = ? AND
     * responsiblePerson.deleted=0" with args ["c1"]; only the guid is bound, and the deleted flag
     * is written into the text.
     */
    public static QueryArgs responsiblePersonQuery(String id) {
        String selection = String.format("%s.%s = ? AND %s.%s=%s",
                "responsiblePerson", "clientGuid",
                "responsiblePerson", "deleted", 0);
        String[] selectionArgs = new String[]{id};
        return new QueryArgs("responsiblePerson", selection, selectionArgs);
    }

    public static long countByGuid(ResponsiblePersonRepository repository, String guid) {
        return repository.countByTask(guid);
    }
    /**
     * Queries the objectResponsiblePeopleJoin source and requires both the link row and the person
     * to be undeleted.
     */
    public static QueryArgs objectResponsiblePersonQuery(String id) {
        String selection = String.format("%s.%s = ? AND %s.%s=%s AND %s.%s=%s",
                "objectResponsiblePeople", "objectGuid",
                "objectResponsiblePeople", "deleted", 0,
                "responsiblePerson", "deleted",0);
        String[] selectionArgs = new String[]{id};
        return new QueryArgs("objectResponsiblePeopleJoin", selection, selectionArgs);
    }

    public static QueryArgs buildResponsiblePersonQuery(ClientConfiguration personType,ResponsiblePersonRepository repository,
                                                        String objectGuid, String clientGuid) {
        switch (personType.getResponsiblePersonType()) {
            case OBJECT_RESPONSIBLE_PERSON:
                return ResponsiblePersonQueries.objectResponsiblePersonQuery(objectGuid);
            case OBJECT_OR_CLIENT_RESPONSIBLE_PERSON:
                // Falls back to all of the client's people when repository.countByTask finds no
                // entries for the object guid.
                if(countByGuid(repository,objectGuid) > 0) {
                    return ResponsiblePersonQueries.objectResponsiblePersonQuery(objectGuid);
                } else {
                    return ResponsiblePersonQueries.responsiblePersonQuery(clientGuid);
                }

            case ALL_RESPONSIBLE_PERSON:
                 return ResponsiblePersonQueries.responsiblePersonQuery(clientGuid);
            default:
                // Thrown for any type value the cases above do not handle.
                throw new IllegalArgumentException("ResponsiblePersonType value are bad, please check Enum ResponsiblePersonType.java");
        }
    }

}
