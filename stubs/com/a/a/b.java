/*
 * Stand-in for the Facebook session that ItemDetailActivity signs in and posts with. Sign-in
 * completes at once with a token made here; graph requests need a valid session, and a POST to
 * "me/feed" keeps the message on this device and answers with a new post id.
 */
package com.a.a;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class b {

    /** Told how a sign-in ended. */
    public interface Listener {
        void onComplete(Bundle values);

        void onError(Exception error);

        void onCancel();
    }

    public static final List<String> feed = new ArrayList<String>();

    private static final long SESSION_MILLIS = 60L * 24 * 60 * 60 * 1000;

    private final String appId;
    private String accessToken;
    private long expires;

    public b(String appId) {
        this.appId = appId;
    }

    /** Whether there is a token that has not expired; an expiry of 0 never expires. */
    public boolean a() {
        return accessToken != null && (expires == 0 || System.currentTimeMillis() < expires);
    }

    public String b() {
        return accessToken;
    }

    public long c() {
        return expires;
    }

    public void b(String token) {
        accessToken = token;
    }

    public void a(long expiresAt) {
        expires = expiresAt;
    }

    /** Signs in: completes at once with a new token and expiry. */
    public void a(Activity activity, String[] permissions, int requestCode, Listener listener) {
        accessToken = appId + "-" + UUID.randomUUID();
        expires = System.currentTimeMillis() + SESSION_MILLIS;
        Bundle values = new Bundle();
        values.putString("access_token", accessToken);
        values.putLong("expires_in", expires);
        listener.onComplete(values);
    }

    public String a(String graphPath) throws IOException {
        return a(graphPath, new Bundle(), "GET");
    }

    public String a(String graphPath, Bundle parameters, String httpMethod) throws IOException {
        if (!a()) {
            throw new IOException("no valid session");
        }
        if ("POST".equals(httpMethod) && "me/feed".equals(graphPath)) {
            feed.add(parameters.getString("message"));
            return "{\"id\":\"" + feed.size() + "\"}";
        }
        return "{\"id\":\"" + accessToken.hashCode() + "\"}";
    }
}
