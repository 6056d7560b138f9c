/*
 * The sections of a task, each with an integer code; Jackson writes each section as its code
 * through getValue.
 */
package lt.telnolor.tasker.core;

import com.fasterxml.jackson.annotation.JsonValue;

public enum SectionKey {

    UNKNOWN(0),
    KEY_INFO(100),
    KEY_WORK(101),
    KEY_MATERIAL(102),
    KEY_NOTE(103),
    KEY_EVAL(104),
    KEY_PLACES(105),
    KEY_FILES(106),
    KEY_ROUTE(107),
	KEY_OBJECT_HISTORY(108),
	KEY_EQUIPMENTS(109);

    private int value;

    SectionKey(int value) {
        this.value = value;
    }

    @SuppressWarnings("unused")
    public static SectionKey fromValue(int value) {
        switch (value) {
            case 100:
                return KEY_INFO;
            case 101:
                return KEY_WORK;
            case 102:
                return KEY_MATERIAL;
            case 103:
                return KEY_NOTE;
            case 104:
                return KEY_EVAL;
            case 105:
                return KEY_PLACES;
            case 106:
                return KEY_FILES;
            case 107:
                return KEY_ROUTE;
	        case 108:
		        return KEY_OBJECT_HISTORY;
	        case 109:
		        return KEY_EQUIPMENTS;
            default:
                return UNKNOWN;
        }
    }

    @JsonValue
    public int getValue() {
        return value;
    }
}
