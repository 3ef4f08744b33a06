package com.beldavio;

import static org.robolectric.Shadows.shadowOf;

import com.alibaba.android.arouter.thread.DefaultPoolExecutor;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import java.util.concurrent.ThreadPoolExecutor;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import androidx.test.platform.app.InstrumentationRegistry;

import okhttp3.Dispatcher;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import unnamed.HttpClient2;

/**
 * The device's part: starts the screens the app asks for and hands their results back, answers permission
 * requests (Allow), gallery picks and camera shots, loads the app's web pages, lets time pass, shows what is on
 * screen and passes taps, typing, scrolls and back on. Used by the start command and by the tests.
 */
public class ScreenDriver {
    private static final Pattern BUTTON = Pattern.compile("<button([^>]*)>(.*?)</button>", Pattern.DOTALL);
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')");
    private static final Pattern ROUTE = Pattern.compile("<body[^>]*data-route=\"([^\"]*)\"");
    private static final String ASSETS = "file:///android_asset/";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Each open screen's start: its result goes back to the screen that started it. */
    private final Map<Activity, Started> starts = new HashMap<>();
    private final Set<ShadowActivity.PermissionsRequest> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    /** Each web view's last load the device has reported finished. */
    private final Map<WebView, String> loads = new WeakHashMap<>();
    /** A gallery pick or camera shot the app waits for; {@link #pick} answers it. */
    private Started pendingPick;
    /** The last start for another app (an installer, the system settings), printed once with the screen. */
    private Intent sentOut;
    private int picked;
    private int pageCallbacks;
    private Toast lastToast;

    /** An intent, the screen on top when it was started and its request code (-1: not for a result). */
    private static final class Started {
        final Activity caller;
        final Intent intent;
        final int requestCode;

        Started(Activity caller, Intent intent) {
            this.caller = caller;
            this.intent = intent;
            this.requestCode = requestCode(intent);
        }

        /** Hands a result to the caller's (or its fragment's) onActivityResult, if it asked for one. */
        void result(int resultCode, Intent data) {
            if (caller != null && !caller.isDestroyed() && requestCode >= 0) {
                shadowOf(caller).receiveResult(intent, resultCode, data);
            }
        }

        /** Hands the result the closed screen set to the caller. */
        void resultOf(Activity closed) {
            result(shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        }
    }

    public Activity start(Class<? extends Activity> screen) {
        launch(new Started(null, new Intent(app, screen)));
        settle(0);
        return current();
    }

    /**
     * Lets ms of clock time pass, in steps, opening the screens started meanwhile, closing finished ones,
     * answering permission requests and loading web pages.
     */
    public void settle(long ms) {
        long step = 100;
        for (long t = 0; t <= ms; t += step) {
            boolean busy = true;
            for (int i = 0; i < 5 || (busy && i < 50); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                busy = sleep();
                openStarted();
                closeFinished();
                answerPermissions();
                loadPages();
            }
            if (t + step <= ms) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
        }
    }

