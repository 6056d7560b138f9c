/*
 * Holds an app update's checksum, download URL and version as plain strings, which Jackson reads
 * and writes under the snake_case keys declared below.
 */
package lt.telnolor.tasker.core.models;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AppUpdateInfo {

	public static final String KEY_APP_CHECKSUM = "app_checksum";
	public static final String KEY_APP_URL = "app_url";
	public static final String KEY_APP_VERSION = "app_version";

	private String appChecksum;
	private String appUrl;
	private String appVersion;

	/**
	 * The same key constant annotates both the getter and the setter of each field, so serializing
	 * and deserializing use one JSON name.
	 */
	@JsonProperty( KEY_APP_CHECKSUM )
	public String getAppChecksum() {
		return appChecksum;
	}

	@JsonProperty( KEY_APP_URL )
	public String getAppUrl() {
		return appUrl;
	}

	@JsonProperty( KEY_APP_VERSION )
	public String getAppVersion() {
		return appVersion;
	}

	@JsonProperty( KEY_APP_CHECKSUM )
	public void setAppChecksum( String appChecksum ) {
		this.appChecksum = appChecksum;
	}

	@JsonProperty( KEY_APP_URL )
	public void setAppUrl( String appUrl ) {
		this.appUrl = appUrl;
	}

	@JsonProperty( KEY_APP_VERSION )
	public void setAppVersion( String appVersion ) {
		this.appVersion = appVersion;
	}
	
}
