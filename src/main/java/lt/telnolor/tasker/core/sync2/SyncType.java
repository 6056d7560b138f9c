package lt.telnolor.tasker.core.sync2;

/**
 * Carried by name in the start intent, so renaming a constant breaks the valueOf lookup in the
 * service.
 */
public enum SyncType {
	/**
	 * First login
	 */
	FIRST_LOGIN,
	/**
	 * Same user login
	 */
	SAME_USER_LOGIN,
	/**
	 * No login handling
	 */
	IGNORE
}
