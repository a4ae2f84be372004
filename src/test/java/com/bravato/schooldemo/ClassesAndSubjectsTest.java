/*
 * Robolectric tests that drive the class, subject and work screens through the Screens helper. One
 * test walks a teacher from the splash screen to a class, then a subject, then both empty tabs of
 * its work screen. One checks a student's subject list. One checks that every list hides its
 * loading overlay and shows the right toast when the server fails or the network is down.
 */
package com.bravato.schooldemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bravato.schooldemo.activity.SplashScreen;
import com.bravato.schooldemo.activity.StudentSubjectActivity;
import com.bravato.schooldemo.activity.student.StudentWorkActivity;
import com.bravato.schooldemo.activity.teacher.ClassListForTeacher;
import com.bravato.schooldemo.commonFunction.SharedPreferencesCustom;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClassesAndSubjectsTest {

    /**
     * Reads the text of the TextView with the given id inside one list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void teacherOpensClassSubjectAndItsEmptyTabs() {
        SharedPreferencesCustom prefs = Screens.login("Teacher", "teachCode", "T100", "teachName", "Meera Nair");
        Screens.open(SplashScreen.class, new Intent());
        // Advances the main looper three seconds before the teacher class list is expected to be
        // the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ClassListForTeacher classes = Screens.next(ClassListForTeacher.class);

        View classRow = Screens.row(classes, R.id.recycler, 2, 0);
        assertEquals("Class 5 A", text(classRow, android.R.id.text1));
        classRow.performClick();
        // The tap alone must have saved the class code, since ClassListAdapter passes no extras.
        assertEquals("C5A", prefs.getString("classCode"));

        StudentSubjectActivity subjects = Screens.next(StudentSubjectActivity.class);
        View subjectRow = Screens.row(subjects, R.id.recycler, 2, 1);
        assertEquals("Science", text(subjectRow, android.R.id.text1));
        assertEquals("Arjun Rao", text(subjectRow, android.R.id.text2));
        subjectRow.performClick();

        StudentWorkActivity work = Screens.next(StudentWorkActivity.class);
        assertEquals("SCI5", work.getIntent().getStringExtra("subCode"));
        assertEquals("Science", ((TextView) work.findViewById(R.id.txt_subject)).getText().toString());
        // A work tab with nothing in it reports itself through the "Data Not Found!" toast.
        Screens.waitFor(() -> "Data Not Found!".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so the next wait can only pass on a toast raised by the second tab.
        ShadowToast.reset();
        TextView otherTab = work.findViewById(R.id.btnClassWork);
        assertEquals("STUDENT WORK", otherTab.getText().toString());
        otherTab.performClick();
        Screens.waitFor(() -> "Data Not Found!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void studentSeesTheirClassSubjects() {
        Screens.login("Student", "stuCode", "S601", "stuName", "Kabir Singh", "classCode", "C6B");
        StudentSubjectActivity subjects = Screens.open(StudentSubjectActivity.class, new Intent());
        assertEquals("Kabir Singh", subjects.getSupportActionBar().getTitle().toString());
        View subjectRow = Screens.row(subjects, R.id.recycler, 1, 0);
        assertEquals("Mathematics", text(subjectRow, android.R.id.text1));
        subjectRow.performClick();
        assertEquals("MATH6", Screens.next(StudentWorkActivity.class).getIntent().getStringExtra("subCode"));
    }

    private static void eachListStopsLoadingAndSays(String message) {
        // Each list screen gets the same subCode extra so the work screen has a subject to
        // request.
        for (Class<? extends Activity> screen : Arrays.asList(ClassListForTeacher.class, StudentSubjectActivity.class, StudentWorkActivity.class)) {
            // Reset per screen so the assertion reads this screen's toast, not the previous one's.
            ShadowToast.reset();
            View loading = Screens.open(screen, new Intent().putExtra("subCode", "MATH5")).findViewById(R.id.rl);
            // Waits until rl, the loading overlay, is gone before reading the toast.
            Screens.waitFor(() -> loading.getVisibility() == View.GONE);
            assertEquals(message, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void listsStopLoadingWhenTheServerFailsOrTheNetworkIsDown() {
        // Teacher login with a class code saved, so the subject and work lists have a class to
        // request.
        Screens.login("Teacher", "teachCode", "T100", "classCode", "C5A");
        // These three paths serve the class, subject and work lists, so every screen in the loop
        // meets a failing server.
        Screens.whileServerFails(() -> eachListStopsLoadingAndSays("Something went wrong!"),
                "/student/login", "/schoolclass/findClass", "/work/findWork");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screens' connection check fails and each list should only
        // show the NO INTERNET toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        eachListStopsLoadingAndSays("NO INTERNET");
    }
}
