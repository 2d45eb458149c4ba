/*
 * Holds one process-wide mutable flag that marks a debug build.
 */
package io.mpos.shared.helper

object SdkBuildType {

    @JvmStatic
    var isDebugBuild = false

}
