package com.beldavio;

import static org.robolectric.Shadows.shadowOf;

import com.alibaba.android.arouter.thread.DefaultPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The device's part: starts the screens the app asks for, lets time pass, shows what is on screen and
 * passes taps, typing and back on. Used by the start command and by the tests.
 */
public class ScreenDriver {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private Toast lastToast;

    public Activity start(Class<? extends Activity> screen) {
        launch(new Intent(app, screen));
        settle(0);
        return current();
    }

    /** Lets ms of clock time pass, in steps, opening the screens started meanwhile and closing finished ones. */
    public void settle(long ms) {
        long step = 100;
        for (long t = 0; t <= ms; t += step) {
            for (int i = 0; i < 5; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                sleep();
                openStarted();
                closeFinished();
            }
            if (t + step <= ms) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
        }
    }

    /** Waits a moment, and as long as ARouter's pool still runs an interceptor (navigation waits for it). */
    private static void sleep() {
        ThreadPoolExecutor pool = DefaultPoolExecutor.getInstance();
        try {
            for (int waited = 0; waited == 0 || (waited < 2000 && pool.getActiveCount() + pool.getQueue().size() > 0); waited += 5) {
                Thread.sleep(5);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void openStarted() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) launch(intent);
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> old : stack) old.get().finish();
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).create();
            if (c.get().isFinishing()) {
                // Finished in onCreate: Android skips start and resume and destroys it.
                c.destroy();
                if (!stack.isEmpty()) stack.get(stack.size() - 1).resume();
                return;
            }
            c.start().postCreate(null).resume().visible();
            if (!stack.isEmpty()) stack.get(stack.size() - 1).stop();
            stack.add(c);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void closeFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                boolean top = i == stack.size() - 1;
                stack.remove(i);
                c.pause().stop().destroy();
                if (top && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
            }
        }
    }

    /** The screen on top, or null once the app has closed them all. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private View root() {
        Dialog d = dialog();
        if (d != null) return d.getWindow().getDecorView();
        return current() == null ? null : current().getWindow().getDecorView();
    }

    /** The visible views with an id or a text, one a line. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append("screen: ").append(current() == null ? "(none)" : current().getClass().getSimpleName());
        if (dialog() != null) sb.append(" + dialog");
        sb.append('\n');
        if (root() != null) describe(root(), sb, "  ");
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            sb.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return sb.toString();
    }

    private void describe(View v, StringBuilder sb, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        String nextIndent = indent;
        if (id != null || !text.isEmpty()) {
            sb.append(indent).append(v.getClass().getSimpleName());
            if (id != null) sb.append(" #").append(id);
            if (!text.isEmpty()) sb.append(" \"").append(text).append('"');
            sb.append('\n');
            nextIndent = indent + "  ";
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) describe(g.getChildAt(i), sb, nextIndent);
        }
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() < 0x7f000000) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The visible view whose id name or text is the key. */
    public View find(String key) {
        return root() == null ? null : find(root(), key);
    }

    private View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A person's taps are apart in time: the clock moves on before each one. */
    public boolean tap(String key) {
        View v = find(key);
        if (v == null) return false;
        settle(600);
        v.performClick();
        settle(0);
        return true;
    }

    public boolean type(String key, String text) {
        View v = find(key);
        if (!(v instanceof EditText)) return false;
        ((EditText) v).setText(text);
        settle(0);
        return true;
    }

    /** Presses the delete key n times on the view. */
    public boolean delete(String key, int times) {
        View v = find(key);
        if (v == null) return false;
        for (int i = 0; i < times; i++) {
            v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
        settle(0);
        return true;
    }

    public void back() {
        Dialog d = dialog();
        if (d != null) d.onBackPressed();
        else if (current() != null) current().onBackPressed();
        settle(0);
    }

    public void screenshot(File file) throws IOException {
        View v = root();
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
