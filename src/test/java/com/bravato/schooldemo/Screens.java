package com.bravato.schooldemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravato.schooldemo.RetrofitServices.RetrofitServices;
import com.bravato.schooldemo.commonFunction.SharedPreferencesCustom;
import com.bravato.schooldemo.pogo.WorkCreateRasponse;
import com.bravato.schooldemo.retrofitfactory.RetrofitFactory;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubs.StubServer;

/** Test helper: runs the stub server from stubs/ for the test run and walks the app's screens. */
public final class Screens {

    private static final HttpServer server;

    static {
        try {
            server = StubServer.start(0, "stubs/school.txt");
            System.setProperty("schooldemo.baseUrl", "http://localhost:" + server.getAddress().getPort() + "/");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Has the server answer HTTP 500 with no body at these paths while the action runs. */
    public static void whileServerFails(Runnable action, String... paths) {
        for (String path : paths) {
            server.createContext(path, exchange -> {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            });
        }
        try {
            action.run();
        } finally {
            for (String path : paths) {
                server.removeContext(path);
            }
        }
    }

    /** Saves a login as LoginActivity does: type, then key/value pairs. */
    public static SharedPreferencesCustom login(String type, String... keysAndValues) {
        SharedPreferencesCustom prefs = new SharedPreferencesCustom(RuntimeEnvironment.getApplication());
        prefs.setBoolean("login", true);
        prefs.setString("type", type);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            prefs.setString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return prefs;
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen that the app started last, which must be the given one. */
    public static <T extends Activity> T next(Class<T> screen) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Runs the main looper, where Retrofit's callbacks arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Waits for the screen's call to end with a list of the given size and returns its row at position. */
    public static View row(Activity screen, int listId, int size, int position) {
        RecyclerView list = screen.findViewById(listId);
        View loading = screen.findViewById(R.id.rl);
        waitFor(() -> loading.getVisibility() == View.GONE && list.getAdapter() != null && list.getAdapter().getItemCount() == size);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull(row);
        return row;
    }

    /** Posts a work through the app's own API, as WorkUploadActivity does. */
    public static void postWork(String code, String name, String classCode, String subCode, String workAt) throws IOException {
        Function<String, RequestBody> part = value -> RequestBody.create(MediaType.parse("text/plain"), value);
        WorkCreateRasponse reply = RetrofitFactory.getRetrofit().create(RetrofitServices.class).workCreate(
                MultipartBody.Part.createFormData("media", "work.png", RequestBody.create(MediaType.parse("image/png"), new byte[] {1})),
                part.apply(code), part.apply(name), part.apply(classCode), part.apply(subCode), part.apply("Mathematics"),
                part.apply("Fractions"), part.apply("Exercise 2"), part.apply("1"), part.apply(workAt), part.apply("work.png")).execute().body();
        assertEquals("200", reply.getStatus());
    }
}
