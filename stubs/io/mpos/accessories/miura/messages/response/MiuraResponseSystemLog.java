// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.miura.messages.response.MiuraResponseSystemLog of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.messages.response;


public class MiuraResponseSystemLog extends MiuraResponse {
}
