// Stand-in for androidx.lifecycle:lifecycle-reactivestreams (not served here): a LiveData that follows a Publisher while it is active.
package androidx.lifecycle;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import java.util.concurrent.atomic.AtomicReference;

public final class LiveDataReactiveStreams {
    private LiveDataReactiveStreams() {}

    public static <T> LiveData<T> fromPublisher(Publisher<T> publisher) {
        return new MutableLiveData<T>() {
            final AtomicReference<Subscription> subscription = new AtomicReference<>();

            @Override protected void onActive() {
                publisher.subscribe(new Subscriber<T>() {
                    @Override public void onSubscribe(Subscription s) {
                        if (subscription.compareAndSet(null, s)) s.request(Long.MAX_VALUE); else s.cancel();
                    }
                    @Override public void onNext(T t) { postValue(t); }
                    @Override public void onError(Throwable t) { throw new RuntimeException("LiveData does not handle errors", t); }
                    @Override public void onComplete() { }
                });
            }

            @Override protected void onInactive() {
                Subscription s = subscription.getAndSet(null);
                if (s != null) s.cancel();
            }
        };
    }
}
