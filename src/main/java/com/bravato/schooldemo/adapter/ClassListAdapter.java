/*
 * Binds each class to a built-in one-line row and, on tap, writes that class's code to shared
 * preferences before starting StudentSubjectActivity, so the next screen learns the class from
 * preferences rather than from intent extras. The adapter keeps the caller's list by reference and
 * reads it on every bind and count, so the rows reflect that list's current contents.
 */
package com.bravato.schooldemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravato.schooldemo.activity.StudentSubjectActivity;
import com.bravato.schooldemo.commonFunction.SharedPreferencesCustom;
import com.bravato.schooldemo.pogo.teacher.TeacherClassList;

import java.util.List;

/**
 * Lists a teacher's classes by name; tapping one saves its classCode and opens its subjects.
 */
public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private List<TeacherClassList> dataModelArrayList;
    Context context;

    public ClassListAdapter(Context ctx, List<TeacherClassList> dataModelArrayList) {
        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
        this.context = ctx;
    }

    @Override
    public ClassListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Android's simple_list_item_1 layout supplies the text1 view that MyViewHolder looks up.
        View view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ClassListAdapter.MyViewHolder holder, final int position) {
        holder.txtClassName.setText(dataModelArrayList.get(position).getClassName());

        // The listener captures the position given at bind time, so a tap reads the list entry at
        // that index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StudentSubjectActivity and StudentWorkActivity read the class from this key.
                new SharedPreferencesCustom(context).setString("classCode", dataModelArrayList.get(position).getClassCode());
                Intent intent = new Intent(context, StudentSubjectActivity.class);
                // context is the application context, which needs a new task to start an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count is the list's current size, read on each call.
        return dataModelArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtClassName;

        public MyViewHolder(View itemView) {
            super(itemView);
            // text1 is the only text view in the one-line built-in row.
            txtClassName = itemView.findViewById(android.R.id.text1);
        }
    }
}
