/*
 * Builds MainActivity under Robolectric, sleeps, then idles the main looper so the splash's queued
 * work runs, and builds MainCategory from the intent the splash fired. Each screen's visible text
 * is printed by a depth-first walk of its views, followed by any dialog still showing.
 */
package com.norradex.thaiknowledge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: runs the app under Robolectric as Android starts it, from the
 * launcher activity through the splash's timer, and prints the screen that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        print("Screen: " + splash.getLocalClassName(), splash.getWindow().getDecorView());
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric only records the started intent, so the next screen is built by hand from
        // it.
        Activity home = Robolectric.buildActivity(MainCategory.class, next).setup().get();
        print("Screen: " + home.getLocalClassName() + " (" + home.getTitle() + ")", home.getWindow().getDecorView());
        // getShownDialogs keeps dismissed dialogs too, hence the isShowing check.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing())
                print("Dialog:", dialog.getWindow().getDecorView());
    }

    private static void print(String heading, View root) {
        System.out.println(heading);
        texts(root);
    }

    private static void texts(View view) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i));
    }
}
