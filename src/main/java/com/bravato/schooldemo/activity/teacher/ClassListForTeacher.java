/*
 * Lists a teacher's classes in a vertical RecyclerView, fetched with isValidTeacher using the
 * stored type and teachCode. The toolbar title is the stored student or teacher name, chosen by
 * the stored type. The rl overlay is shown while the request runs and hidden on any response or
 * failure, or at once when there is no network, with a toast in every error case.
 */
package com.bravato.schooldemo.activity.teacher;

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
import com.bravato.schooldemo.adapter.ClassListAdapter;
import com.bravato.schooldemo.commonFunction.CommonUtil;
import com.bravato.schooldemo.commonFunction.SharedPreferencesCustom;
import com.bravato.schooldemo.pogo.teacher.TeacherClassList;
import com.bravato.schooldemo.pogo.teacher.TeacherRasponse;
import com.bravato.schooldemo.retrofitfactory.RetrofitFactory;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassListForTeacher extends AppCompatActivity {
    private RecyclerView recyclerView;
    private RelativeLayout rl;
    private ClassListAdapter retrofitAdapter;
    private SharedPreferencesCustom preferenceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_list_for_teacher);
        preferenceHelper = new SharedPreferencesCustom(getApplicationContext());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Any type other than "Student", not only "Teacher", uses the stored teacher name.
        if (preferenceHelper.getString("type").equals("Student")) {
            getSupportActionBar().setTitle("" + preferenceHelper.getString("stuName"));
        } else {
            getSupportActionBar().setTitle("" + preferenceHelper.getString("teachName"));
        }
        init();
    }

    public void init() {
        recyclerView = findViewById(R.id.recycler);
        rl = findViewById(R.id.rl);
        // The overlay stays visible until the callback hides it; without a network it is hidden at
        // once and no request is made.
        rl.setVisibility(View.VISIBLE);
        if (CommonUtil.isNetworkConnected(this)) {
            try {
                // The stored user type is sent along with teachCode, so the same request is made
                // whatever the type.
                callAPIForTeacher(preferenceHelper.getString("type"), preferenceHelper.getString("teachCode"));
            } catch (Exception e) {
            }
        } else {
            rl.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "NO INTERNET", Toast.LENGTH_LONG).show();
        }
    }

    //Teacher API
    public void callAPIForTeacher(String type, String teachCode) {
        // The request is held only in a local variable, so nothing here checks whether an answer
        // is stale, unlike callRetro on the student screen.
        Call<TeacherRasponse> call = RetrofitFactory.getRetrofit().create(RetrofitServices.class).isValidTeacher(type, teachCode);
        call.enqueue(new Callback<TeacherRasponse>() {
            @Override
            public void onResponse(Call<TeacherRasponse> call, Response<TeacherRasponse> response) {
                TeacherRasponse teacherRasponse = response.body();
                // With no body, the loading overlay is hidden and an error is shown.
                if (teacherRasponse != null) {
                    rl.setVisibility(View.GONE);
                    // Only status "200" reads the nested data.classList into a new adapter; any
                    // other status leaves the list unchanged and shows a generic error.
                    if (teacherRasponse.getStatus().equals("200")) {
                        List<TeacherClassList> classList = teacherRasponse.getData().getClassList();
                        retrofitAdapter = new ClassListAdapter(getApplicationContext(), classList);
                        recyclerView.setAdapter(retrofitAdapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                    } else {
                        Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
                    }

                } else {
                    rl.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<TeacherRasponse> call, Throwable t) {
                Log.i("LogIN API", "ERROR" + t.getMessage());
                // A transport failure also clears the overlay before showing the error toast.
                rl.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }
}
