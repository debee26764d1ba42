/*
 * Holds the settings of one image request built by the nested builder b, and runs it by draining a
 * queue of steps on an executor. The constructor copies the builder's fields, tags the target
 * ImageView with the request key, and puts one first step in the queue. o() then submits a loop
 * that polls each step and calls its a(this), with the optional hooks on o called before and after
 * each step. While the loop runs, steps can add further steps through a(h), so the queue is both
 * shared state and the chain of work. Results pass through the inner wrapper c, which sets the
 * bitmap on a view that still carries this request's tag and forwards the result to the caller's
 * callback.
 */
package com.bytedance.sdk.component.c.c;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bytedance.sdk.component.c.b.e;
import com.bytedance.sdk.component.c.d.h;
import com.bytedance.sdk.component.c.d_2;
import com.bytedance.sdk.component.c.g;
import com.bytedance.sdk.component.c.k;
import com.bytedance.sdk.component.c.m;
import com.bytedance.sdk.component.c.n;
import com.bytedance.sdk.component.c.p;

import java.lang.ref.WeakReference;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;

public class a_2 implements d_2 {

    private com.bytedance.sdk.component.c.c.a.b_2 b_3;
    private g e;

    private String d;
    private String c_3;
    private String a;
    private e t;
    private WeakReference<ImageView> k;
    private ImageView.ScaleType f;
    private Bitmap.Config g;
    private int h;
    private int i;
    private p j;
    private n p_2;
    private boolean n_2;
    private boolean m;
    /**
     * The queue is thread-safe because the worker thread polls it while steps or other threads add
     * to it through a(h).
     */
    private Queue<h> q = new LinkedBlockingQueue<>();
    /**
     * Read through m(); it starts true and changes only through a(boolean).
     */
    private boolean s = true;
    private k o;
    /**
     * Handler bound to the main looper, used to move view updates and MAIN-mode callbacks onto the
     * UI thread.
     */
    private final Handler r = new Handler(Looper.getMainLooper());
    /**
     * Volatile so the worker sees a change made on another thread; the loop checks it before each
     * step, and a(h) rejects new steps once it is true.
     */
    private volatile boolean l;

