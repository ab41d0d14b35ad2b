/*
 * Robolectric tests that drive PersonalInfoActivity against the stub server and then check what
 * sticks: the account held by ReaderApplication, or the bytes the server serves back. Each test
 * first signs a reader in, either by phone through MyMemberCenterActivityTest.logIn or through a
 * faked Wechat sign-in on the login screen. It then builds the profile screen, types into or taps
 * its views, and lets pending work run with the shared tap and settle helpers. The avatar tests go
 * further and feed results into the picture picker and camera steps by hand, since no real picker,
 * camera or crop app answers in a test.
 */
package com.tallalia.webview.memberCenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    /**
     * Runs once before any test here, so every login, upload and profile change below has the stub
     * server to reach.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * Gives null instead of throwing when nobody is signed in, so the polling loop and the
     * assertions below can compare against it while the login or the save is still in flight.
     */
    static String nickName() {
        return ReaderApplication.getInstace().getAccountInfo() == null ? null : ReaderApplication.getInstace().getAccountInfo().getNickName();
    }

    @Test
    public void aNewNicknameIsStoredByTheServerAndTheAccountLoggedInAgainCarriesIt() throws Exception {
        // The reader is signed in before the activity is built, because setup() runs the whole
        // create-start-resume cycle at once.
        MyMemberCenterActivityTest.logIn();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        ((EditText) info.findViewById(R.id.personal_info_et_nickname)).setText("New Name");
        // The confirm tap only sends the change; the stored account updates later, once the server
        // answers.
        NewLoginActivityTest.tap(info, R.id.personal_info_confirm);
        // Polls for up to 10 rounds and stops early once the name arrives. Settle is given a toast
        // text that is never shown, so each round runs its full wait instead of returning on a
        // toast.
        for (int i = 0; i < 10 && !"New Name".equals(nickName()); i++) {
            NewLoginActivityTest.settle(info, "never");
        }
        // Reached either with the name in place or after all 10 rounds, so a save that never lands
        // fails here rather than hanging.
        assertEquals("New Name", nickName());
    }

    /**
     * The fixed 360x780 dp screen gives the views real sizes, which a touch at the eye icon's
     * position needs.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void aTouchOnTheEyeShowsTheTypedNewPassword() throws Exception {
        MyMemberCenterActivityTest.logIn();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        EditText password = info.findViewById(R.id.personal_info_et_newpassword);
        password.setText("secret123");
        assertTrue("the typed password is hidden", password.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        Thread.sleep(600); // a tap after ClickGuard's 500 ms
        // A touch on the icon, as a finger's, rather than a direct click call, so the same path a
        // reader's tap takes is what switches the field's transformation.
        com.tallalia.webview.home.ui.HomeServiceActivityTest.touch(info, info.findViewById(R.id.iv_person_pwd_show));
        assertTrue("the password shows", password.getTransformationMethod() instanceof android.text.method.HideReturnsTransformationMethod);
    }

    @Test
    public void aWechatReadersNewNicknameIsKeptByTheServer() throws Exception {
        ((com.tallalia.webview.ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#1E88E5";
        // Registering a package with this name makes the app see the Wechat client as installed,
        // so the login screen goes ahead with that sign-in.
        android.content.pm.PackageInfo wx = new android.content.pm.PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        // The user fields the faked platform hands back on sign-in; the unionid and openid are
        // unique to this test so its account is not shared with others.
        java.util.HashMap<String, Object> user = new java.util.HashMap<>();
        user.put("nickname", "Wx Reader");
        user.put("unionid", "wx-union-4508");
        cn.sharesdk.framework.Platform.signInForTest(cn.sharesdk.wechat.friends.Wechat.NAME, "wx-openid-4508", user);
        try {
            // The second pass signs in afresh and loads the account from the server, so the final
            // check reads the name the server kept, not the one typed locally.
            for (int signIn = 0; signIn < 2; signIn++) { // sign in, change the name; sign in again
                NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
                // The checkbox is ticked before any login button, as every sign-in in these tests
                // does.
                NewLoginActivityTest.tap(login, R.id.img_checkbox);
                NewLoginActivityTest.tap(login, R.id.iv_newlogin_wx);
                NewLoginActivityTest.settle(login, null);
                if (signIn == 0) {
                    PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
                    ((EditText) info.findViewById(R.id.personal_info_et_nickname)).setText("Wx New Name");
                    NewLoginActivityTest.tap(info, R.id.personal_info_confirm);
                    NewLoginActivityTest.settle(info, null);
                }
            }
            assertEquals("Wx New Name", nickName());
        } finally {
            // Clearing the faked sign-in in finally keeps later tests from signing in as this
            // reader even when an assertion above fails.
            cn.sharesdk.framework.Platform.signInForTest(cn.sharesdk.wechat.friends.Wechat.NAME, null, null);
        }
    }

    @Test
    public void aWechatReaderWithoutNicknameOrPhoneSeesTheAppNameAsNickname() throws Exception {
        ((com.tallalia.webview.ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#1E88E5";
        android.content.pm.PackageInfo wx = new android.content.pm.PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        java.util.HashMap<String, Object> user = new java.util.HashMap<>();
        // An empty nickname, with no phone ever bound, is the case where the profile falls back to
        // the app's own name.
        user.put("nickname", "");
        user.put("unionid", "wx-union-4509");
        cn.sharesdk.framework.Platform.signInForTest(cn.sharesdk.wechat.friends.Wechat.NAME, "wx-openid-4509", user);
        try {
            NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
            NewLoginActivityTest.tap(login, R.id.img_checkbox);
            NewLoginActivityTest.tap(login, R.id.iv_newlogin_wx);
            NewLoginActivityTest.settle(login, null);
        } finally {
            cn.sharesdk.framework.Platform.signInForTest(cn.sharesdk.wechat.friends.Wechat.NAME, null, null);
        }
        // Built after the sign-in has settled and the fake is cleared, so the screen reads the
        // account already stored.
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        assertEquals(info.getString(R.string.app_name), ((EditText) info.findViewById(R.id.personal_info_et_nickname)).getText().toString());
    }

    @Test
    public void changingMyPhoneWithTheTextedCodeMovesTheAccountToTheNewNumber() throws Exception {
        MyMemberCenterActivityTest.logIn();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // The bind-phone button starts NewRegisterActivity2; the started intent is taken and used
        // to build that page, so it gets the extras the profile put in.
        NewLoginActivityTest.tap(info, R.id.tv_bing_phone_btn);
        NewRegisterActivity2 page = Robolectric.buildActivity(NewRegisterActivity2.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Requests a texted code for the new number and types it in, as the page needs before it
        // accepts the change.
        NewRegisterActivity2Test.getAndTypeCode(page, "13900000077");
        NewLoginActivityTest.tap(page, R.id.btn_regist);
        NewLoginActivityTest.settle(page, null);
        // The page finishing is the sign that the server accepted the number.
        assertTrue(page.isFinishing());

        // A new login with the new number and the same password only succeeds if the server moved
        // the account to that number.
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        NewLoginActivityTest.tap(login, R.id.img_checkbox);
        NewLoginActivityTest.logIn(login, "13900000077", "reader123");
        NewLoginActivityTest.settle(login, null);
        assertEquals("13900000077", ReaderApplication.getInstace().getAccountInfo().getMobile());
    }

    @Test
    public void aPickedAndCroppedAvatarIsUploadedAndKeptAsTheAccountsFace() throws Exception {
        MyMemberCenterActivityTest.logIn();
        // Granting storage first lets the picker open without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        NewLoginActivityTest.tap(info, R.id.personal_info_change_head);
        com.tallalia.webview.audio.Screens.tap(com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The picker's request is kept so its result can be delivered back to exactly that
        // request.
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        File cut = new File(info.getCacheDir(), "cut.jpg"); // the picker's crop of the chosen photo
        try (FileOutputStream out = new FileOutputStream(cut)) {
            // A real 400x400 JPEG, so the upload carries actual bytes that can be compared after
            // the server stores them.
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(cut.getPath());
        // Marked as cut, with the cut path pointing at the same file, so the screen takes the
        // cropped image rather than the original.
        media.setCut(true);
        media.setCutPath(cut.getPath());
        // putIntentResult wraps the one-item list the way the picker returns its choice.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        NewLoginActivityTest.settle(info, null);
        String face = ReaderApplication.getInstace().getAccountInfo().getFaceUrl();
        // The account's face URL is downloaded byte by byte and compared with the file written
        // above, so the server must store the upload unchanged.
        java.io.ByteArrayOutputStream served = new java.io.ByteArrayOutputStream(); // the re-login's account carries the stored face
        try (java.io.InputStream in = new java.net.URL(face).openStream()) {
            for (int b; (b = in.read()) >= 0; ) {
                served.write(b);
            }
        }
        assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(cut.toPath()), served.toByteArray()));
    }

    @Test
    public void takingAPhotoForTheAvatarReachesTheCropStepOnceACameraAppAnswers() throws Exception {
        MyMemberCenterActivityTest.logIn();
        android.content.ComponentName cameraApp = new android.content.ComponentName("com.example.camera", "com.example.camera.Capture");
        // A camera app is registered for image capture with the default category, which an
        // implicit intent needs to resolve; without it the picker finds no camera to start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cameraApp);
        android.content.IntentFilter capture = new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
        // Camera and storage are granted up front so neither step stops at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        NewLoginActivityTest.tap(info, R.id.personal_info_change_head);
        com.tallalia.webview.audio.Screens.tap(com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        // The picker does not call the camera directly; it goes through its own empty camera
        // activity first.
        assertEquals(com.luck.picture.lib.PictureSelectorCameraEmptyActivity.class.getName(), camera.getComponent().getClassName());
        Activity step = Robolectric.buildActivity(com.luck.picture.lib.PictureSelectorCameraEmptyActivity.class, camera).setup().get(); // the camera step starts
        // That step starts the capture request; the photo is written to the cameraPath the
        // picker's config holds, as a camera app would.
        Intent shot = shadowOf(step).getNextStartedActivityForResult().intent; // the camera app writes its photo where the picker said
        try (FileOutputStream out = new FileOutputStream(com.luck.picture.lib.config.PictureSelectionConfig.getInstance().cameraPath)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Thread.sleep(810); // the photo is taken (the picker drops an answer within 800 ms of its last step)
        // An empty result intent is enough because the photo already sits at the path the picker
        // chose.
        shadowOf(step).receiveResult(shot, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(step).getNextStartedActivityForResult().intent;
        // Once the photo is in, the picker starts UCrop, which is the step this test waits for.
        assertEquals(com.yalantis.ucrop.UCropActivity.class.getName(), crop.getComponent().getClassName());
        // Building the crop activity without an exception is the last check.
        Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop).setup(); // the crop step opens
    }
}
