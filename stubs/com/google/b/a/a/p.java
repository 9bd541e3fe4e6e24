/* Stand-in for the analytics activity tracker that ItemDetailActivity and Search start and stop. */
package com.google.b.a.a;

import android.app.Activity;
import android.content.Context;

public class p {
    private static final p instance = new p();

    public static p a(Context context) {
        return instance;
    }

    public void a(Activity activity) {
    }

    public void b(Activity activity) {
    }
}
