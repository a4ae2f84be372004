/*
 * Robolectric tests of the shared image popups and of the date formatter in CommonUtil.
 */
package com.bravato.schooldemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.bravato.schooldemo.activity.workcreate.WorkDetail;
import com.bravato.schooldemo.adapter.StudentWorkAdapter;
import com.bravato.schooldemo.commonFunction.CommonUtil;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CommonPiecesTest {

    @Test
    public void imagePopupsShowAndOnlyTheCrossClosesTheAdapters() {
        // WorkDetail with an empty intent serves only as a host activity for the popups.
        WorkDetail screen = Screens.open(WorkDetail.class, new Intent());
        new StudentWorkAdapter(screen, new ArrayList<>(), "Student").showImage(screen, "http://localhost/none.png");
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Back must not dismiss the adapter's popup; only the cross view closes it.
        popup.onBackPressed();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.cross).performClick();
        assertFalse(popup.isShowing());

        // Registers Picasso's content provider so Picasso has the context it takes from that
        // provider before CommonUtil's popup loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class);
        new CommonUtil().showImage(screen, "http://localhost/none.png");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mongoDatesShowAsDayAndBadOnesAsNothing() {
        assertEquals("Thu, 17 Dec 2026", CommonUtil.convertMongoDate("2026-12-17T10:15:30.000Z"));
        // Input that isn't an ISO instant yields an empty string rather than an exception.
        assertEquals("", CommonUtil.convertMongoDate("17/12/2026"));
        TimeZone zone = TimeZone.getDefault();
        // The zone is swapped to one at UTC+5:30, where 20:00 UTC is 01:30 on the next calendar
        // day, and restored in finally so later tests keep the default.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            assertEquals("Fri, 18 Dec 2026", CommonUtil.convertMongoDate("2026-12-17T20:00:00.000Z"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
