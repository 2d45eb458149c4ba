// Stand-in for io.mpos.shared.helper.ParameterValidator of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.helper;

import io.mpos.transactionprovider.FilterParameters;
import java.util.List;

public class ParameterValidator {
    public static Object checkNull(Object values, List<String> names) {
        return null;
    }
    public static Object checkNullOrEmpty(List<String> values, List<String> names) {
        return null;
    }
}
