/*
 * Lists student work entries in a RecyclerView, each row showing the student name, subject,
 * "chapter : remark" text, formatted date and a Glide-loaded work image. Tapping the image opens
 * WorkDetail for that entry, tapping the comment icon opens CommentActivity with the entry's ids
 * and the type string given to the constructor, and tapping the remark expands or collapses it.
 * The shared RequestOptions field configures every image load, and every row reads from the list
 * passed in at construction.
 */
package com.bravato.schooldemo.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bravato.schooldemo.R;
import com.bravato.schooldemo.activity.workcreate.CommentActivity;
import com.bravato.schooldemo.activity.workcreate.WorkDetail;
import com.bravato.schooldemo.commonFunction.CommonUtil;
import com.bravato.schooldemo.pogo.student.StudentWorkData;

import java.util.List;

public class StudentWorkAdapter extends RecyclerView.Adapter<StudentWorkAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private List<StudentWorkData> dataModelArrayList;
    Context context;

    /**
     * Handed unchanged to CommentActivity under the "type" extra; the adapter itself never
     * branches on it.
     */
    String type;

    public StudentWorkAdapter(Context ctx, List<StudentWorkData> dataModelArrayList, String type) {
        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
        this.context = ctx;
        this.type = type;
    }

    @Override
    public StudentWorkAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                              int viewType) {
        View view = inflater.inflate(R.layout.studentwork_adapter_item, parent,
                false);
        return new MyViewHolder(view);

    }

    /**
     * Built once per adapter and reused for every row: crop to fill the view, cache both source
     * and resized images on disk, show a placeholder while loading and a separate error image if
     * the load fails.
     */
    RequestOptions options = new RequestOptions()
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.placeholder)
            .error(R.drawable.error_placeholder);

    @Override
    public void onBindViewHolder(final StudentWorkAdapter.MyViewHolder holder,
                                 final int position) {



        holder.name.setText(dataModelArrayList.get(position).getName());
        holder.txtSubject.setText(dataModelArrayList.get(position).getSubName());
        holder.txtRemark.setText(dataModelArrayList.get(position).getChapterName() + " : " + dataModelArrayList.get(position).getRemark());
        holder.txtdate.setText(CommonUtil.convertMongoDate(dataModelArrayList.get(position).getCreatedAt()));
        // Reset on every bind because a recycled holder may still carry the unlimited line count
        // that the remark tap handler set for an earlier row.
        holder.txtRemark.setMaxLines(2);

        // Glide clears any earlier request on the same ImageView, so a recycled row does not end
        // up showing a previous entry's image.
        Glide.with(context)
                .load(dataModelArrayList.get(position).getWork())
                .apply(options)
                .into(holder.iv);



        holder.iv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Intent intent = new Intent(context, WorkDetail.class);
                // Needed because context may be a non-Activity context, and starting an activity
                // from one without this flag throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.putExtra("subCode",dataModelArrayList.get(position).getSubCode() );
                intent.putExtra("sub",dataModelArrayList.get(position).getSubName() );

                // The URL sent as uri is the same string Glide loaded into this row's image.
                intent.putExtra("uri",dataModelArrayList.get(position).getWork() );

                context.startActivity(intent);


            }
        });

        // Toggles the remark between two lines and its full text
        holder.txtRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is this row's own line limit, so taps in other rows don't change it.
                if (holder.txtRemark.getMaxLines() == Integer.MAX_VALUE) {
                    holder.txtRemark.setMaxLines(2);
                } else {
                    holder.txtRemark.setMaxLines(Integer.MAX_VALUE);
                }
            }
        });


        holder.txtcomment.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, CommentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Identifies the work by its _id and the recipient by the entry's code and name,
                // all taken from this row's StudentWorkData.
                intent.putExtra("workId",dataModelArrayList.get(position).get_id() );
                intent.putExtra("reciverCode",dataModelArrayList.get(position).getCode() );
                intent.putExtra("reciverName",dataModelArrayList.get(position).getName() );
                intent.putExtra("chapter",dataModelArrayList.get(position).getChapterName() );

                intent.putExtra("type",type );

                context.startActivity(intent);

            }
        });


    }


    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView txtcomment,iv;
        TextView txtSubject, name, txtRemark, txtdate;


        public MyViewHolder(View itemView) {
            super(itemView);

            txtcomment = itemView.findViewById(R.id.txtcomment);
            txtSubject = itemView.findViewById(R.id.txtSubject);
            name = itemView.findViewById(R.id.txtName);
            txtRemark = itemView.findViewById(R.id.txtRemark);
            iv = itemView.findViewById(R.id.iv);
            txtdate = itemView.findViewById(R.id.txtdate);
        }
    }

    /**
     * Opens a full-width dialog with the custom_popup layout, loads the given URL into its logo
     * image and sets the title text. Because the dialog is not cancelable, back press and outside
     * touches do nothing, and the cross icon is the only way to close it.
     */
    public void showImage(final Context context, String url) {

        final Dialog dialog = new Dialog(context);
        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_popup);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the layout's own background define the visible
        // shape.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvTitle = dialog.findViewById(R.id.tvtitle);
        tvTitle.setText("Are you sure you want to delete \n");
        ImageView cross = dialog.findViewById(R.id.cross);

        ImageView img_logo = dialog.findViewById(R.id.img_logo);

        Glide.with(context).load(url)
                .into(img_logo);



        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });


        dialog.show();
    }
}
