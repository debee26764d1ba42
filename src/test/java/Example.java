import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bytedance.sdk.component.c.c.PngServer;
import com.bytedance.sdk.component.c.c.a_2;
import com.bytedance.sdk.component.c.g;
import com.bytedance.sdk.component.c.m;
import com.landetro.share.share.data.ActivityTarget;
import com.landetro.share.share.data.ShareInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.concurrent.atomic.AtomicInteger;

/** What a caller and its host do, run once under Robolectric: mvn -B test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        PngServer png = new PngServer();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Jobs 1 and 2: an image into a callback, one into a view, and a URL that fails
        AtomicInteger answered = new AtomicInteger();
        g print = new g() {
            @Override
            public void a(m result) {
                Bitmap bitmap = (Bitmap) result.a();
                System.out.println("callback bitmap: " + bitmap.getWidth() + "x" + bitmap.getHeight());
                answered.incrementAndGet();
            }

            @Override
            public void a(int code, String message, Throwable cause) {
                System.out.println("callback failure: " + code + " " + message);
                answered.incrementAndGet();
            }
        };
        new a_2.b().a(png.url("/64x48.png")).a(print);
        new a_2.b().a(png.url("/missing.png")).a(print);
        ImageView view = new ImageView(activity);
        new a_2.b().a(png.url("/32x16.png")).a(view);
        for (int i = 0; i < 1000 && (answered.get() < 2 || view.getDrawable() == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        System.out.println("view shows: " + shown.getWidth() + "x" + shown.getHeight());
        png.server.stop(0);

        // Job 3: two apps that take shared text; launch the first
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        for (String app : new String[] {"notes", "mail"}) {
            ComponentName component = new ComponentName("com.example." + app, "com.example." + app + ".Share");
            packages.addActivityIfNotPresent(component).nonLocalizedLabel = app.toUpperCase();
            packages.addIntentFilterForActivity(component, IntentFilter.create(Intent.ACTION_SEND, "text/plain"));
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello");
        ActivityTarget first = null;
        for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(send, 0)) {
            ActivityTarget target = new ActivityTarget(activity, -1, send, info);
            System.out.println("share target: " + target.getLabel() + " " + target.getPackageName() + "/" + target.getClassName());
            first = first == null ? target : first;
        }
        System.out.println("launched: " + first.launch() + " -> " + shadowOf(activity).getNextStartedActivity().getComponent());

        // Job 4: share settings from the server (its keys are hidden, so each field reads the value under "")
        ShareInfo info = new ShareInfo();
        info.parse(200, new JSONObject().put("", "text"));
        System.out.println("share info: timeout " + info.getTimeout() + ", retry " + info.getRetryCount()
                + ", quality " + info.getQuality() + ", title " + info.getTitle() + ", toString " + info);
    }
}
