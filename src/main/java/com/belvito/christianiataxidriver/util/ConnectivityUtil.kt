/*
 * Checks network reachability in two ways: by asking the Android ConnectivityManager
 * synchronously, or by sending a single ping on its own thread wrapped in an RxJava Single.
 * startInternetConnectivityCheck resubscribes that Single for as long as the process lives and
 * posts IsInternetAvailable events on the default EventBus. It holds back a loss report until
 * thirty seconds pass without a successful ping. checkNetworkAvailability runs the ping only once.
 * The state shared between calls is lastInternetConnectedTime, which the repeating check both
 * writes and reads, plus a flag stored through setInternetHot.
 */
package com.belvito.christianiataxidriver.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.belvito.christianiataxidriver.DriverApplication
import com.belvito.christianiataxidriver.models.general_event_bus_args_models.IsInternetAvailable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ConnectivityUtil {
    companion object {
        /**
         * Nothing in this class acts on this flag; it starts true and changes only through
         * setInternetHot.
         */
        private var isInternetHot: Boolean = true
        /**
         * Set when the companion first loads, so the thirty-second grace period for reporting a
         * loss also covers the time before the first successful ping.
         */
        private var lastInternetConnectedTime = System.currentTimeMillis()

        fun isInternetHot(): Boolean {
            return isInternetHot
        }

        fun setInternetHot(isHot: Boolean) {
            isInternetHot = isHot
        }

        @get:JvmName("isConnectedValue")
        val isConnected: Boolean get() = isConnected()

        @get:JvmName("isNetworkAvailableValue")
        val isNetworkAvailable: Boolean get() = isNetworkAvailable()

        /**
         * Uses the older NetworkInfo query, which is true when an active network exists and
         * reports itself connected; that says nothing about whether the internet is reachable, and
         * any exception yields false.
         */
        fun isConnected(): Boolean {
            var connected = false
            try {
                val cm = DriverApplication.getInstance().applicationContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val nInfo = cm.activeNetworkInfo
                connected = nInfo != null && nInfo.isConnected
                return connected
            } catch (e: Exception) {
            }


            return connected
        }

        fun isNetworkAvailable(): Boolean {
            var isNetworkAvailable = false
            try {
                // From API 23 the active network must carry NET_CAPABILITY_VALIDATED, and a null
                // capabilities result compares unequal to true, giving false; older versions and
                // any exception fall back to isConnected.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val connectivityManager = DriverApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    isNetworkAvailable = connectivityManager
                            .getNetworkCapabilities(connectivityManager.activeNetwork)
                            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
                } else {
                    isNetworkAvailable = ConnectivityUtil.isConnected()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                isNetworkAvailable = ConnectivityUtil.isConnected()
            }

            return isNetworkAvailable
        }


        /**
         * pings the Google web services' host (BuildUtils.googleMapsBaseUrl) to learn whether it is available
         */
        private fun isInternetAvailable(): Single<Boolean> {
            // Each subscription starts a fresh thread that blocks in waitFor until ping exits.
            // Exit code 0 emits true, any other code emits false, and a failure to parse the URL
            // or start the process becomes an error. subscribeOn only moves the thread start; the
            // ping itself runs on the new thread.
            return Single.create { emitter ->
                Thread({
                    try {
                        try {
                            val process = Runtime.getRuntime().exec("ping -c 1 " + java.net.URI(BuildUtils.googleMapsBaseUrl).host)
                            try {
                                emitter.onSuccess(process.waitFor() == 0)
                            } finally {
                                process.destroy()
                            }
                        } catch (e: Exception) {
                            emitter.onError(e)
                        }

                    } catch (e: Exception) {
                    }
                }).start()
            }
        }



        fun startInternetConnectivityCheck() {
            try {
                // onErrorReturn turns a failed ping into false so repeat keeps resubscribing, and
                // each round waits two seconds after its result before the next ping. The returned
                // Disposable is not kept, so the loop runs until the process ends, and each call
                // starts another loop.
                isInternetAvailable()
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn { e ->
                        Timber.e("Something went wrong with internet $e")
                        false
                    }
                    .delay(2, TimeUnit.SECONDS)
                    .repeat()
                    .doOnError { e-> Timber.e("Something went wrong with internet $e") }
                    .subscribe({ aBoolean ->
                        if (aBoolean == true) {
                            // Every success is posted, not only changes. With the last success at
                            // 0 s, failures at 10 s and 20 s stay silent, while a failure at 32 s
                            // and every later one is posted.
                            lastInternetConnectedTime = System.currentTimeMillis()
                            EventBus.getDefault().post(IsInternetAvailable(aBoolean))
                        } else if (lastInternetConnectedTime> 0L) {
                            // report the loss only after 30 seconds without a successful ping
                            if (System.currentTimeMillis() - lastInternetConnectedTime > 30000L) {
                                EventBus.getDefault().post(IsInternetAvailable(aBoolean))
                            }
                        }
                    }, {e-> Timber.e("Problem with internet")})
            } catch (e: IllegalStateException) {

            } catch (e: Exception) {
            }

        }


        fun checkNetworkAvailability() {
            try {
                // Runs one ping and posts its result two seconds later; an error is posted as
                // false, so listeners get an answer either way.
                isInternetAvailable()
                        .subscribeOn(Schedulers.io())
                        .delay(2, TimeUnit.SECONDS)
                        .doOnError { e->
                            Timber.e("Something went wrong with internet $e")
                    }
                        .subscribe({ aBoolean ->

                            EventBus.getDefault().post(IsInternetAvailable(aBoolean))

                    }, {e-> EventBus.getDefault().post(IsInternetAvailable(false))
                        Timber.e("Problem with internet")
                    }
                )

            } catch (e: IllegalStateException) {

            } catch (e: Exception) {

            }

        }
    }
}
