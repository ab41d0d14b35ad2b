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

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    static String nickName() {
        return ReaderApplication.getInstace().getAccountInfo() == null ? null : ReaderApplication.getInstace().getAccountInfo().getNickName();
    }

    @Test
    public void aNewNicknameIsStoredByTheServerAndTheAccountLoggedInAgainCarriesIt() throws Exception {
        MyMemberCenterActivityTest.logIn();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        ((EditText) info.findViewById(R.id.personal_info_et_nickname)).setText("New Name");
        NewLoginActivityTest.tap(info, R.id.personal_info_confirm);
        for (int i = 0; i < 10 && !"New Name".equals(nickName()); i++) {
            NewLoginActivityTest.settle(info, "never");
        }
        assertEquals("New Name", nickName());
    }

    @Test
    public void changingMyPhoneWithTheTextedCodeMovesTheAccountToTheNewNumber() throws Exception {
        MyMemberCenterActivityTest.logIn();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        NewLoginActivityTest.tap(info, R.id.tv_bing_phone_btn);
        NewRegisterActivity2 page = Robolectric.buildActivity(NewRegisterActivity2.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        NewRegisterActivity2Test.getAndTypeCode(page, "13900000077");
        NewLoginActivityTest.tap(page, R.id.btn_regist);
        NewLoginActivityTest.settle(page, null);
        assertTrue(page.isFinishing());

        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        NewLoginActivityTest.tap(login, R.id.img_checkbox);
        NewLoginActivityTest.logIn(login, "13900000077", "reader123");
        NewLoginActivityTest.settle(login, null);
        assertEquals("13900000077", ReaderApplication.getInstace().getAccountInfo().getMobile());
    }

    @Test
    public void aPickedAndCroppedAvatarIsUploadedAndKeptAsTheAccountsFace() throws Exception {
        MyMemberCenterActivityTest.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        NewLoginActivityTest.tap(info, R.id.personal_info_change_head);
        com.tallalia.webview.audio.Screens.tap(com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        File cut = new File(info.getCacheDir(), "cut.jpg"); // the picker's crop of the chosen photo
        try (FileOutputStream out = new FileOutputStream(cut)) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(cut.getPath());
        media.setCut(true);
        media.setCutPath(cut.getPath());
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        NewLoginActivityTest.settle(info, null);
        String face = ReaderApplication.getInstace().getAccountInfo().getFaceUrl();
        java.io.ByteArrayOutputStream served = new java.io.ByteArrayOutputStream(); // the re-login's account carries the stored face
        try (java.io.InputStream in = new java.net.URL(face).openStream()) {
            for (int b; (b = in.read()) >= 0; ) {
                served.write(b);
            }
        }
        assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(cut.toPath()), served.toByteArray()));
    }

    @Test
    public void takingAPhotoForTheAvatarOpensThePickersCameraStep() throws Exception {
        MyMemberCenterActivityTest.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        NewLoginActivityTest.tap(info, R.id.personal_info_change_head);
        com.tallalia.webview.audio.Screens.tap(com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(com.luck.picture.lib.PictureSelectorCameraEmptyActivity.class.getName(), camera.getComponent().getClassName());
        Robolectric.buildActivity(com.luck.picture.lib.PictureSelectorCameraEmptyActivity.class, camera).setup(); // the camera step starts
    }
}
