package com.tallalia.webview.memberCenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
