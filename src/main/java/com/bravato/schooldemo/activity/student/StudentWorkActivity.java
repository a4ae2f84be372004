/*
 * Shows the assignments for one subject as a vertical list fetched over Retrofit; the subject's
 * name and code arrive as the "sub" and "subCode" intent extras. The stored user type decides
 * which of two tabs is loaded first and what the second tab is labelled. Each tab click fires
 * callAPI with a workAt value, and only the latest call, kept in callRetro, may fill the list. The
 * rl overlay is made visible before each request and hidden when it answers, fails or cannot start
 * for lack of network. The add text and the toolbar add item both pass the subject extras on to
 * WorkUploadActivity and close this screen.
 */
package com.bravato.schooldemo.activity.student;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravato.schooldemo.R;
import com.bravato.schooldemo.RetrofitServices.RetrofitServices;
import com.bravato.schooldemo.activity.workcreate.WorkUploadActivity;
import com.bravato.schooldemo.adapter.StudentWorkAdapter;
import com.bravato.schooldemo.commonFunction.CommonUtil;
import com.bravato.schooldemo.commonFunction.SharedPreferencesCustom;
import com.bravato.schooldemo.pogo.student.StudentWorkData;
import com.bravato.schooldemo.pogo.student.StudentworkRasponse;
import com.bravato.schooldemo.retrofitfactory.RetrofitFactory;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Clicks on both tabs, the add text, the back text and the subject text all go through the single
 * onClick switch.
 */
