/*
 * Subscribes to two event classes, mixing getDefault and getInstance, so the test passes only if
 * both reach the same bus. It also checks that an event of one class never reaches the other
 * class's subscriber, and that a disposed subscriber gets nothing more.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.beldavio.mycommon.event.ModeSwitchEvent;
import com.beldavio.mycommon.event.RefreshDataEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The one event bus: a posted event reaches the subscribers of its class, and only while they subscribe. */
public class RxBusTest {

    @Test
    public void anEventReachesTheSubscribersOfItsClass() {
        List<Object> modeEvents = new ArrayList<>();
        List<Object> refreshEvents = new ArrayList<>();
        Disposable modes = RxBus.getDefault().toObservable(ModeSwitchEvent.class).subscribe(modeEvents::add);
        Disposable refreshes = RxBus.getInstance().toObservable(RefreshDataEvent.class).subscribe(refreshEvents::add);

        ModeSwitchEvent switched = new ModeSwitchEvent();
        RxBus.getInstance().post(switched);
        RxBus.getDefault().post(new RefreshDataEvent(1));
        // After this dispose, the second ModeSwitchEvent must not arrive, so modeEvents must hold
        // exactly the first instance.
        modes.dispose();
        RxBus.getDefault().post(new ModeSwitchEvent());

        assertEquals(List.of(switched), modeEvents);
        assertEquals(1, refreshEvents.size());
        refreshes.dispose();
    }
}
