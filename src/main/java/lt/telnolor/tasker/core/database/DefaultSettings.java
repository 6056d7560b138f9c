/*
 * Holds the built-in application settings as a single JSON text constant. The settings cover a tax
 * rate and a currency, a location interval, and nested true/false flags that pick which sections
 * and fields a PDF shows. They also hold a list of stop reasons, several integer options, a map
 * from entity names to role strings, and, per entity name, a list of field names.
 */
package lt.telnolor.tasker.core.database;

/**
 * A holder for the constant only; it declares no methods and no state of its own, so nothing has
 * to be created or called before the text is read.
 */
public class DefaultSettings {
    public static final String defaultSettings = "{\n" +
            "    \"vat\": 21,\n" +
            "    \"currency\": \"EUR\",\n" +
            "    \"userLocationInterval\": 30,\n" +
            "    \"pdfSettings\": {\n" +
            "        \"taskInfo\": {\n" +
            "            \"showDescription\": true,\n" +
            "            \"showTaskRequestCreated\": true,\n" +
              "            \"showCreated\": true,\n" +
              "            \"showTime\": true,\n" +
              "            \"showEnded\": false,\n" +
            "            \"showDuration\": false,\n" +
            "            \"showObjectResponsiblePerson\": true,\n" +
            "            \"showPrices\": true,\n" +
            "            \"showFiles\": false\n" +
            "        },\n" +
            "        \"work\": {\n" +
            "            \"show\": true,\n" +
            "            \"showDescription\": false,\n" +
            "            \"showDuration\": false\n" +
            "        },\n" +
            "        \"material\": {\n" +
            "            \"show\": true,\n" +
            "            \"showSerialNumber\": true\n" +
            "        },\n" +
            "        \"routeHistory\": {\n" +
            "            \"show\": true,\n" +
            "            \"showDistance\": true,\n" +
            "            \"showDuration\": false\n" +
            "        },\n" +
            "        \"evaluation\": {\n" +
            "            \"show\": true,\n" +
            "            \"showNotes\": true\n" +
            "        }\n" +
            "    },\n" +
            "    \"taskStopReasons\": [\n" +
            "        \"D\u0117l i\u0161kvietimo\"\n" +
            "    ],\n" +
            "    \"pastDueType\": 1,\n" +
            "    \"taskMaxDays\": 10,\n" +
            "    \"taskAutoConfirmation\": 0,\n" +
            "    \"multipleActiveTasks\": 0,\n" +
            "    \"responsiblePersonType\": 0,\n" +
            "    \"deviceRoles\": {\n" +
            "        \"client\": \"ROLE_CLIENT_MODIFY\",\n" +
            "        \"object\": \"ROLE_OBJECT_MODIFY\",\n" +
            "        \"responsibleperson\": \"ROLE_RESPONSIBLEPERSON_MODIFY\",\n" +
            "        \"task\": \"ROLE_TASK_CREATE\",\n" +
            "        \"taskmaterial\": \"ROLE_TASKMATERIAL_CREATE\",\n" +
            "        \"taskwork\": \"ROLE_TASKWORK_CREATE\",\n" +
            "        \"taskrequest\": \"ROLE_TASKREQUEST_CREATE\",\n" +
            "        \"files\": \"ROLE_FILES_CREATE\"\n" +
            "    },\n" +
            "    \"workUserEdit\": 0,\n" +
            "    \"enableUnassignedTasks\": 0,\n" +
            "    \"uniqueFields\": {\n" +
            "        \"Client\": [\n" +
            "            \"title\",\n" +
            "            \"companyCode\",\n" +
            "            \"companyVatCode\",\n" +
            "            \"email\"\n" +
            "        ],\n" +
            "        \"Workspace\": [\n" +
            "            \"title\",\n" +
            "            \"serialNumber\",\n" +
            "            \"client\"\n" +
            "        ]\n" +
            "    }\n" +
            "}";
}
