// Stands in for com.mob.moblink.SceneRestorable (MobLink): an activity that takes a restored scene.
package com.mob.moblink;

public interface SceneRestorable {
    void onReturnSceneData(Scene scene);
}
