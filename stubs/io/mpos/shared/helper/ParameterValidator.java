// GENERATED-STANDIN
// Stand-in for io.mpos.shared.helper.ParameterValidator of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.helper;

import io.mpos.transactionprovider.FilterParameters;
import java.util.List;

public class ParameterValidator {
    public static Object checkNull(Object p0, List<String> p1) {
        return null;
    }
    public static Object checkNullOrEmpty(List<String> p0, List<String> p1) {
        return null;
    }
}
