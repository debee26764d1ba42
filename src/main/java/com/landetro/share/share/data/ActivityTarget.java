/*
 * Describes one activity that can handle an intent. The constructor reads the package, class name,
 * icon and label from a ResolveInfo, and launch() later pins the intent to that component and
 * starts it from the stored Activity. The activity is started for a result when a request code
 * other than -1 was given.
 */
package com.landetro.share.share.data;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.landetro.fission.StringDecoder;
import com.safedk.android.utils.Logger;

import unnamed.LogUtil;

public class ActivityTarget {
    /**
     * The tag text comes from StringDecoder when the class is initialised.
     */
    private static final String TAG = StringDecoder.decode("");
    private Activity activity;
    /**
     * -1 marks "no result wanted" and selects the plain start in launch().
     */
    private int requestCode = -1;
    private Intent intent;
    private ResolveInfo resolveInfo;
    private String className;
    private String packageName;
    private Drawable icon;
    private String label;

    public ActivityTarget(Activity activity, int requestCode, Intent intent, ResolveInfo resolveInfo) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.intent = intent;
        this.resolveInfo = resolveInfo;

        // resolveInfo and its activityInfo must be non-null, or construction throws.
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        this.packageName = activityInfo.packageName;
        this.className = activityInfo.name;
        // Icon and label are loaded right away on the calling thread, so building many targets
        // does package-manager work up front.
        this.icon = resolveInfo.loadIcon(activity.getPackageManager());
        this.label = resolveInfo.loadLabel(activity.getPackageManager()).toString();
    }

    /**
     * A null intent is silently ignored. A Logger line is always written before that check.
     */
    public static void safeStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public String getClassName() {
        return className;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * 真正去打开
     */
    public boolean launch() {

        // Returns true only when the intent is non-null, resolves to an installed activity, and
        // starting it does not throw.
        if (intent == null) {
            return false;
        }

        // This changes the caller's Intent object itself, so targets that share one intent
        // overwrite each other's component.
        intent.setComponent(new ComponentName(packageName, className));
        // A null result means no activity matches the pinned component, and nothing is started.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                if (requestCode != -1) {
                    safeStartActivityForResult(activity, intent, requestCode);
                } else {
                    safeStartActivity(activity, intent);
                }
                return true;
            } catch (Exception exception) {
                LogUtil.error(TAG, exception.getMessage());
                return false;
            }
        }

        return false;
    }

}
