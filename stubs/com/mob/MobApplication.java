// Stands in for com.mob.MobApplication (MobTech SDK): a plain Application; the app starts MobSDK itself after consent.
package com.mob;

import android.app.Application;

public class MobApplication extends Application {
}
