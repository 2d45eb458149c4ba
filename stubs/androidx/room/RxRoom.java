// Stand-in for androidx.room:room-rxjava2's RxRoom (not served here): an Observable that runs a query now and again whenever its tables change.
package androidx.room;

import io.reactivex.Observable;
import java.util.Set;
import java.util.concurrent.Callable;

public final class RxRoom {
    private RxRoom() {}

    public static <T> Observable<T> createObservable(RoomDatabase database, boolean inTransaction, String[] tableNames, Callable<T> callable) {
        return Observable.<Object>create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override public void onInvalidated(Set<String> tables) { emitter.onNext(tables); }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
            emitter.onNext(tableNames);
        }).concatMap(trigger -> {
            T value = callable.call();
            return value == null ? Observable.<T>empty() : Observable.just(value);
        });
    }
}
