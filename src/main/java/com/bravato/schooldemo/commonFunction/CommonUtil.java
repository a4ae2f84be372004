/*
 * Holds shared helpers: a network check, a formatter that turns server ISO timestamps into short
 * day strings, and a dialog that shows an image from a URL. The static methods need no instance,
 * while showImage needs an instance and a Context able to show a dialog.
 */
package com.bravato.schooldemo.commonFunction;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CommonUtil {


    /**
     * Returns false when there is no active network; the active network info is fetched twice,
     * once for the null check and once for its connected state.
     */
    public  static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Formats are created on each call because SimpleDateFormat is not thread-safe; an unparseable
     * input is logged and yields an empty string. For example, an input at 18:30 UTC shows as the
     * next day on a device five and a half hours ahead, with day and month names in the default
     * locale.
     */
    public static String convertMongoDate(String date){

        // The quoted 'Z' is the server's UTC marker, so the time is read in UTC and shown in the
        // device's default zone.
        SimpleDateFormat mongoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        mongoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat dayFormat = new SimpleDateFormat("E, dd MMM yyyy");
        Date parsedDate;
        String shownDate = "";
        try {
            parsedDate = mongoFormat.parse(date);
            shownDate = dayFormat.format(parsedDate);
            System.out.println(shownDate);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        return  shownDate;
    }

    /**
     * Puts a full-size ImageView in a title-less, transparent dialog; Picasso loads the image
     * asynchronously, so the dialog may look empty until it arrives, and back press still closes
     * it.
     */
    public void showImage(Context context, String url) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }  });
        ImageView imageView = new ImageView(context);
        Picasso.get().load(url).into(imageView);
        dialog.addContentView(imageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        dialog.show();
    }
}
