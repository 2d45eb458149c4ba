// Stand-in for GoldenEye (co.infinum:goldeneye, not served by Maven Central): a camera of the device.
package co.infinum.goldeneye.config

interface CameraInfo {
    val id: String
    val facing: Facing
}

enum class Facing { BACK, FRONT, EXTERNAL }
