// Stand-in for GoldenEye (co.infinum:goldeneye, not served by Maven Central): the camera that is open.
package co.infinum.goldeneye.config

class CameraConfig(info: CameraInfo) : CameraInfo by info
