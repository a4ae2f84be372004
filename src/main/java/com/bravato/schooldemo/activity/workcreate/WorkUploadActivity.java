/*
 * Collects a chapter name, a remark and an image, then posts them as one multipart request.
 * btnPick opens the system content picker, and onActivityResult keeps the chosen Uri in imageUri
 * and previews it. btnUpload checks chapter, remark, image and network in that order, then callAPI
 * reads the image bytes and enqueues workCreate. imageUri is the state shared by the two steps and
 * must be set before callAPI runs. A "200" reply starts StudentWorkActivity with the same subject
 * extras and finishes this screen.
 */
package com.bravato.schooldemo.activity.workcreate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bravato.schooldemo.R;
import com.bravato.schooldemo.RetrofitServices.RetrofitServices;
import com.bravato.schooldemo.activity.student.StudentWorkActivity;
import com.bravato.schooldemo.commonFunction.CommonUtil;
import com.bravato.schooldemo.commonFunction.SharedPreferencesCustom;
import com.bravato.schooldemo.pogo.WorkCreateRasponse;
import com.bravato.schooldemo.retrofitfactory.RetrofitFactory;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads one work for the subject in the "subCode" and "sub" extras: a picked image with a
 * chapter name and a remark, from the signed-in user. On success it returns to that subject's
 * work list, which closed itself when it opened this screen.
 */
public class WorkUploadActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code tying the picker's result to this screen; onActivityResult ignores results
     * carrying any other code.
     */
    private static final int PICK_IMAGE = 1;

    private RelativeLayout rl;
    private ImageView iv;
    private EditText edtChapter, edtRemark;
    /**
     * Null until a pick succeeds; onClick refuses to upload while it is null, and a later pick
     * replaces it.
     */
    private Uri imageUri;
    private SharedPreferencesCustom preferenceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_upload);
        preferenceHelper = new SharedPreferencesCustom(getApplicationContext());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("" + getIntent().getStringExtra("sub"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        rl = findViewById(R.id.rl);
        iv = findViewById(R.id.iv);
        edtChapter = findViewById(R.id.edtChapter);
        edtRemark = findViewById(R.id.edtRemark);
        findViewById(R.id.btnPick).setOnClickListener(this);
        findViewById(R.id.btnUpload).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener: btnPick opens the picker and any other clicked view
        // goes through the upload checks.
        if (v.getId() == R.id.btnPick) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE);
        } else if (edtChapter.getText().toString().length() == 0) {
            edtChapter.setError("Please enter chapter name");
        } else if (edtRemark.getText().toString().length() == 0) {
            edtRemark.setError("Please enter remark");
        } else if (imageUri == null) {
            Toast.makeText(getApplicationContext(), "Please choose an image", Toast.LENGTH_LONG).show();
        } else if (CommonUtil.isNetworkConnected(this)) {
            // The overlay goes up before callAPI, so the catch below must hide it again when the
            // image can't be read.
            rl.setVisibility(View.VISIBLE);
            try {
                callAPI();
            } catch (IOException ex) {
                Log.e("ERROR", "image not readable " + ex.getMessage());
                rl.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "NO INTERNET", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves imageUri and the preview as they were.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            imageUri = data.getData();
            Glide.with(this).load(imageUri).into(iv);
        }
    }

    /**
     * Wraps one form value as a text/plain part; every field besides the image goes through here.
     */
    private RequestBody part(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    public void callAPI() throws IOException {
        byte[] image;
        // The whole image is read into memory, and try-with-resources closes the stream even if
        // reading throws; an IOException, including a missing file, reaches onClick's catch.
        try (InputStream in = getContentResolver().openInputStream(imageUri)) {
            image = Okio.buffer(Okio.source(in)).readByteArray();
        }
        // The raw type is both sent as a field and used to pick the preference keys.
        String type = preferenceHelper.getString("type");
        // The signed-in user's keys: stuCode/stuName for a Student, teachCode/teachName for a Teacher.
        String user = type.equals("Student") ? "stu" : "teach";
        // The Uri's last path segment serves as the image part's file name and is also sent as its
        // own field.
        String fileName = imageUri.getLastPathSegment();
        MultipartBody.Part media = MultipartBody.Part.createFormData("media", fileName,
                RequestBody.create(MediaType.parse("image/*"), image));

        // Parts must follow workCreate's parameter order: image, user code, user name, class code,
        // subject code, subject name, chapter, remark, the fixed "1", type and file name.
        Call<WorkCreateRasponse> call = RetrofitFactory.getRetrofit().create(RetrofitServices.class).workCreate(media,
                part(preferenceHelper.getString(user + "Code")), part(preferenceHelper.getString(user + "Name")),
                part(preferenceHelper.getString("classCode")), part(getIntent().getStringExtra("subCode")),
                part(getIntent().getStringExtra("sub")), part(edtChapter.getText().toString()),
                part(edtRemark.getText().toString()), part("1"), part(type), part(fileName));

        call.enqueue(new Callback<WorkCreateRasponse>() {
            @Override
            public void onResponse(Call<WorkCreateRasponse> call, Response<WorkCreateRasponse> response) {
                WorkCreateRasponse rasponse = response.body();
                rl.setVisibility(View.GONE);
                if (rasponse != null && rasponse.getStatus().equals("200")) {
                    // Starts a fresh work list for the same subject, then finish keeps this screen
                    // off the back stack.
                    Intent intent = new Intent(WorkUploadActivity.this, StudentWorkActivity.class);
                    intent.putExtra("subCode", getIntent().getStringExtra("subCode"));
                    intent.putExtra("sub", getIntent().getStringExtra("sub"));
                    startActivity(intent);
                    finish();
                } else {
                    // On any non-"200" reply the inputs stay filled so the upload can be retried.
                    Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<WorkCreateRasponse> call, Throwable t) {
                Log.i("Upload API", "ERROR" + t.getMessage());
                rl.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