    /**
     * Waits a moment, and as long as ARouter's pool still runs an interceptor (navigation waits for it) or the
     * app's HTTP calls are in flight; returns whether it had to wait for them.
     */
    private static boolean sleep() {
        ThreadPoolExecutor pool = DefaultPoolExecutor.getInstance();
        Dispatcher http = HttpClient2.getInstance().getOkHttpClient().dispatcher();
        boolean busy = false;
        try {
            for (int waited = 0; waited == 0 || (waited < 5000 && busy); waited += 5) {
                Thread.sleep(5);
                busy = pool.getActiveCount() + pool.getQueue().size() + http.runningCallsCount() + http.queuedCallsCount() > 0;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return busy || !shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** The request code an intent was started with (-1: not for a result), as the instrumentation noted it. */
    private static int requestCode(Intent intent) {
        try {
            Object instrumentation = Shadow.extract(InstrumentationRegistry.getInstrumentation());
            Method find = ShadowInstrumentation.class.getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
            find.setAccessible(true);
            Object target = find.invoke(instrumentation, intent);
            Field code = target.getClass().getDeclaredField("requestCode");
            code.setAccessible(true);
            return code.getInt(target);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return -1;
        }
    }

    private void openStarted() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            Started started = new Started(current(), intent);
            if (intent.getComponent() != null) {
                launch(started);
            } else if (Intent.ACTION_GET_CONTENT.equals(intent.getAction()) || MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
                pendingPick = started;
            } else {
                sentOut = intent;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Started started) {
        Intent intent = started.intent;
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> old : stack) old.get().finish();
            }
            int open = reused(cls, intent);
            if (open >= 0) {
                bringToTop(open, intent);
                return;
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).create();
            if (c.get().isFinishing()) {
                // Finished in onCreate: Android skips start and resume and destroys it.
                c.destroy();
                started.resultOf(c.get());
                if (!stack.isEmpty()) stack.get(stack.size() - 1).resume();
                return;
            }
            c.start().postCreate(null).resume().visible();
            if (!stack.isEmpty()) stack.get(stack.size() - 1).stop();
            stack.add(c);
            starts.put(c.get(), started);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The open screen a singleTask start (or a singleTop one of the screen on top) goes to, or -1 for a new one. */
    private int reused(Class<? extends Activity> cls, Intent intent) {
        int mode;
        try {
            mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().getClass() == cls && !stack.get(i).get().isFinishing()) {
                boolean single = mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_TOP && i == stack.size() - 1;
                return single ? i : -1;
            }
        }
        return -1;
    }

    /** As Android does for a reused screen: the screens above it close, it gets onNewIntent and comes back. */
    private void bringToTop(int open, Intent intent) {
        ActivityController<? extends Activity> c = stack.get(open);
        boolean wasTop = open == stack.size() - 1;
        for (int i = stack.size() - 1; i > open; i--) {
            ActivityController<? extends Activity> above = stack.remove(i);
            above.get().finish();
            above.pause().stop().destroy();
            Started started = starts.remove(above.get());
            if (started != null) started.resultOf(above.get());
        }
        c.newIntent(intent);
        if (!wasTop) c.restart();
        c.resume();
    }

    private void closeFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                boolean top = i == stack.size() - 1;
                stack.remove(i);
                c.pause().stop().destroy();
                ActivityController<? extends Activity> below = top && !stack.isEmpty() ? stack.get(stack.size() - 1) : null;
                if (below != null) below.restart();
                Started started = starts.remove(c.get());
                if (started != null) started.resultOf(c.get());
                if (below != null) below.resume();
            }
        }
    }

    /** Answers each permission request as a user tapping Allow: the permissions the manifest declares are granted. */
    private void answerPermissions() {
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            ShadowActivity.PermissionsRequest request = shadowOf(c.get()).getLastRequestedPermission();
            if (request == null || !answered.add(request)) continue;
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                if (declared(request.requestedPermissions[i])) shadowOf(app).grantPermissions(request.requestedPermissions[i]);
                else results[i] = PackageManager.PERMISSION_DENIED;
            }
            c.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    private boolean declared(String permission) {
        try {
            String[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return declared != null && Arrays.asList(declared).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * No JavaScript runs here: for each new load of a web view the device reports the page finished (the
     * bundled page's script sets its route as the hash) and sends the start messages the page's script sends.
     */
    private void loadPages() {
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            List<View> views = new ArrayList<>();
            collect(c.get().getWindow().getDecorView(), views, false);
            for (View v : views) {
                if (!(v instanceof WebView)) continue;
                WebView web = (WebView) v;
                String url = shadowOf(web).getLastLoadedUrl();
                String load = url + " " + shadowOf(web).getReloadInvocations();
                if (url == null || load.equals(loads.put(web, load))) continue;
                String page = pageSource(web);
                Matcher route = ROUTE.matcher(page);
                String finished = url.contains("#") || !route.find() ? url : url + "#" + route.group(1);
                if (!finished.equals(web.getUrl())) shadowOf(web).pushEntryToHistory(finished);
                WebViewClient client = shadowOf(web).getWebViewClient();
                if (client != null) {
                    client.onPageStarted(web, url, null);
                    client.onPageFinished(web, finished);
                }
                if (page.isEmpty() || !(web instanceof BridgeWebView)) continue;
                for (String handler : new String[] {"getToken", "getDomainName", "getFontMode", "showHomeTheBoot"}) {
                    pageSends(web, handler, "");
                }
                interact(web, "webLoadingCompleted", "");
            }
        }
    }

    /** The bundled page a web view shows (an asset), or "" for any other page. */
    private String pageSource(WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        if (url == null || !url.startsWith(ASSETS)) return "";
        try (InputStream in = app.getAssets().open(url.substring(ASSETS.length()).split("[#?]")[0])) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** A page from a server (e.g. the agreement texts): its text as the web view shows it, at most 300 characters. */
    private static String pageText(WebView web) {
        String url = web.getUrl();
        if (url == null || !url.startsWith("http")) return "";
        try (InputStream in = new java.net.URL(url).openStream()) {
            String text = Html.fromHtml(new String(in.readAllBytes(), StandardCharsets.UTF_8), Html.FROM_HTML_MODE_LEGACY).toString().trim();
            return text.length() > 300 ? text.substring(0, 300) + "…" : text;
        } catch (IOException e) {
            return "(not loaded: " + e + ")";
        }
    }

    /** The page's controls, each {label, type, data}: its {@code <button data-type data-data>}s. */
    private List<String[]> pageControls(WebView web) {
        List<String[]> controls = new ArrayList<>();
        Matcher button = BUTTON.matcher(pageSource(web));
        while (button.find()) {
            Map<String, String> attributes = new HashMap<>();
            Matcher a = ATTRIBUTE.matcher(button.group(1));
            while (a.find()) attributes.put(a.group(1), Html.fromHtml(a.group(2) != null ? a.group(2) : a.group(3), Html.FROM_HTML_MODE_LEGACY).toString());
            if (attributes.containsKey("data-type")) {
                String label = Html.fromHtml(button.group(2), Html.FROM_HTML_MODE_LEGACY).toString().trim();
                controls.add(new String[] {label, attributes.get("data-type"), attributes.getOrDefault("data-data", "")});
            }
        }
        return controls;
    }

    /** Sends what the page's script sends for a control: nativeInteraction with {type, data}. */
    private void interact(WebView web, String type, String data) {
        Object value = data;
        try {
            JSONTokener json = new JSONTokener(data.trim());
            Object parsed = json.nextValue();
            if (!json.more()) value = parsed;
        } catch (JSONException e) {
            // a plain string
        }
        try {
            pageSends(web, "nativeInteraction", new JSONObject().put("type", type).put("data", value).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A message from the page's side of the bridge, through its BridgeNative interface. */
    private void pageSends(WebView web, String handler, String data) {
        try {
            String message = new JSONObject().put("handlerName", handler).put("data", data)
                    .put("callbackId", "cb_" + (++pageCallbacks) + "_" + System.currentTimeMillis()).toString();
            ((BridgeWebView.PageInterface) shadowOf(web).getJavascriptInterface("BridgeNative")).send(message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen on top, or null once the app has closed them all. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The last dialog shown that is still up on the screen on top (one a screen below shows only when it is back). */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            Context owner = d.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (d.isShowing() && (!(owner instanceof Activity) || owner == current())) return d;
        }
        return null;
    }

    private View root() {
        Dialog d = dialog();
        if (d != null) return d.getWindow().getDecorView();
        return current() == null ? null : current().getWindow().getDecorView();
    }

    /** Whether the view can be seen: visible, and not one of a pager's other pages. */
    private static boolean shown(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v.getParent() instanceof ViewPager && !((ViewPager.LayoutParams) v.getLayoutParams()).isDecor) {
            try {
                Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
                position.setAccessible(true);
                return position.getInt(v.getLayoutParams()) == ((ViewPager) v.getParent()).getCurrentItem();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (v.getParent() instanceof RecyclerView && v.getParent().getParent() instanceof ViewPager2) {
            return ((RecyclerView) v.getParent()).getChildAdapterPosition(v) == ((ViewPager2) v.getParent().getParent()).getCurrentItem();
        }
        return true;
    }

    /** The visible views with an id or a text, one a line; checkable ones with their state, pages with their controls. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append("screen: ").append(current() == null ? "(none)" : current().getClass().getSimpleName());
        if (dialog() != null) sb.append(" + dialog");
        sb.append('\n');
        if (root() != null) describe(root(), sb, "  ");
        if (pendingPick != null) sb.append("  waiting for ").append(MediaStore.ACTION_IMAGE_CAPTURE.equals(pendingPick.intent.getAction()) ? "a photo" : "picked images").append(": pick <file>...\n");
        if (sentOut != null) {
            sb.append("  sent to another app: ").append(sentOut.getAction()).append(' ').append(sentOut.getData());
            if (sentOut.getType() != null) sb.append(" (").append(sentOut.getType()).append(')');
            sb.append('\n');
            sentOut = null;
        }
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            sb.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return sb.toString();
    }

    private void describe(View v, StringBuilder sb, String indent) {
        if (!shown(v)) return;
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        String nextIndent = indent;
        if (id != null || !text.isEmpty() || v instanceof Checkable) {
            sb.append(indent).append(v.getClass().getSimpleName());
            if (id != null) sb.append(" #").append(id);
            if (!text.isEmpty()) sb.append(" \"").append(text).append('"');
            if (v instanceof Checkable) sb.append(((Checkable) v).isChecked() ? " [on]" : " [off]");
            sb.append('\n');
            nextIndent = indent + "  ";
        }
        if (v instanceof WebView) {
            sb.append(indent).append("page ").append(((WebView) v).getUrl()).append('\n');
            for (String[] control : pageControls((WebView) v)) {
                sb.append(indent).append("  page button \"").append(control[0]).append("\" (").append(control[1]).append(")\n");
            }
            String served = pageText((WebView) v);
            if (!served.isEmpty()) sb.append(indent).append("  page text: ").append(served).append('\n');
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

    /** Adds the view and those under it that can be seen (all of them, if not onlyShown) in screen order. */
    private static void collect(View v, List<View> out, boolean onlyShown) {
        if (onlyShown && !shown(v)) return;
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out, onlyShown);
        }
    }

    /** The visible views whose id name or text is the key. */
    public List<View> findAll(String key) {
        List<View> views = new ArrayList<>();
        List<View> found = new ArrayList<>();
        if (root() != null) collect(root(), views, true);
        for (View v : views) {
            if (key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))) found.add(v);
        }
        return found;
    }

    /** The first visible view whose id name or text is the key. */
    public View find(String key) {
        List<View> found = findAll(key);
        return found.isEmpty() ? null : found.get(0);
    }

    public boolean tap(String key) {
        return tap(key, 1);
    }

    /**
     * Taps the n-th visible view matching the key (else a control of the page shown) as a finger does: the
     * touch goes to the view or its nearest ancestor taking taps (a list's row), and a disabled one ignores it.
     * A person's taps are apart in time: the clock moves on before each one.
     */
    public boolean tap(String key, int n) {
        List<View> found = findAll(key);
        if (found.size() < n) return n == 1 && tapPageControl(key);
        settle(600);
        boolean taken = touch(found.get(n - 1));
        settle(0);
        return taken;
    }

    private static boolean touch(View v) {
        for (View t = v; t != null; t = t.getParent() instanceof View ? (View) t.getParent() : null) {
            if (t.isClickable()) {
                if (t.isEnabled()) t.performClick();
                return t.isEnabled();
            }
            if (t.getParent() instanceof AbsListView) {
                AbsListView list = (AbsListView) t.getParent();
                int position = list.getPositionForView(t);
                return list.performItemClick(t, position, list.getItemIdAtPosition(position));
            }
        }
        if (v.isEnabled()) v.performClick();
        return v.isEnabled();
    }

    private boolean tapPageControl(String key) {
        if (root() == null) return false;
        List<View> views = new ArrayList<>();
        collect(root(), views, true);
        for (View v : views) {
            if (!(v instanceof WebView)) continue;
            for (String[] control : pageControls((WebView) v)) {
                if (key.equals(control[0]) || key.equals(control[1])) {
                    settle(600);
                    interact((WebView) v, control[1], control[2]);
                    settle(0);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Answers the gallery pick or camera shot the app waits for with image files, as the system's picker does:
     * the camera hands back the picture as "data"; the gallery hands back content URIs (several in ClipData).
     */
    public boolean pick(List<File> files) throws IOException {
        if (pendingPick == null || files.isEmpty()) return false;
        Intent data = new Intent();
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(pendingPick.intent.getAction())) {
            byte[] bytes = Files.readAllBytes(files.get(0).toPath());
            Bitmap photo = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (photo == null) return false;
            data.putExtra("data", photo);
        } else {
            boolean several = files.size() > 1 && pendingPick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            for (File file : several ? files : files.subList(0, 1)) {
                byte[] bytes = Files.readAllBytes(file.toPath());
                Uri uri = Uri.parse("content://media/external/images/media/" + (++picked));
                shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
                if (!several) data.setData(uri);
                else if (data.getClipData() == null) data.setClipData(ClipData.newRawUri(null, uri));
                else data.getClipData().addItem(new ClipData.Item(uri));
            }
        }
        Started pick = pendingPick;
        pendingPick = null;
        pick.result(Activity.RESULT_OK, data);
        settle(0);
        return true;
    }

    /** Scrolls the list (the first shown one, or the one with the id) to its end; a load-more then asks for more. */
    public boolean scroll(String key) {
        if (root() == null) return false;
        List<View> views = new ArrayList<>();
        collect(root(), views, true);
        for (View v : views) {
            if (v instanceof RecyclerView && (key == null || key.equals(idName(v))) && ((RecyclerView) v).getAdapter() != null) {
                RecyclerView list = (RecyclerView) v;
                list.scrollToPosition(Math.max(0, list.getAdapter().getItemCount() - 1));
                settle(0);
                return true;
            }
        }
        return false;
    }

    public boolean type(String key, String text) {
        View v = find(key);
        if (!(v instanceof EditText)) return false;
        ((EditText) v).setText(text);
        ((EditText) v).setSelection(((EditText) v).length());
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

    /** Presses back: it leaves the gallery or camera the app opened, else the BACK key goes to the window on top (a dialog's or the screen's). */
    public void back() {
        View window = root();
        if (pendingPick != null) {
            Started pick = pendingPick;
            pendingPick = null;
            pick.result(Activity.RESULT_CANCELED, null);
        } else if (window != null) {
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle(0);
    }

    /** Drags a finger from right to left across the view (id or text), as a swipe to the next page does. */
    public boolean swipe(String key) {
        View v = find(key);
        if (v == null) return false;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(down, down + 20 * i, action, at[0] + v.getWidth() * (0.9f - 0.08f * i), at[1] + v.getHeight() / 2f, 0);
            root().dispatchTouchEvent(e);
            e.recycle();
        }
        settle(0);
        return true;
    }

    /**
     * Turns the device: as on a configuration change, the screen on top is made again from its saved state, and
     * what it waits for (a gallery pick, a screen's result) goes to the new one. The caller lets time pass after.
     */
    public void rotate() {
        ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
        Activity old = c.get();
        c.recreate();
        Started started = starts.remove(old);
        if (started != null) starts.put(c.get(), started);
        if (pendingPick != null && pendingPick.caller == old) pendingPick = new Started(c.get(), pendingPick.intent);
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
