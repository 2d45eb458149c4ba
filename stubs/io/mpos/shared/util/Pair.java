// GENERATED-STANDIN
// Stand-in for io.mpos.shared.util.Pair of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.util;


public class Pair<T, U> {
    private Object first;
    private Object second;
    public Object getFirst() {
        return first;
    }
    public Object getSecond() {
        return second;
    }
}
