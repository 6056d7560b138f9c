/*
 * Callback that receives each requested permission mapped to whether it was granted.
 */
package lt.telnolor.tasker.core.android.permission;

import java.util.Map;

@Deprecated
public interface PermissionResultListener {

    void requestPermissions(String[] permissions, int code);

    void onPermissionsResult(Map<String, Boolean> result);

}
