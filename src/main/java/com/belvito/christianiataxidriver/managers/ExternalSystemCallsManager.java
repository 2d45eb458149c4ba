/*
 * Declares a BaseManager subclass with no endpoints and only an empty constructor.
 */
package com.belvito.christianiataxidriver.managers;

public class ExternalSystemCallsManager extends BaseManager {

    public ExternalSystemCallsManager() {

    }

}
