package com.teldato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.teldato.http.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import stubserver.ApiServer;

/**
 * Starts the server stand-in once, points the app at it, counts the app's requests and their
 * answers, fails on an answer handler that threw, and waits on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static and started only once, so it serves every test class in the run; nothing here stops
     * it.
     */
    protected static ApiServer server;
    /**
     * Errors RxJava could not deliver, collected by the global error handler; static so the static
     * waitFor can check them.
     */
    private static final List<Throwable> failures = new CopyOnWriteArrayList<>();
    protected final AtomicInteger requests = new AtomicInteger();
    protected final AtomicInteger answers = new AtomicInteger();

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = ApiServer.start(0);
        }
    }

    @Before
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void watchRequests() {
        // Resets the address first, since it is a system property and a previous test's offline()
        // would otherwise leak into this one.
        online();
        failures.clear();
        RxJavaPlugins.setErrorHandler(failures::add);
        // Only Response observers are wrapped: each subscription counts as a request, and its
        // onError or onComplete as an answer. Answers are counted after delegating, so the app's
        // handler has already run when the counts match.
        RxJavaPlugins.setOnObservableSubscribe((observable, observer) -> {
            if (!(observer instanceof Response)) {
                return observer;
            }
            requests.incrementAndGet();
            return new Observer() {
                public void onSubscribe(Disposable d) {
                    observer.onSubscribe(d);
                }

                public void onNext(Object t) {
                    observer.onNext(t);
                }

                public void onError(Throwable e) {
                    observer.onError(e);
                    answers.incrementAndGet();
                }

                public void onComplete() {
                    observer.onComplete();
                    answers.incrementAndGet();
                }
            };
        });
    }

    @After
    public void stopWatching() {
        // Removes both hooks even after a failed test; the check comes after, so a handler error
        // after the last wait still fails the test.
        RxJavaPlugins.reset();
        if (!failures.isEmpty()) {
            throw new AssertionError("an answer handler failed", failures.get(0));
        }
    }

    /** Points the app at a port where nothing listens, so its requests fail until online(). */
    protected static void offline() {
        System.setProperty("teldato.api", "http://127.0.0.1:1/");
    }

    protected static void online() {
        System.setProperty("teldato.api", "http://127.0.0.1:" + server.port() + "/");
    }

    /** Waits until every request sent so far has been answered or has failed. */
    protected void waitForAnswers() {
        // Compares counts only; a request that never ends holds this until the 10 s timeout.
        waitFor(() -> answers.get() == requests.get());
    }

    /** Opens a screen and closes it before its answers arrive; handling them then must not fail. */
    protected void closeBeforeAnswer(Class<? extends Activity> screen, Intent intent) {
        // The count is taken first, so a screen that sends nothing fails loudly instead of the
        // test checking nothing.
        int sent = requests.get();
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(screen, intent.setClass(context(), screen)).create().start().resume();
        if (requests.get() == sent) {
            throw new AssertionError("the screen sent no request");
        }
        // Destroyed before any answer arrives; handlers then run on a dead screen, and anything
        // they throw lands in failures.
        controller.pause().stop().destroy();
        waitForAnswers();
    }

    /** Idles the main looper until the condition holds (answers arrive from OkHttp's threads). */
    protected static void waitFor(BooleanSupplier done) {
        // 10 s deadline. Failures are checked before the timeout on each pass, so a handler error
        // is reported as such.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (!failures.isEmpty()) {
                throw new AssertionError("an answer handler failed", failures.get(0));
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            // Answers are posted to the main looper from network threads and run only when it is
            // idled.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** What LoginActivity stores on success; "" logs out. The seed's user is "1". */
    protected static void loginAs(String userId) {
        // commit, not apply, so the value is written before the screen started next reads it.
        context().getSharedPreferences("zszcUserInfo", 0).edit().putString("user_id", userId).commit();
    }

    protected static <A extends Activity> A start(Class<A> cls, Intent intent) {
        // setup runs create, start, resume and visible; a null intent leaves the default one.
        return Robolectric.buildActivity(cls, intent == null ? null : intent.setClass(context(), cls)).setup().get();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
