/*
 * Supplies the SDK Config with a base URL from the hips.baseUrl system property or a local
 * default, a no-op logger, and an HTTP logging interceptor that logs nothing.
 */
package unnamed

import com.obdatra.sdk.core.internal.Config
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.NoOpLogger
import okhttp3.logging.HttpLoggingInterceptor

class HipsConfig : Config {

    /**
     * Built once, on the first read of httpLogger, and then shared by later reads.
     */
    private val httpLoggerLazy = lazy {
        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    /**
     * The property is read on each access, so one set later still takes effect; if it is unset,
     * loopback port 8089 is used.
     */
    override val baseUrl: String get() = System.getProperty("hips.baseUrl") ?: "http://127.0.0.1:8089/v2/"

    override val logger: Logger get() = NoOpLogger()

    override val httpLogger: HttpLoggingInterceptor by httpLoggerLazy
}
