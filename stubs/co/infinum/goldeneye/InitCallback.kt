// Stand-in for GoldenEye (co.infinum:goldeneye, not served by Maven Central): told when a camera opens.
package co.infinum.goldeneye

import co.infinum.goldeneye.config.CameraConfig

abstract class InitCallback {
    open fun onActive() {}
    abstract fun onReady(config: CameraConfig)
    abstract fun onError(t: Throwable)
}
