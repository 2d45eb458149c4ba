// GENERATED-STANDIN
// Stand-in for io.mpos.core.storage.DataStorage of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.storage;


public class DataStorage {
}
