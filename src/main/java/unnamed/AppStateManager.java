package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.beldavio.base.base.BaseApplication;

/** App-wide state the route interceptor reads: the battery level, and the last guarded destination. */
public class AppStateManager {

    private static final AppStateManager INSTANCE = new AppStateManager();

    private Class<?> destination;

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    /** True when the battery is below 5 percent (the last battery broadcast says so). */
    public static boolean isLowBattery() {
        return isBatteryBelow(5);
    }

    public static boolean isBatteryBelow(int percent) {
        Context context = BaseApplication.getInstance();
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return false;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level >= 0 && scale > 0 && level * 100 / scale < percent;
    }

    public void saveDestination(Class<?> destination) {
        this.destination = destination;
    }
}
