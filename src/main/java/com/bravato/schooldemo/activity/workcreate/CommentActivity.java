/*
 * Shows and extends the comment thread of one work. onCreate reads the signed-in user's code and
 * name from preferences, titles the toolbar with the chapter, attaches an empty CommentsAdapter
 * and calls loadComments. loadComments fetches the thread and hands it to the adapter. onClick
 * posts the typed message and, on a "200" reply, clears the box and calls loadComments again. The
 * rl overlay is shown before each request and hidden in every callback, so it marks a call in
 * flight. code and name are set in onCreate before any request, since both calls send code and
 * sendComment also sends name.
 */
package com.bravato.schooldemo.activity.workcreate;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravato.schooldemo.R;
import com.bravato.schooldemo.RetrofitServices.RetrofitServices;
import com.bravato.schooldemo.adapter.CommentsAdapter;
import com.bravato.schooldemo.commonFunction.CommonUtil;
import com.bravato.schooldemo.commonFunction.SharedPreferencesCustom;
import com.bravato.schooldemo.pogo.CommentData;
import com.bravato.schooldemo.pogo.CommentsRasponse;
import com.bravato.schooldemo.pogo.CreateCommentRasponse;
import com.bravato.schooldemo.retrofitfactory.RetrofitFactory;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the comments on the work in the "workId" extra and sends new ones from the signed-in
 * user to the work's owner ("reciverCode", "reciverName").
 */
public class CommentActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    /**
     * Loading overlay: made visible just before a request is enqueued and set to GONE at the start
     * of each onResponse and onFailure.
     */
    private RelativeLayout rl;
    private EditText edtComment;
    private CommentsAdapter commentsAdapter;
    /**
     * The signed-in user, read once in onCreate; code is sent by both requests, name only by
     * sendComment.
     */
    private String code, name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        SharedPreferencesCustom preferenceHelper = new SharedPreferencesCustom(getApplicationContext());
        // The signed-in user's keys: stuCode/stuName for a Student, teachCode/teachName for a Teacher.
        String user = preferenceHelper.getString("type").equals("Student") ? "stu" : "teach";
        // Any type value other than exactly "Student" selects the teach keys.
        code = preferenceHelper.getString(user + "Code");
        name = preferenceHelper.getString(user + "Name");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The "" + concatenation turns a missing chapter extra into the text "null" instead of
        // passing null to setTitle.
        getSupportActionBar().setTitle("" + getIntent().getStringExtra("chapter"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.recycler);
        rl = findViewById(R.id.rl);
        edtComment = findViewById(R.id.edtComment);
        findViewById(R.id.btnSend).setOnClickListener(this);

        // Starts empty so the list has an adapter before the first reply; loadComments later hands
        // it the server's list.
        commentsAdapter = new CommentsAdapter(getApplicationContext(), new ArrayList<CommentData>());
        recyclerView.setAdapter(commentsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        loadComments();
    }

    public void loadComments() {
        // Offline, only a toast is shown and the overlay is never raised, so nothing needs hiding.
        if (!CommonUtil.isNetworkConnected(this)) {
            Toast.makeText(getApplicationContext(), "NO INTERNET", Toast.LENGTH_LONG).show();
            return;
        }
        rl.setVisibility(View.VISIBLE);
        // getComments takes the work id, the signed-in user's code and the receiver's code, in
        // that order.
        Call<CommentsRasponse> call = RetrofitFactory.getRetrofit().create(RetrofitServices.class)
                .getComments(getIntent().getStringExtra("workId"), code, getIntent().getStringExtra("reciverCode"));
        call.enqueue(new Callback<CommentsRasponse>() {
            @Override
            public void onResponse(Call<CommentsRasponse> call, Response<CommentsRasponse> response) {
                // Retrofit leaves body() null for a non-2xx HTTP reply, which the null check below
                // folds into the empty-list case.
                CommentsRasponse rasponse = response.body();
                rl.setVisibility(View.GONE);
                // Any other status means the work has no comments yet: the list stays empty.
                if (rasponse != null && rasponse.getStatus().equals("200")) {
                    commentsAdapter.notifyData(rasponse.getData());
                }
            }

            @Override
            public void onFailure(Call<CommentsRasponse> call, Throwable t) {
                // Reached on a network error or when the reply can't be converted, not on an HTTP
                // error status.
                Log.i("Comments API", "ERROR" + t.getMessage());
                rl.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        String message = edtComment.getText().toString();
        // Only an empty string is rejected; spaces alone still count as a message.
        if (message.length() == 0) {
            edtComment.setError("Please enter comment");
        } else if (CommonUtil.isNetworkConnected(this)) {
            rl.setVisibility(View.VISIBLE);
            // Arguments go in sendComment's order: work id, sender code and name, receiver code
            // and name, chapter, message, the "type" extra and the fixed "1".
            Call<CreateCommentRasponse> call = RetrofitFactory.getRetrofit().create(RetrofitServices.class).sendComment(
                    getIntent().getStringExtra("workId"), code, name, getIntent().getStringExtra("reciverCode"),
                    getIntent().getStringExtra("reciverName"), getIntent().getStringExtra("chapter"), message,
                    getIntent().getStringExtra("type"), "1");
            call.enqueue(new Callback<CreateCommentRasponse>() {
                @Override
                public void onResponse(Call<CreateCommentRasponse> call, Response<CreateCommentRasponse> response) {
                    CreateCommentRasponse rasponse = response.body();
                    rl.setVisibility(View.GONE);
                    if (rasponse != null && rasponse.getStatus().equals("200")) {
                        // Clearing the box and reloading the whole thread shows the new comment as
                        // the server stored it, with no local insert.
                        edtComment.setText("");
                        loadComments();
                    } else {
                        // The typed text is kept on any non-"200" reply so it can be sent again.
                        Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<CreateCommentRasponse> call, Throwable t) {
                    Log.i("Comments API", "ERROR" + t.getMessage());
                    rl.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "NO INTERNET", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; super still runs for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
