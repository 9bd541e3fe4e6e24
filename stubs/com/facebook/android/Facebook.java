/*
 * Stand-in for the Facebook SDK session that ItemDetailActivity signs in and posts with. Sign-in
 * completes at once with a token made here; graph requests need a valid session, and a POST to
 * "me/feed" keeps the message on this device and answers with a new post id.
 */
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Facebook {

    /** Told how a sign-in ended. */
    public interface DialogListener {
        void onComplete(Bundle values);

        void onError(Exception error);

        void onCancel();
    }

    public static final List<String> feed = new ArrayList<String>();

    private static final long SESSION_MILLIS = 60L * 24 * 60 * 60 * 1000;

    private final String appId;
    private String accessToken;
    private long expires;

    public Facebook(String appId) {
        this.appId = appId;
    }

    /** Whether there is a token that has not expired; an expiry of 0 never expires. */
    public boolean isSessionValid() {
        return accessToken != null && (expires == 0 || System.currentTimeMillis() < expires);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getAccessExpires() {
        return expires;
    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    public void setAccessExpires(long expiresAt) {
        expires = expiresAt;
    }

    /** Signs in: completes at once with a new token and expiry. */
    public void authorize(Activity activity, String[] permissions, int requestCode, DialogListener listener) {
        // Signs in at once with a token made here, where the real SDK first shows a login screen.
        accessToken = appId + "-" + UUID.randomUUID();
        expires = System.currentTimeMillis() + SESSION_MILLIS;
        Bundle values = new Bundle();
        values.putString("access_token", accessToken);
        values.putLong("expires_in", expires);
        listener.onComplete(values);
    }

    public String request(String graphPath) throws IOException {
        return request(graphPath, new Bundle(), "GET");
    }

    public String request(String graphPath, Bundle parameters, String httpMethod) throws IOException {
        if (!isSessionValid()) {
            throw new IOException("no valid session");
        }
        if ("POST".equals(httpMethod) && "me/feed".equals(graphPath)) {
            feed.add(parameters.getString("message"));
            return "{\"id\":\"" + feed.size() + "\"}";
        }
        return "{\"id\":\"" + accessToken.hashCode() + "\"}";
    }
}
