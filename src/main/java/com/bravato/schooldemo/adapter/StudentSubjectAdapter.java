/*
 * Binds each subject to a built-in two-line row, with the subject name above and the teacher name
 * below. A tap starts StudentWorkActivity with the subject's name and code as the "sub" and
 * "subCode" extras. Unlike the class list, this adapter stores nothing in preferences; the subject
 * travels only in the intent.
 */
package com.bravato.schooldemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravato.schooldemo.activity.student.StudentWorkActivity;
import com.bravato.schooldemo.pogo.SubjectList;

import java.util.List;

/**
 * Lists a class's subjects with their teachers; tapping one opens that subject's work.
 */
public class StudentSubjectAdapter extends RecyclerView.Adapter<StudentSubjectAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private List<SubjectList> dataModelArrayList;
    Context context;

    public StudentSubjectAdapter(Context ctx, List<SubjectList> dataModelArrayList) {
        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
        this.context = ctx;
    }

    @Override
    public StudentSubjectAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // simple_list_item_2 supplies text1 and text2, the two views MyViewHolder holds.
        View view = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StudentSubjectAdapter.MyViewHolder holder, final int position) {
        holder.txtSubName.setText(dataModelArrayList.get(position).getSubName());
        holder.txtTeachName.setText(dataModelArrayList.get(position).getTeachName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StudentWorkActivity.class);
                // NEW_TASK lets the start succeed when context is not an activity, such as an
                // application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Extra keys must match what StudentWorkActivity reads; the position is the one
                // captured at bind time.
                intent.putExtra("sub", dataModelArrayList.get(position).getSubName());
                intent.putExtra("subCode", dataModelArrayList.get(position).getSubCode());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtSubName, txtTeachName;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtSubName = itemView.findViewById(android.R.id.text1);
            txtTeachName = itemView.findViewById(android.R.id.text2);
        }
    }
}
