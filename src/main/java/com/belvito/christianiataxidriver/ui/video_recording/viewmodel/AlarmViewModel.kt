/*
 * Declares an empty class with no members or behavior.
 */
package com.belvito.christianiataxidriver.ui.video_recording.viewmodel

class AlarmViewModel
