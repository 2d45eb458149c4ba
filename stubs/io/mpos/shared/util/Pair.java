// Stand-in for io.mpos.shared.util.Pair of the card-payment SDK core (not in the sources): two values.
package io.mpos.shared.util;

public class Pair<T, U> {
    private final T first;
    private final U second;
    public Pair(T first, U second) {
        this.first = first;
        this.second = second;
    }
    public T getFirst() {
        return first;
    }
    public U getSecond() {
        return second;
    }
}
