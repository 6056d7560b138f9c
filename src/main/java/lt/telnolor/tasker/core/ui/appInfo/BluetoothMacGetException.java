package lt.telnolor.tasker.core.ui.appInfo;

/**
 * The Bluetooth MAC address cannot be read: the permission is missing or the device does not give it.
 */
public class BluetoothMacGetException extends Exception {

    /**
     * The message never changes, so it does not say which of the two causes applied.
     */
    public BluetoothMacGetException() {
        super("bluetooth mac address is not available");
    }
}
