/*
 * Declares a logger contract taking a level, tag, message and optional exception.
 */
package io.mpos.platform

interface MposLogger {
    fun log(level: Int, tag: String, msg: String, exception: Exception? = null)

    fun open()
    fun close()
}
