/*
 * Process-wide holders for the session-timeout and end-of-session callbacks; both fields are
 * public and static, and they stay null until something assigns them.
 */
package com.lordevia.ezcorelib.eezee.links;

import com.lordevia.ezcorelib.eezee.interfaces.GoToLoginCallbacks;
import com.lordevia.ezcorelib.eezee.interfaces.SessionTimeOutCallbacks;

public class StaticLinks {
    public static SessionTimeOutCallbacks sTimeOutCallbacks;
    public static GoToLoginCallbacks sGoToLoginCallbacks;
}
