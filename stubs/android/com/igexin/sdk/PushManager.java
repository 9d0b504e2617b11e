// Stand-in for the Getui push SDK's PushManager (not served by any reachable registry): no push connection
// exists here, so registering does nothing; a push host delivers by calling the GTIntentService callbacks.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
    }
}