public class StudentWorkActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private RelativeLayout rl;
    private StudentWorkAdapter retrofitAdapter;
    private Button btnMyWork;
    private Button btnClassWork;
    private TextView txtAdd, txt_subject;
    private SharedPreferencesCustom preferenceHelper;
    private TextView txtBack;
    /**
     * Most recent request started by callAPI; each new call replaces it, and onResponse compares
     * against it to drop late answers.
     */
    private Call<StudentworkRasponse> callRetro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_work);

        preferenceHelper = new SharedPreferencesCustom(getApplicationContext());

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);

        // The extra is concatenated onto an empty string, so a missing "sub" extra shows the title
        // "null" rather than nothing.
        getSupportActionBar().setTitle("" + getIntent().getStringExtra("sub"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();
    }

    public void init() {
        recyclerView = findViewById(R.id.recyclerView);
        rl = findViewById(R.id.rl);
        // The overlay is shown before the first request and stays up until the callback or the
        // offline branch hides it.
        rl.setVisibility(View.VISIBLE);

        txtAdd = findViewById(R.id.txtAdd);
        txtBack = findViewById(R.id.txtBack);
        txt_subject = findViewById(R.id.txt_subject);
        txt_subject.setText(getIntent().getStringExtra("sub"));

        txt_subject.setOnClickListener(this);
        txtBack.setOnClickListener(this);

        btnMyWork = findViewById(R.id.btnMyWork);
        btnMyWork.setOnClickListener(this);

        btnClassWork = findViewById(R.id.btnClassWork);

        // A Student starts on workAt "Student" and gets a CLASS WORK tab; any other type starts on
        // workAt "Teacher" and gets a STUDENT WORK tab. The label set here is checked again in
        // onClick to choose the second tab's request.
        if (preferenceHelper.getString("type").equals("Student")) {
            btnClassWork.setText("CLASS WORK");
            if (CommonUtil.isNetworkConnected(this)) {
                callAPI(preferenceHelper.getString("classCode"), getIntent().getStringExtra("subCode"), "Student");
            } else {
                rl.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "NO INTERNET", Toast.LENGTH_LONG).show();
            }
        } else {
            btnClassWork.setText("STUDENT WORK");
            if (CommonUtil.isNetworkConnected(this)) {
                callAPI(preferenceHelper.getString("classCode"), getIntent().getStringExtra("subCode"), "Teacher");
            } else {
                rl.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "NO INTERNET", Toast.LENGTH_LONG).show();
            }
        }
        btnClassWork.setOnClickListener(this);

        txtAdd.setOnClickListener(this);

    }

    /**
     * Builds the getStudentWork request for class, subject and workAt, and stores it in callRetro
     * before enqueueing so the callback can tell whether it is still current. The same workAt is
     * passed to StudentWorkAdapter together with the returned data.
     */
    public void callAPI(String classCode, String subCode, final String workAt) {
        callRetro = RetrofitFactory.getRetrofit().create(RetrofitServices.class).getStudentWork(classCode, subCode, workAt);
        callRetro.enqueue(new Callback<StudentworkRasponse>() {
            @Override
            public void onResponse(Call<StudentworkRasponse> call, Response<StudentworkRasponse> response) {
                // Only the latest tab's call fills the list; an earlier one answering late is dropped.
                if (call != callRetro) {
                    return;
                }
                StudentworkRasponse workRasponse = response.body();
                // A response with no body hides the overlay and shows an error.
                if (workRasponse != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    rl.setVisibility(View.GONE);
                    Log.e("work data", workRasponse.getStatus());
                    // Status is compared as the string "200"; any other value hides the list and
                    // reports that no data was found, with the overlay already hidden just above.
                    if (workRasponse.getStatus().equals("200")) {
                        List<StudentWorkData> workData = workRasponse.getData();
                        retrofitAdapter = new StudentWorkAdapter(getApplicationContext(), workData, workAt);
                        recyclerView.setAdapter(retrofitAdapter);
                        // A fresh adapter and layout manager are installed on every successful
                        // response, replacing the rows of whichever tab was shown before.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "Data Not Found!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    rl.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<StudentworkRasponse> call, Throwable t) {
                Log.i("LogIN API", "ERROR" + t.getMessage());
                // A failed call, such as a network error, also clears the overlay before the
                // toast, so the screen leaves the loading state.
                rl.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            //Class Work Button click
            case R.id.btnClassWork:
                rl.setVisibility(View.VISIBLE);

                if (CommonUtil.isNetworkConnected(this)) {
                    // The second tab loads the other side's work: a Student on CLASS WORK fetches
                    // workAt "Teacher", and a Teacher on STUDENT WORK fetches workAt "Student". A
                    // request goes out only when both the type and the label set in init match.
                    if (preferenceHelper.getString("type").equals("Student") && btnClassWork.getText().toString().equals("CLASS WORK")) {
                        callAPI(preferenceHelper.getString("classCode"), getIntent().getStringExtra("subCode"), "Teacher");
                    } else if (preferenceHelper.getString("type").equals("Teacher") && btnClassWork.getText().toString().equals("STUDENT WORK")) {
                        callAPI(preferenceHelper.getString("classCode"), getIntent().getStringExtra("subCode"), "Student");
                    }
                } else {
                    rl.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "NO INTERNET", Toast.LENGTH_LONG).show();
                }
                // The highlight is swapped by hand, with the selected tab dark with white text and
                // the other light with dark text. The colours change whether or not a request was
                // sent.
                btnClassWork.setBackgroundColor(Color.parseColor("#000f64"));
                btnClassWork.setTextColor(Color.parseColor("#ffffff"));
                btnMyWork.setBackgroundColor(Color.parseColor("#f5f8fd"));
                btnMyWork.setTextColor(Color.parseColor("#000f64"));
                break;

            //My work button click
            case R.id.btnMyWork:
                rl.setVisibility(View.VISIBLE);
                if (CommonUtil.isNetworkConnected(this)) {
                    // My Work asks for the user's own side, the same workAt that init loaded
                    // first.
                    if (preferenceHelper.getString("type").equals("Student")) {
                        callAPI(preferenceHelper.getString("classCode"), getIntent().getStringExtra("subCode"), "Student");
                    } else {
                        callAPI(preferenceHelper.getString("classCode"), getIntent().getStringExtra("subCode"), "Teacher");
                    }
                } else {
                    rl.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "NO INTERNET", Toast.LENGTH_LONG).show();
                }
                btnMyWork.setBackgroundColor(Color.parseColor("#000f64"));
                btnMyWork.setTextColor(Color.parseColor("#ffffff"));
                btnClassWork.setBackgroundColor(Color.parseColor("#f5f8fd"));
                btnClassWork.setTextColor(Color.parseColor("#000f64"));

                break;

            case R.id.txtAdd:
                Intent intent = new Intent(StudentWorkActivity.this, WorkUploadActivity.class);
                // The upload screen gets the same subject extras, and finish() removes this
                // screen, so it is not left underneath the upload screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("subCode", getIntent().getStringExtra("subCode"));
                intent.putExtra("sub", getIntent().getStringExtra("sub"));
                startActivity(intent);
                finish();
                break;

            case R.id.txtBack:
                finish();
                break;
            // Tapping the subject title closes the screen, just as the back text does.
            case R.id.txt_subject:
                finish();
                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_comment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; addwork repeats the txtAdd
        // action.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.addwork) {
            Intent intent = new Intent(StudentWorkActivity.this, WorkUploadActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("subCode", getIntent().getStringExtra("subCode"));
            intent.putExtra("sub", getIntent().getStringExtra("sub"));
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
