/*
 * Lists the subjects of the logged-in user's class: it reads the class code saved at login, posts
 * it to the class lookup endpoint, and binds the returned subject list to a vertical RecyclerView
 * through StudentSubjectAdapter. The toolbar title comes from the same preferences, using the
 * student name when the saved type is Student and the teacher name otherwise. The rl overlay
 * covers the screen while the request runs, and every callback branch hides it.
 */
package com.bravato.schooldemo.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravato.schooldemo.R;
import com.bravato.schooldemo.RetrofitServices.RetrofitServices;
import com.bravato.schooldemo.adapter.StudentSubjectAdapter;
import com.bravato.schooldemo.commonFunction.CommonUtil;
import com.bravato.schooldemo.commonFunction.SharedPreferencesCustom;
import com.bravato.schooldemo.pogo.StudentSubjectData;
import com.bravato.schooldemo.pogo.StudentSubjectRasponse;
import com.bravato.schooldemo.pogo.SubjectList;
import com.bravato.schooldemo.retrofitfactory.RetrofitFactory;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentSubjectActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private StudentSubjectAdapter retrofitAdapter;
    private RelativeLayout rl;
    private SharedPreferencesCustom preferenceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_subject);
        preferenceHelper = new SharedPreferencesCustom(getApplicationContext());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Relies on LoginActivity having saved type; the title falls back to the teacher name key
        // for every value other than Student.
        if (preferenceHelper.getString("type").equals("Student")) {
            getSupportActionBar().setTitle("" + preferenceHelper.getString("stuName"));
        } else {
            getSupportActionBar().setTitle("" + preferenceHelper.getString("teachName"));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
    }

    public void init() {
        recyclerView = findViewById(R.id.recycler);
        rl = findViewById(R.id.rl);
        // The overlay stays visible until a callback arrives, or is hidden at once when offline.
        rl.setVisibility(View.VISIBLE);
        if (CommonUtil.isNetworkConnected(StudentSubjectActivity.this)) {
            try {
                // classCode was stored by the student login, and the request is only sent when a
                // network is available.
                callAPI(preferenceHelper.getString("classCode"));

            } catch (Exception ex) {
            }
        } else {
            rl.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "NO INTERNET", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the class code and, on a 200 status, replaces the RecyclerView's adapter with one
     * built from the response's subject list; any other status, a null body or a failure only
     * shows a toast.
     */
    public void callAPI(String classCode) {
        Call<StudentSubjectRasponse> call = RetrofitFactory.getRetrofit().create(RetrofitServices.class).getStudentSubject(classCode);

        call.enqueue(new Callback<StudentSubjectRasponse>() {

            @Override
            public void onResponse(Call<StudentSubjectRasponse> call, Response<StudentSubjectRasponse> response) {
                StudentSubjectRasponse rasponse = response.body();

                if (rasponse != null) {

                    rl.setVisibility(View.GONE);
                    // Logs the raw status before it is compared as text against 200.
                    Log.e("data", rasponse.getStatus());
                    if (rasponse.getStatus().equals("200")) {

                        StudentSubjectData data = rasponse.getData();
                        // The list comes straight from the response data, and each response builds
                        // a new adapter.
                        List<SubjectList> subjects = data.getTechList();
                        retrofitAdapter = new StudentSubjectAdapter(getApplicationContext(), subjects);
                        recyclerView.setAdapter(retrofitAdapter);

                        // The layout manager is set after the adapter; the RecyclerView lays out
                        // items once both are present, so this order still shows the list.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));

                    } else {
                        Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    rl.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<StudentSubjectRasponse> call, Throwable t) {
                Log.i("LogIN API", "ERROR" + t.getMessage());
                rl.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();

            }
        });

    }
}
