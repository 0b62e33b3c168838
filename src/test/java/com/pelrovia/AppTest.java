/*
 * Shared base for the app's Robolectric tests. A custom runner keeps the backend package outside
 * the sandbox class loaders, so its static state is one copy per JVM. A class-level hook starts
 * that backend, and a per-test hook installs the content providers the app expects. The static
 * helpers drive activities the way a user would: they type into fields, click, and then poll with
 * until, which pumps the main looper while replies arrive on other threads. signIn and home chain
 * these into the login path, and dialogMessage and texts read back what the screen shows.
 */
package com.pelrovia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Base of the job tests: the backend stand-in runs once per JVM; the app reaches it over HTTPS. */
@RunWith(AppTest.Runner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTest {

    /** Keeps the backend's classes out of Robolectric's sandboxes, so every test class sees one state. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // Starts from the configuration the base runner would build for this method and adds
            // only the package exclusion. The trailing dot makes it a prefix match for the backend
            // package and its subpackages. Without it each sandbox would load its own copy of the
            // backend classes, and a balance changed in one test class would be invisible in
            // another.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("backend.").build();
        }
    }

    /**
     * Runs before each test class. Because the backend classes live outside the sandboxes,
     * whatever Backend.start sets up stays visible to every later class.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /** Robolectric installs no content providers: start the two that a device starts from the merged manifest. */
    @Before
    public void startProviders() {
        // Setting up a provider runs its onCreate, so both libraries are initialised before each
        // test's activity starts. Each authority string is the application id followed by the
        // library's suffix.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.pelrovia.com.squareup.picasso");
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class,
                "com.pelrovia.firebaseinitprovider");
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    static void until(BooleanSupplier condition) {
        // The limit is 20 seconds of wall-clock time from the first call. The condition is tested
        // before any idling, so a condition that already holds returns at once without running the
        // looper.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            // fail throws AssertionError, which ends both the loop and the test.
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            // Idling runs every task queued on the main looper. This is how replies posted back
            // from background threads reach listeners and views between polls.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The 20 ms pause gives background threads time to progress before the next poll.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Interruption is rethrown unchecked, so callers passing lambdas need not declare
                // it.
                throw new RuntimeException(e);
            }
        }
    }

    /** The message of the newest alert dialog (not a progress dialog) once one is showing. */
    static String dialogMessage() {
        // ProgressDialog extends AlertDialog, so the latest alert may be a loading spinner. The
        // wait skips it, and any dialog already dismissed, until a real message dialog is showing.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns a missing message into the text "null" instead of failing here.
        return String.valueOf(shadowOf(d).getMessage());
    }

    /**
     * Any view extending TextView works, EditText included. An id missing from the layout yields
     * null, and setText then throws NullPointerException.
     */
    static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Starts the launcher and signs in as the program does, with "remember me" as given. */
    static LoginActivity signIn(String user, String password, boolean remember) {
        // setup drives the activity through create, start and resume, so its views and listeners
        // exist before typing.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.username, user);
        type(a, R.id.password, password);
        ((android.widget.CheckBox) a.findViewById(R.id.chkRem)).setChecked(remember);
        // The click only sends the login request; nothing here waits for the reply. Callers pick
        // it up through the activity the login starts.
        a.findViewById(R.id.btn).performClick();
        return a;
    }

    /** Signs in and opens the home page that the login screen starts, as a user reaches it. */
    static HomePage home(String user, String password) {
        LoginActivity a = signIn(user, password, false);
        // The home page is built from the intent the login screen itself started, so it carries
        // whatever extras the login put there.
        return Robolectric.buildActivity(HomePage.class, LoginActivityTest.nextStarted(a)).setup().get();
    }

    /** Every text a view tree shows, in order. */
    static void texts(View v, List<String> out) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field contributes its hint instead, so placeholder labels appear too. A
            // view with neither adds nothing.
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) out.add(s.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are visited in index order after their parent, giving a depth-first
            // pre-order walk.
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }
}
