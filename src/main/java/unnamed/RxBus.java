package unnamed;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** The app's one event bus: whatever is posted reaches every subscriber of its class. */
public final class RxBus {

    /** Marker of the events that travel on the bus. */
    public interface Event {
        int getTag();
    }

    private static final RxBus INSTANCE = new RxBus();

    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return subject.ofType(type);
    }
}
