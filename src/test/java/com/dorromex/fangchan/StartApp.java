/*
 * Starts the stub server, launches the app at its splash screen under Robolectric, and prints the
 * visible text of the splash screen and of the screen it opens next.
 */
package com.dorromex.fangchan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorromex.fangchan.ui.login.SplashActivity;

import org.junit.Test;

/**
 * The start command (see README): the stub server up, the app launched at SplashActivity under Robolectric,
 * and what each screen shows printed as the app goes on.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        Activity screen = launch(SplashActivity.class, new Intent());
        print(screen);
        screen = follow(screen);
        print(screen);
    }

    private static void print(Activity screen) {
        StringBuilder shown = new StringBuilder();
        // Walks the tree from the window's decor view, so text outside the content layout, such as
        // a title bar, is printed too.
        collect(screen.getWindow().getDecorView(), shown);
        System.out.println("[" + screen.getClass().getSimpleName() + "]" + shown);
    }

    private static void collect(View view, StringBuilder shown) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty TextView falls back to its hint, so empty input fields still show what they
            // ask for.
            CharSequence value = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (value != null && value.length() > 0) shown.append(" | ").append(value);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
