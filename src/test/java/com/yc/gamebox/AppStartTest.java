/*
 * Runs the app's start under Robolectric as a returning user and checks that the splash screen
 * leads straight to MainActivity. That page must have its selected list filled and show no dialog.
 * The test then prints the visible texts of the tab bar and the current tab's content, and renders
 * the whole window into a PNG. Both MMKV flags are written before SplashActivity is built, so its
 * setup already sees them.
 */
package com.yc.gamebox;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.yc.gamebox.controller.activitys.MainActivity;
import com.yc.gamebox.controller.activitys.SplashActivity;
import com.yc.gamebox.view.wdigets.MainTabBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the app from its launcher activity, as a second start (the
 * protocol already agreed to, the first-open games picked), prints what MainActivity shows and saves target/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends TestSupport {
    @Test
    public void secondStartGoesStraightToMain() throws Exception {
        MMKV.defaultMMKV().putBoolean("protocol", true);
        MMKV.defaultMMKV().putBoolean("first_open", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent in the queue, so the getNextStartedActivity
        // call below still returns the same intent.
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Passing the splash's own intent gives MainActivity the extras the splash set. visible()
        // attaches the window, so the decor view has a real size for the screenshot.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        RecyclerView list = main.findViewById(R.id.rv_selected);
        // A set adapter alone is not enough: the wait lasts until it holds at least one item.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Robolectric resets its dialog record between tests, so null here means no dialog
        // appeared during this start.
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());

        MainTabBar bar = main.findViewById(R.id.main_tab_bar);
        StringBuilder tabs = new StringBuilder("Tabs:");
        collectTexts(bar, tabs);
        System.out.println(tabs);
        // The header names the selected tab index, so the printed texts can be matched to the tab
        // that was on screen.
        StringBuilder texts = new StringBuilder("Tab " + main.getSelectedIndex() + " shows:");
        collectTexts(main.findViewById(R.id.fl_content), texts);
        System.out.println(texts);

        View decor = main.getWindow().getDecorView();
        // The size comes from the layout that visible() triggered; a zero width or height would
        // make createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException if that target directory does not exist.
        File png = new File("target/main.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Depth-first, pre-order walk that appends each visible non-empty TextView's text as "
     * [text]". Buttons count too, since they extend TextView. An INVISIBLE or GONE view cuts off
     * its whole subtree, so hidden children are never read. For two visible tabs the result is
     * "Tabs: [A] [B]".
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