    /**
     * Starts the request asynchronously and returns this at once. If the executor is null, nothing
     * runs and no callback fires. If submit throws, the message is only logged.
     */
    private d_2 o() {
        try{
            ExecutorService executorService = b_2.a().g();
            if(executorService != null){
                executorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The loop ends when the queue is empty, so a step must queue the next
                            // one before it returns, or the request simply stops after it.
                            while (!l) {
                                h task = q.poll();
                                if (task == null) {
                                    break;
                                }

                                if (o != null) {
                                    o.a(task.a(), a_2.this);
                                }
                                task.a(a_2.this);
                                if (o != null) {
                                    o.b(task.a(), a_2.this);
                                }
                            }

                            // This is reached after an empty poll or after cancellation; only the
                            // cancelled case reports failure 1003.
                            if (l) {
                                a(1003, "canceled", null);
                            }

                        } catch (Throwable e) {
                            // Any throwable from a step or hook becomes failure 2000, and a(int,
                            // String, Throwable) also clears the queue.
                            a(2000, e.getMessage(), e);
                            if (o != null) {
                                o.b("exception", a_2.this);
                            }
                        }
                    }
                });
            }
        }catch (Exception e){
            Log.e("ImageRequest", e.getMessage());
            c_2.b(e.getMessage());
        }

        return this;
    }

    public p j() {
        return j;
    }

    public boolean k() {
        return m;
    }

    public boolean l() {
        return n_2;
    }

    public boolean m() {
        return s;
    }

    public e n() {
        return t;
    }

    /**
     * Fields missing from the builder get defaults: the b_2.a() instance for b_3, p.BITMAP for j,
     * and n.MAIN for p_2. The caller's callback is always wrapped in c.
     */
    private a_2(b builder) {
        this.a = builder.e;
        this.e = new c(builder.a);
        // A weak reference, so a pending request does not keep the view alive; every read must
        // allow for it having been cleared.
        this.k = new WeakReference<ImageView>(builder.b);
        this.b_3 = builder.c == null ? com.bytedance.sdk.component.c.c.a.b_2.a() : builder.c;
        this.f = builder.f;
        this.g = builder.g;
        this.h = builder.h;
        this.i = builder.i;
        this.j = builder.j == null ? p.BITMAP : builder.j;
        this.p_2 = builder.k == null ? n.MAIN : builder.k;
        this.o = builder.l;
        // A non-empty builder d becomes both the view tag and the cache key. Otherwise both stay
        // null.
        if(!TextUtils.isEmpty(builder.d)) {
            b(builder.d);
            a(builder.d);
        }

        this.m = builder.m;
        this.n_2 = builder.n;
        // Seeds the queue so the worker loop started by o() has a first step.
        this.q.add(new com.bytedance.sdk.component.c.d.b());
    }

    public com.bytedance.sdk.component.c.c.a.b_2 b() {
        return b_3;
    }

    public g c() {
        return e;
    }

    public String d() {
        return d;
    }

    public String e() {
        return c_3;
    }

    public ImageView.ScaleType f() {
        return f;
    }

    public Bitmap.Config g() {
        return g;
    }

    public int h() {
        return h;
    }

    public int i() {
        return i;
    }

    public String a() {
        return a;
    }

    /**
     * Writes the tag only if the view is still alive, but always stores the key in c_3, which c
     * compares against later.
     */
    public void b(String requestTag) {
        // The view remembers which request it belongs to
        if (k != null && k.get() != null) {
            k.get().setTag(1094453505, requestTag);
        }
        this.c_3 = requestTag;
    }

    public void a(String cacheKey) {
        this.d = cacheKey;
    }

    public void a(boolean enableCache) {
        this.s = enableCache;
    }

    public void a(e callback) {
        this.t = callback;
    }

    /**
     * Returns false once cancelled. Otherwise the add on this unbounded queue succeeds, and the
     * step runs in this request's loop.
     */
    public boolean a(h task) {
        if (l) {
            return false;
        }

        return q.add(task);
    }

    /**
     * Runs the failure step d.g against this request, then empties the queue so that no pending
     * step runs afterwards.
     */
    private void a(int code, String message, Throwable cause) {
        new com.bytedance.sdk.component.c.d.g(code, message, cause).a(this);
        q.clear();
    }

    /**
     * Wraps the caller's callback so a result can first update the view and then reach the caller
     * on the thread chosen by p_2.
     */
    private class c implements g {

        private g a;

        public c(g callback) {
            this.a = callback;
        }

        /**
         * For example, if the view was reused and re-tagged by a newer request, the older bitmap
         * is skipped. The caller's callback still receives the result.
         */
        @Override
        public void a(final m result) {
            final ImageView imageView = k.get();
            if (imageView != null && j == p.BITMAP && a(imageView)) {
                // The cast assumes a BITMAP-type result carries a Bitmap in a().
                final Bitmap bitmap = (Bitmap) result.a();
                r.post(new Runnable() {

                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }

            // MAIN posts the callback to the UI thread. Any other mode calls it directly on the
            // current thread, which is the worker thread when called from a step.
            if (p_2 == n.MAIN) {
                r.post(new Runnable() {

                    @Override
                    public void run() {
                        if (a != null) {
                            a.a(result);
                        }
                    }
                });
            } else {
                if (a != null) {
                    a.a(result);
                }
            }
        }

        // Only a view still tagged with this request gets the bitmap
        private boolean a(ImageView imageView) {
            if (imageView != null) {
                Object tag = imageView.getTag(1094453505);
                return tag != null && tag.equals(c_3);
            }
            return false;
        }

        /**
         * Failures never touch the view. They are only forwarded, using the same thread rule as
         * success.
         */
        @Override
        public void a(final int code, final String message, final Throwable cause) {
            if (p_2 == n.MAIN) {
                r.post(new Runnable() {
                    @Override
                    public void run() {
                        if (a != null) {
                            a.a(code, message, cause);
                        }
                    }
                });
            } else {
                if (a != null) {
                    a.a(code, message, cause);
                }
            }
        }
    }

    /**
     * Collects request settings. Both terminal a(g) and a(ImageView) create and start a new
     * request, so calling both starts two requests.
     */
    public static class b implements com.bytedance.sdk.component.c.e {

        private String e;
        private g a;
        private ImageView b;
        private com.bytedance.sdk.component.c.c.a.b_2 c;
        private String d;
        private ImageView.ScaleType f;
        private Bitmap.Config g;
        private int h;
        private int i;
        private p j;
        private n k;
        private boolean n;
        private boolean m;
        private k l;

        /**
         * Returns the builder itself so that calls can be chained.
         */
        public com.bytedance.sdk.component.c.e a(String url) {
            this.e = url;
            return this;
        }

        @Override
        public com.bytedance.sdk.component.c.e a(p resultType) {
            this.j = resultType;
            return this;
        }

        @Override
        public d_2 a(g callback) {
            this.a = callback;
            a_2 request = new a_2(this);
            request.o();
            return request;
        }

        @Override
        public d_2 a(ImageView imageView) {
            this.b = imageView;
            a_2 request = new a_2(this);
            request.o();
            return request;
        }
    }
}
