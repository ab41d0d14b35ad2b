// Stands in for com.mob.moblink.MobLink (MobLink deep links). With no MobLink server to resolve a link id, a scene is
// restored only from a link that carries its parameters itself (a "mobid" query parameter marks a MobLink link).
package com.mob.moblink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class MobLink {
    private static RestoreSceneListener listener;

    public static void setRestoreSceneListener(RestoreSceneListener l) {
        listener = l;
    }

    public static void updateNewIntent(Intent intent, Activity activity) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || uri.isOpaque() || uri.getQueryParameter("mobid") == null) {
            return;
        }
        Scene scene = new Scene();
        scene.path = uri.getPath();
        for (String name : uri.getQueryParameterNames()) {
            if (!"mobid".equals(name)) {
                scene.params.put(name, uri.getQueryParameter(name));
            }
        }
        if (listener != null) {
            listener.willRestoreScene(scene);
        }
        if (activity instanceof SceneRestorable) {
            ((SceneRestorable) activity).onReturnSceneData(scene);
            if (listener != null) {
                listener.completeRestore(scene);
            }
        } else if (listener != null) {
            listener.notFoundScene(scene);
        }
    }
}
