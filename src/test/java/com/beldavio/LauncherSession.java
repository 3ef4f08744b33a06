/*
 * Runs the app under Robolectric as a single test method and drives it through a ScreenDriver from
 * commands on standard input. Media players get a length from lengthMs. An optional battery system
 * property is applied, the splash screen starts, and 2.5 s of clock time pass. Each command line
 * then goes to the driver, and the screen is printed after it. The loop ends on quit, at the end
 * of input, or once no screen is left.
 */
package com.beldavio;

import com.beldavio.main.ui.launch.SplashActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Not a test (no Test suffix): the app's session for the start command. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherSession {
    private static final String HELP = "commands: tap <id|text|page button> [n] | type <id> <text> | del <id> [times] | scroll [<id>] | pick <file>... | swipe <id> | rotate | battery <percent> | notifications on|off | back | wait <ms> | show | shot <file.png> | quit";

    /** The length of a WAV file the source names (its header's byte rate against its size); 3 s for anything else. */
    private static int lengthMs(DataSource source) {
        // DataSource keeps its source in a private field, so reflection reads it; only http URLs
        // ending in .wav are measured.
        try {
            Field uri = DataSource.class.getDeclaredField("dataSource");
            uri.setAccessible(true);
            String url = (String) uri.get(source);
            if (url != null && url.startsWith("http") && url.endsWith(".wav")) {
                URLConnection file = new URL(url).openConnection();
                // A canonical WAV header is 44 bytes, and its byte rate is the little-endian int
                // at offset 28.
                byte[] header = file.getInputStream().readNBytes(44);
                int byteRate = ByteBuffer.wrap(header, 28, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                // Example: 1,764,044 bytes at a byte rate of 176,400 gives 1,764,000 × 1000 /
                // 176,400 = 10,000 ms. A zero byte rate throws, and the catch falls back to 3000.
                return (int) ((file.getContentLengthLong() - 44) * 1000 / byteRate);
            }
        } catch (Exception e) {
            // Any read failure is printed and the length falls back to 3 s.
            System.out.println("(the device cannot read " + source + ": " + e + ")");
        }
        return 3000;
    }

    @Test
    public void run() throws Exception {
        // the device plays a WAV file for its length and any other media for three seconds, ready after 100 ms
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(lengthMs(source), 100));
        // Applied before the first screen starts, so the splash already sees the level.
        if (System.getProperty("battery") != null) battery(System.getProperty("battery"));
        ScreenDriver driver = new ScreenDriver();
        driver.start(SplashActivity.class);
        System.out.print(driver.describe());
        // Gives the splash screen's timers time to move on to the next screen.
        driver.settle(2500);
        System.out.print(driver.describe());
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            // The limit of 3 keeps the rest of the line in the third word, so "type name Ann Lee"
            // types "Ann Lee".
            String[] words = line.trim().split("\\s+", 3);
            String cmd = words[0];
            if (cmd.equals("quit")) break;
            boolean ok = true;
            switch (cmd) {
                // The key is everything after "tap ", so texts and page button labels with spaces
                // stay whole.
                case "tap": ok = words.length > 1 && tap(driver, line.trim().substring(4).trim()); break;
                case "type": ok = words.length > 2 && driver.type(words[1], words[2]); break;
                case "del": ok = words.length > 1 && driver.delete(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1); break;
                case "scroll": ok = driver.scroll(words.length > 1 ? words[1] : null); break;
                // Split without a limit, so each word after "pick" is one file.
                case "pick": ok = pick(driver, line.trim().split("\\s+")); break;
                case "back": driver.back(); break;
                case "swipe": ok = words.length > 1 && driver.swipe(words[1]); break;
                case "rotate": driver.rotate(); driver.settle(0); break;
                // Any line without "off" turns notifications on.
                case "notifications": org.robolectric.Shadows.shadowOf((android.app.NotificationManager) org.robolectric.RuntimeEnvironment.getApplication()
                        .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(!line.contains("off")); driver.settle(0); break;
                case "battery": ok = words.length > 1 && battery(words[1]); driver.settle(0); break;
                case "wait": driver.settle(words.length > 1 ? Long.parseLong(words[1]) : 1000); break;
                case "shot": driver.screenshot(new File(words.length > 1 ? words[1] : "screen.png")); break;
                // An empty line or "show" only reprints the screen.
                case "show": case "": break;
                default: ok = false; System.out.println(HELP);
            }
            if (!ok) System.out.println("(nothing done)");
            // a screen that closes may have asked the server for the next one
            for (int i = 0; i < 30 && driver.current() == null; i++) {
                Thread.sleep(100);
                driver.settle(0);
            }
            System.out.print(driver.describe());
            // An empty stack ends the session even when input remains.
            if (driver.current() == null) {
                System.out.println("(the app has closed)");
                break;
            }
        }
    }

    /** {@code tap <key>}, or {@code tap <key> <n>} for the n-th of several views matching the key. */
    /** The device's battery level in percent, as the battery broadcast tells it. */
    private static boolean battery(String percent) {
        // The scale is 100 so the level reads as a percent; being sticky, the broadcast also
        // reaches receivers registered later.
        org.robolectric.RuntimeEnvironment.getApplication().sendStickyBroadcast(new android.content.Intent(android.content.Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_LEVEL, Integer.parseInt(percent)).putExtra(android.os.BatteryManager.EXTRA_SCALE, 100));
        return true;
    }

    private static boolean tap(ScreenDriver driver, String key) {
        // The whole key is tried first, so a text ending in digits still matches itself. Only then
        // is the trailing number taken as n: "tap Next 2" tries "Next 2", then the second "Next".
        Matcher nth = Pattern.compile("(.+)\\s+(\\d+)").matcher(key);
        return driver.tap(key) || (nth.matches() && driver.tap(nth.group(1), Integer.parseInt(nth.group(2))));
    }

    /**
     * The first word is "pick" itself, so files start at index 1.
     */
    private static boolean pick(ScreenDriver driver, String[] words) {
        List<File> files = new ArrayList<>();
        for (int i = 1; i < words.length; i++) files.add(new File(words[i]));
        try {
            return driver.pick(files);
        } catch (IOException e) {
            System.out.println(e.getMessage());
            return false;
        }
    }
}
