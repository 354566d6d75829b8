// Stand-in for com.ly.adpoymer.manager.FalconAdEntrance of the "adpoymer" ad SDK, which no registry
// serves. The SDK is not rebuilt: there is nothing to set up.
package com.ly.adpoymer.manager;

import android.content.Context;

public class FalconAdEntrance {
    private static final FalconAdEntrance INSTANCE = new FalconAdEntrance();

    public static FalconAdEntrance getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String hostId) {
    }
}
