package com.bravato.schooldemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.bravato.schooldemo.activity.LoginActivity;
import com.bravato.schooldemo.activity.SplashScreen;
import com.bravato.schooldemo.activity.StudentSubjectActivity;
import com.bravato.schooldemo.activity.teacher.ClassListForTeacher;
import com.bravato.schooldemo.commonFunction.SharedPreferencesCustom;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashAndLoginTest {

    private final SharedPreferencesCustom prefs = new SharedPreferencesCustom(RuntimeEnvironment.getApplication());

    private String splashRoute() {
        Screens.open(SplashScreen.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashRoutesBySavedLogin() {
        assertEquals(LoginActivity.class.getName(), splashRoute());
        Screens.login("Student");
        assertEquals(StudentSubjectActivity.class.getName(), splashRoute());
        Screens.login("Teacher");
        assertEquals(ClassListForTeacher.class.getName(), splashRoute());
    }

    private LoginActivity logIn(int role, String passcode) {
        LoginActivity login = Screens.open(LoginActivity.class, new Intent());
        ((Spinner) login.findViewById(R.id.spinner_services)).setSelection(role);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.edt_passcode)).setText(passcode);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void studentLogsIn() {
        logIn(1, "S501");
        Screens.next(StudentSubjectActivity.class);
        assertEquals("Student", prefs.getString("type"));
        assertEquals("S501", prefs.getString("stuCode"));
        assertEquals("Asha Verma", prefs.getString("stuName"));
        assertEquals("C5A", prefs.getString("classCode"));
        assertEquals("Class 5 A", prefs.getString("className"));
        assertEquals("9800000501", prefs.getString("mobile"));
    }

    @Test
    public void teacherLogsIn() {
        logIn(0, "T100");
        Screens.next(ClassListForTeacher.class);
        assertEquals("Teacher", prefs.getString("type"));
        assertEquals("T100", prefs.getString("teachCode"));
        assertEquals("Meera Nair", prefs.getString("teachName"));
        assertEquals("9800000001", prefs.getString("mobile"));
        assertEquals("Mathematics", prefs.getString("subject"));
        assertNotNull(prefs.getString("classList"));
    }

    @Test
    public void loginRefusesEmptyUnknownAndOffline() {
        LoginActivity login = logIn(1, "");
        assertNotNull(((EditText) login.findViewById(R.id.edt_passcode)).getError());

        logIn(0, "NOPE");
        Screens.waitFor(() -> "Something went wrong!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(false, prefs.getBoolean("login"));

        ShadowToast.reset();
        Screens.whileServerFails(() -> {
            View loading = logIn(1, "S501").findViewById(R.id.rl);
            Screens.waitFor(() -> loading.getVisibility() == View.GONE);
            assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        }, "/student/login");

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(View.GONE, logIn(1, "S501").findViewById(R.id.rl).getVisibility());
        assertEquals("NO INTERNET", ShadowToast.getTextOfLatestToast());
    }
}
