// Stand-in for GoldenEye (co.infinum:goldeneye, not served by Maven Central): where it logs.
package co.infinum.goldeneye

interface Logger {
    fun log(message: String)
    fun log(t: Throwable)
}
