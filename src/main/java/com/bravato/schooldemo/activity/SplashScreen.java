/*
 * Shows a splash layout for a fixed delay, then routes by the saved session: a logged-in Student
 * goes to the subject list, a logged-in Teacher goes to the class list, and anyone else goes to
 * the login screen.
 */
package com.bravato.schooldemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.bravato.schooldemo.R;
import com.bravato.schooldemo.activity.teacher.ClassListForTeacher;
import com.bravato.schooldemo.commonFunction.SharedPreferencesCustom;

public class SplashScreen extends AppCompatActivity {

    /**
     * Delay in milliseconds passed to postDelayed, so 3000 waits three seconds.
     */
    int SPLASH_TIME = 3000;
    SharedPreferencesCustom preferenceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        preferenceHelper = new SharedPreferencesCustom(this);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Both the login flag and the exact type text must match; a session with login set
                // but any other type falls through to LoginActivity.
                if (preferenceHelper.getBoolean("login") && preferenceHelper.getString("type").equals("Student")) {
                    Intent intent = new Intent(SplashScreen.this, StudentSubjectActivity.class);
                    startActivity(intent);
                    finish();
                } else if (preferenceHelper.getBoolean("login") && preferenceHelper.getString("type").equals("Teacher")) {
                    Intent intent = new Intent(SplashScreen.this, ClassListForTeacher.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SplashScreen.this, LoginActivity.class);
                    startActivity(intent);
                }
                // Finishing in every branch keeps the splash out of the back stack.
                finish();
            }
        }, SPLASH_TIME);
    }
}
