/*
 * Item actions, each carrying an integer code so it can travel as a plain int.
 */
package lt.telnolor.tasker.core;

public enum ItemAction {
	DELETE(10),
	SAVED_NEW(5),
	NOTHING(0),

	UNDEFINED(-1);

	public static final String ACTION_EXTRA = "action";

	private int value;

	ItemAction(int value) {
		this.value = value;
	}

	/**
	 * The inverse of getValue; any unlisted code, such as 7 or -1, yields UNDEFINED.
	 */
	public static ItemAction fromValue(int value) {
		switch (value) {
			case 10:
				return DELETE;
			case 5:
				return SAVED_NEW;
			case 0:
				return NOTHING;
		}
		return UNDEFINED;
	}

	public int getValue() {
		return value;
	}
}
