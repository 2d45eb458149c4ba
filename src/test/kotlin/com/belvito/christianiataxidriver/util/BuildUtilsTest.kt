/*
 * Checks that BuildUtils takes the REST root, the site URL and the places key from system
 * properties when reading them, with local defaults when none are set. Each test changes the
 * properties, and @After restores what was there before.
 */
package com.belvito.christianiataxidriver.util

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class BuildUtilsTest {
    private val keys = listOf("dispatch.apiUrl", "dispatch.baseUrl", "places.apiKey")
    /**
     * Read when the test instance is built, before any test changes them; a null marks a property
     * that was absent.
     */
    private val saved = keys.associateWith { System.getProperty(it) }

    @After
    fun restore() {
        // Absent properties are cleared, since System.setProperty rejects a null value.
        saved.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
    }

    @Test
    fun withoutSettingsTheServerIsThisMachine() {
        keys.forEach { System.clearProperty(it) }
        // Default: the REST root is the site URL plus "api/", and the places key is empty.
        assertEquals("http://127.0.0.1:8088/api/", BuildUtils.getApiUrl())
        assertEquals("http://127.0.0.1:8088/", BuildUtils.baseUrl)
        assertEquals("", BuildUtils.getPlacesApiKey())
    }

    @Test
    fun settingsRedirectTheRestRootTheSiteAndAnalytics() {
        System.setProperty("dispatch.apiUrl", "http://127.0.0.1:9000/api/")
        System.setProperty("dispatch.baseUrl", "http://127.0.0.1:9000/")
        System.setProperty("places.apiKey", "k1")
        assertEquals("http://127.0.0.1:9000/api/", BuildUtils.apiUrl)
        assertEquals("http://127.0.0.1:9000/", BuildUtils.getBaseUrl())
        // The analytics base follows dispatch.baseUrl.
        assertEquals("http://127.0.0.1:9000/", BuildUtils.baseUrlForAnalytics)
        assertEquals("k1", BuildUtils.placesApiKey)
    }
}
