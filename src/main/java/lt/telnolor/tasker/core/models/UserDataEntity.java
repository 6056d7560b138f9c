/*
 * Builds a network payload describing the device: manufacturer and model joined by a space, the
 * Android release string, and the caller's device info map, which is kept by reference.
 */
package lt.telnolor.tasker.core.models;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import app.network.api.NetworkEntity;

public class UserDataEntity implements NetworkEntity, BaseEntity {

	private final Map<String, String> deviceInfo;

	public UserDataEntity(Map<String, String> deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	@Override
	public Map<String, Object> getMap() {
		final Map<String, Object> map = new HashMap<>();
		map.put("deviceModel", String.format("%s %s", Build.MANUFACTURER, Build.MODEL));
		map.put("androidVersion", Build.VERSION.RELEASE);
		map.put("deviceInfo", deviceInfo);

		return map;
	}
}
