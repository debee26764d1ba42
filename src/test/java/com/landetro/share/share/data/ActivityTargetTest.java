package com.landetro.share.share.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.util.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityTargetTest {

    private Activity activity;
    private ResolveInfo notes;

    private static Intent sendText() {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello");
    }

    @Before
    public void registerApp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        ComponentName component = new ComponentName("com.example.notes", "com.example.notes.ShareActivity");
        ActivityInfo info = packages.addActivityIfNotPresent(component);
        info.nonLocalizedLabel = "Notes";
        packages.addIntentFilterForActivity(component, IntentFilter.create(Intent.ACTION_SEND, "text/plain"));
        List<ResolveInfo> found = activity.getPackageManager().queryIntentActivities(sendText(), 0);
        assertEquals(1, found.size());
        notes = found.get(0);
    }

    @Test
    public void describesAndLaunchesTheApp() {
        ActivityTarget target = new ActivityTarget(activity, -1, sendText(), notes);
        assertEquals("com.example.notes", target.getPackageName());
        assertEquals("com.example.notes.ShareActivity", target.getClassName());
        assertEquals("Notes", target.getLabel());

        assertTrue(target.launch());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.notes.ShareActivity", started.getComponent().getClassName());
        assertEquals("hello", started.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void launchesForAResultWhenGivenARequestCode() {
        assertTrue(new ActivityTarget(activity, 7, sendText(), notes).launch());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals("com.example.notes", started.intent.getComponent().getPackageName());
    }

    @Test
    public void failsWithoutAnIntentOrAnInstalledApp() {
        assertFalse(new ActivityTarget(activity, -1, null, notes).launch());

        shadowOf(activity.getApplication()).checkActivities(true);
        ActivityTarget target = new ActivityTarget(activity, -1, sendText(), notes);
        shadowOf(activity.getPackageManager()).removePackage("com.example.notes");
        assertFalse(target.launch());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.ERROR));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
