package com.bravato.schooldemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravato.schooldemo.activity.student.StudentWorkActivity;
import com.bravato.schooldemo.activity.workcreate.CommentActivity;
import com.bravato.schooldemo.activity.workcreate.WorkDetail;
import com.bravato.schooldemo.activity.workcreate.WorkUploadActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorkTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static StudentWorkActivity workOf(String sub, String subCode) {
        StudentWorkActivity work = Screens.open(StudentWorkActivity.class, new Intent().putExtra("sub", sub).putExtra("subCode", subCode));
        Screens.waitFor(() -> work.findViewById(R.id.rl).getVisibility() == View.GONE);
        return work;
    }

    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    @Test
    public void studentUploadsWorkAndSeesItUnderMyWork() throws Exception {
        Screens.login("Student", "stuCode", "S501", "stuName", "Asha Verma", "classCode", "C5A");
        workOf("Mathematics", "MATH5").findViewById(R.id.txtAdd).performClick();
        WorkUploadActivity upload = Screens.next(WorkUploadActivity.class);

        upload.findViewById(R.id.btnPick).performClick();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = new File("src/main/res/drawable/placeholder.png");
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        type(upload, R.id.edtChapter, "Fractions");
        type(upload, R.id.edtRemark, "Exercise 1");
        upload.findViewById(R.id.btnUpload).performClick();

        StudentWorkActivity work = Screens.next(StudentWorkActivity.class);
        assertEquals("MATH5", work.getIntent().getStringExtra("subCode"));
        View row = Screens.row(work, R.id.recyclerView, 1, 0);
        assertEquals("Asha Verma", text(row, R.id.txtName));
        assertEquals("Fractions : Exercise 1", text(row, R.id.txtRemark));
    }

    @Test
    public void uploadMarksMissingFieldsAndImage() {
        Screens.login("Student", "stuCode", "S501", "classCode", "C5A");
        WorkUploadActivity upload = Screens.open(WorkUploadActivity.class, new Intent().putExtra("subCode", "MATH5"));
        upload.findViewById(R.id.btnUpload).performClick();
        assertNotNull(((EditText) upload.findViewById(R.id.edtChapter)).getError());
        type(upload, R.id.edtChapter, "Fractions");
        upload.findViewById(R.id.btnUpload).performClick();
        assertNotNull(((EditText) upload.findViewById(R.id.edtRemark)).getError());
        type(upload, R.id.edtRemark, "Exercise 1");
        upload.findViewById(R.id.btnUpload).performClick();
        assertEquals("Please choose an image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teacherOpensStudentWorkImage() throws Exception {
        Screens.postWork("S601", "Kabir Singh", "C6B", "MATH6", "Student");
        Screens.login("Teacher", "teachCode", "T100", "classCode", "C6B");
        StudentWorkActivity work = workOf("Mathematics", "MATH6");
        work.findViewById(R.id.btnClassWork).performClick();
        View row = Screens.row(work, R.id.recyclerView, 1, 0);
        assertEquals("Kabir Singh", text(row, R.id.txtName));
        assertTrue(text(row, R.id.txtdate).matches("\\w+, \\d\\d \\w+ \\d{4}"));

        row.findViewById(R.id.iv).performClick();
        WorkDetail detail = Screens.next(WorkDetail.class);
        assertEquals("Mathematics", detail.getSupportActionBar().getTitle().toString());
        ImageView image = detail.findViewById(R.id.iv);
        Screens.waitFor(() -> image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.placeholder);
        // Glide shows the fetched image, not its error drawable.
        assertNotEquals(R.drawable.error_placeholder, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void studentCommentsOnClassWork() throws Exception {
        Screens.postWork("T100", "Meera Nair", "C6B", "MATH6", "Teacher");
        Screens.login("Student", "stuCode", "S601", "stuName", "Kabir Singh", "classCode", "C6B");
        StudentWorkActivity work = workOf("Mathematics", "MATH6");
        work.findViewById(R.id.btnClassWork).performClick();
        Screens.row(work, R.id.recyclerView, 1, 0).findViewById(R.id.txtcomment).performClick();

        CommentActivity comments = Screens.next(CommentActivity.class);
        assertEquals("T100", comments.getIntent().getStringExtra("reciverCode"));
        EditText message = comments.findViewById(R.id.edtComment);
        comments.findViewById(R.id.btnSend).performClick();
        assertNotNull(message.getError());
        message.setText("Please check page 3");
        comments.findViewById(R.id.btnSend).performClick();

        View row = Screens.row(comments, R.id.recycler, 1, 0);
        assertEquals("Kabir Singh", text(row, R.id.txt_userName));
        assertEquals("Please check page 3", text(row, R.id.txtComment));
        assertTrue(text(row, R.id.txt_time).matches("\\w+, \\d\\d \\w+ \\d{4}"));
        assertEquals("", message.getText().toString());
    }
}
