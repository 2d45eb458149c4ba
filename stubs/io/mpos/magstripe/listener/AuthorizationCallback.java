// GENERATED-STANDIN
// Stand-in for io.mpos.magstripe.listener.AuthorizationCallback of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.magstripe.listener;


public class AuthorizationCallback {
}
