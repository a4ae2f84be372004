/*
 * Logs a user in by role: a spinner picks Teacher or Student, the button sends the entered code to
 * the login endpoint, and a successful reply is saved to shared preferences before the role's
 * start screen opens. The selected role lives in the type field, which the spinner listener writes
 * and onClick reads to choose between callAPI and callAPIForTeacher. Both calls run
 * asynchronously, and the rl overlay is shown on click and hidden again in every branch of their
 * callbacks. The saved login flag and type are what SplashScreen later reads to skip this screen.
 */
package com.bravato.schooldemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bravato.schooldemo.R;
import com.bravato.schooldemo.RetrofitServices.RetrofitServices;
import com.bravato.schooldemo.activity.teacher.ClassListForTeacher;
import com.bravato.schooldemo.commonFunction.CommonUtil;
import com.bravato.schooldemo.commonFunction.SharedPreferencesCustom;
import com.bravato.schooldemo.pogo.LoginData;
import com.bravato.schooldemo.pogo.LoginRasponse;
import com.bravato.schooldemo.pogo.teacher.TeacherData;
import com.bravato.schooldemo.pogo.teacher.TeacherRasponse;
import com.bravato.schooldemo.retrofitfactory.RetrofitFactory;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout rl;
    private ProgressBar progressBar_cyclic;
    private EditText edt_passcode;
    private Button btn_login;
    private SharedPreferencesCustom preferenceHelper;
    Spinner spinner;
    ArrayAdapter<String> spinnerAdapter;
    /**
     * Role string of the current spinner selection; it stays null until the spinner reports a
     * selection.
     */
    private String type;

    List<String> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Created before init so the login callbacks can write the session keys.
        preferenceHelper = new SharedPreferencesCustom(LoginActivity.this);
        init();
    }

    public void init() {
        rl = findViewById(R.id.rl);
        progressBar_cyclic = findViewById(R.id.progressBar_cyclic);
        edt_passcode = findViewById(R.id.edt_passcode);

        btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        spinner = findViewById(R.id.spinner_services);
        spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        // Specify the layout to use when the list of choices appears
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinner.setAdapter(spinnerAdapter);

        // Order matters: the listener maps a position back through this list, so position 0 gives
        // Teacher and 1 gives Student.
        list.add("Teacher");
        list.add("Student");
        spinnerAdapter.addAll(list);
        spinnerAdapter.notifyDataSetChanged();

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Android reports the initial selection once the spinner is laid out, so type normally
            // becomes Teacher before any tap, even if the user never opens the list.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                type = list.get(position);
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Posts the code as a student login; on a 200 status it stores the student's profile under
     * fixed keys that StudentSubjectActivity and SplashScreen read back, then opens the subject
     * list.
     */
    public void callAPI(String type, String code) {

        Call<LoginRasponse> call = RetrofitFactory.getRetrofit().create(RetrofitServices.class).isValidUser(type, code);

        call.enqueue(new Callback<LoginRasponse>() {
            @Override
            public void onResponse(Call<LoginRasponse> call, Response<LoginRasponse> response) {

                LoginRasponse rasponse = response.body();

                // A null body, such as from a non-2xx reply, hides the overlay and says so.
                if (rasponse != null) {
                    rl.setVisibility(View.GONE);
                    // Status is compared as text, so the reply must carry the string 200; any
                    // other value keeps the user here with a toast.
                    if (rasponse.getStatus().equals("200")) {

                        LoginData data = rasponse.getData();
                        preferenceHelper.setBoolean("login", true);
                        preferenceHelper.setString("stuName", data.getStuName());
                        preferenceHelper.setString("mobile", data.getMobile());
                        preferenceHelper.setString("className", data.getClassName());
                        preferenceHelper.setString("classCode", data.getClassCode());
                        preferenceHelper.setString("stuCode", data.getStuCode());
                        preferenceHelper.setString("fatherName", data.getFatherName());
                        preferenceHelper.setString("motherName", data.getMotherName());
                        preferenceHelper.setString("address", data.getAddress());
                        preferenceHelper.setString("aadharNumber", data.getAadharNumber());
                        // The role is saved alongside the login flag, and SplashScreen needs both
                        // to route a returning user.
                        preferenceHelper.setString("type", type);


                        // onClick only sends Student here, so this branch is taken on that path;
                        // finish() removes the login screen from the back stack.
                        if (type.equals("Student")) {
                            Intent intent = new Intent(getApplicationContext(), StudentSubjectActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    rl.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<LoginRasponse> call, Throwable t) {
                Log.i("LogIN API", "ERROR" + t.getMessage());
                // Network or parsing failures land here; only the message is logged, and the
                // overlay is hidden so the screen becomes usable again.
                rl.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Same flow as callAPI, but it parses the teacher reply, stores the teacher's name, subject,
     * code and class list, and opens ClassListForTeacher.
     */
    public void callAPIForTeacher(String type, String code) {

        Call<TeacherRasponse> call = RetrofitFactory.getRetrofit().create(RetrofitServices.class).isValidTeacher(type, code);

        call.enqueue(new Callback<TeacherRasponse>() {
            @Override
            public void onResponse(Call<TeacherRasponse> call, Response<TeacherRasponse> response) {

                TeacherRasponse rasponse = response.body();

                if (rasponse != null) {
                    rl.setVisibility(View.GONE);
                    if (rasponse.getStatus().equals("200")) {

                        TeacherData data = rasponse.getData();
                        preferenceHelper.setBoolean("login", true);
                        preferenceHelper.setString("teachName", data.getName());
                        preferenceHelper.setString("mobile", data.getMobile());
                        preferenceHelper.setString("subject", data.getSubject());
                        preferenceHelper.setString("teachCode", data.getTeachCode());
                        // The class list is kept as the text from toString(), not as structured
                        // data, so any reader has to parse that text form back.
                        preferenceHelper.setString("classList", data.getClassList().toString());
                        Log.e("debug",data.getClassList().toString());

                        preferenceHelper.setString("type", type);
                        // Reached only with a type other than Student, so navigation happens only
                        // when the spinner value is exactly Teacher.
                        if (type.equals("Teacher")) {
                            Intent intent = new Intent(getApplicationContext(), ClassListForTeacher.class);
                            startActivity(intent);
                            finish();
                        }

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
                rl.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            // An empty code is rejected with an inline error, and no request is sent.
            if (edt_passcode.getText().toString().length() > 0) {

                // The overlay is shown before the network check, and the offline branch hides it
                // again.
                rl.setVisibility(View.VISIBLE);
                if (CommonUtil.isNetworkConnected(this)) {
                    try {

                        // Student goes to callAPI, and every other spinner value goes to
                        // callAPIForTeacher.
                        if(type.equals("Student")){
                            callAPI(type, edt_passcode.getText().toString());}
                        else {
                            callAPIForTeacher(type, edt_passcode.getText().toString());
                        }

                    } catch (Exception ex) {
                        Log.e("ERROR", "Lpgin activity");
                    }
                } else {
                    rl.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "NO INTERNET", Toast.LENGTH_LONG).show();
                }
            } else {
                edt_passcode.setError("Please enter password");
            }
        }
    }

}
