// Stand-in for io.intercom.android.sdk.push.IntercomPushClient (Intercom SDK; its closure clashes with OkHttp 3.x,
// so the chat service is not linked). Recognises Intercom pushes by their "receiver" key and otherwise does nothing.
package io.intercom.android.sdk.push;

import android.app.Application;

import java.util.Map;

public class IntercomPushClient {
    private static final String KEY_RECEIVER = "receiver";
    private static final String RECEIVER_INTERCOM = "intercom_sdk";

    public boolean isIntercomPush(Map<String, String> message) {
        return message != null && RECEIVER_INTERCOM.equals(message.get(KEY_RECEIVER));
    }

    public void handlePush(Application application, Map<String, String> message) {
    }

    public void sendTokenToIntercom(Application application, String token) {
    }
}
