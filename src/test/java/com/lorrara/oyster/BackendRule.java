package com.lorrara.oyster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.account.model.CorpListResponse;
import com.lorrara.oyster.account.model.OAuthToken;
import com.lorrara.oyster.common.cache.CacheManager;
import com.lorrara.oyster.common.http.ApiConfig;
import com.lorrara.oyster.common.http.ApiRequest;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;
import rx.schedulers.Schedulers;

/**
 * Starts the backend stand-in for a test, points ApiConfig's hosts at it, and signs a user in
 * through the app's own requests and token store.
 */
public final class BackendRule extends ExternalResource {
    public Backend server;

    @Override
    protected void before() throws Throwable {
        // The file cache is a process-wide singleton that keeps the first test's Application: each
        // test gets a fresh one, so no test reads another's cached data.
        ReflectionHelpers.setStaticField(CacheManager.class, "instance", null);
        server = Backend.start();
        ApiConfig.apiHost = ApiConfig.appsHost = ApiConfig.authHost = server.url();
    }

    @Override
    protected void after() {
        server.stop();
        // The screens of a test stay alive in the shared sandbox: their pending timers (RxJava's
        // schedulers) and the default EventBus they registered on must not reach the next test.
        Schedulers.reset();
        try {
            Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
            defaultBus.setAccessible(true);
            defaultBus.set(null, null);
            // ButterKnife ignores clicks until a click's re-enabling post runs; a test that ends
            // right after a click must not leave the next test's clicks ignored.
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The 6-digit code of the last text message sent to the phone. */
    public String lastCode(String phoneNumber) {
        for (int i = server.texts.size() - 1; i >= 0; i--) {
            if (phoneNumber.equals(server.texts.get(i).getString("phoneNumber"))) {
                Matcher code = Pattern.compile("\\d{6}").matcher(server.texts.get(i).getString("text"));
                if (code.find()) {
                    return code.group();
                }
            }
        }
        throw new AssertionError("no code was sent to " + phoneNumber);
    }

    /** Asks a code for the phone, signs in with it to the company of corpDomain, stores the token. */
    public OAuthToken signIn(String phoneNumber, String corpDomain) {
        Context context = RuntimeEnvironment.getApplication();
        ApiRequest<CorpListResponse> authorize = new ApiRequest<>(context, "v1/oauth/authorize", CorpListResponse.class, true);
        authorize.autoRefresh = false;
        authorize.withParam("phoneNumber", phoneNumber);
        authorize.execute().toBlocking().value();
        ApiRequest<OAuthToken> login = new ApiRequest<>(context, "v1/oauth/token", OAuthToken.class, true);
        login.autoRefresh = false;
        login.withParam("username", phoneNumber).withParam("password", lastCode(phoneNumber))
                .withParam("grantType", "password").withParam("corpDomain", corpDomain);
        OAuthToken token = login.execute().toBlocking().value();
        new Account(context).saveToken(token);
        return token;
    }

    /**
     * Runs the main thread's tasks until {@code done} holds, at most 10 s: answers from the
     * stand-in arrive on other threads and are posted to the main thread.
     */
    public static boolean settle(BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            pause();
        }
        return false;
    }

    /** Lets pending answers reach the main thread (about 1 s). */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the intent names, as Android would, and settles. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    static void pause() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
