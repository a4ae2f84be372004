/*
 * Shows comments in a RecyclerView, one row per CommentData with the sender name, the message text
 * and a readable creation date. The caller passes the first list to the constructor and can later
 * swap in a new list through notifyData, which redraws every row. getItemCount and
 * onBindViewHolder both read whichever list is current, so that list must never be null.
 */
package com.bravato.schooldemo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravato.schooldemo.R;
import com.bravato.schooldemo.commonFunction.CommonUtil;
import com.bravato.schooldemo.pogo.CommentData;

import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private List<CommentData> dataModelArrayList;
    Context context;

    /**
     * Keeps the given list itself rather than a copy, so later edits the caller makes to it appear
     * only after another notify call; a null list fails at the size log.
     */
    public void notifyData(List<CommentData> myDataset) {
        Log.d("notifyData ", "" + myDataset.size());
        dataModelArrayList = myDataset;
        notifyDataSetChanged();
    }

    public CommentsAdapter(Context ctx, List<CommentData> dataModelArrayList) {
        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
        this.context = ctx;
    }

    @Override
    public CommentsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                        int viewType) {
        View view = inflater.inflate(R.layout.comment_adapter_item, parent,
                false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final CommentsAdapter.MyViewHolder holder,
                                 final int position) {


         holder.txt_userName.setText(dataModelArrayList.get(position).getSenderName());
        holder.txtComment.setText(dataModelArrayList.get(position).getMessage());
        // convertMongoDate returns an empty string for a timestamp it cannot parse, so such a row
        // shows no time instead of failing.
        holder.txt_time.setText(CommonUtil.convertMongoDate(dataModelArrayList.get(position).getCreatedAt()));

    }


    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtComment, txt_userName,txt_time;


        public MyViewHolder(View itemView) {
            super(itemView);


            txtComment = itemView.findViewById(R.id.txtComment);
            txt_userName = itemView.findViewById(R.id.txt_userName);
            txt_time = itemView.findViewById(R.id.txt_time);

        }
    }

}
