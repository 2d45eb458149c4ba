package io.mpos.specs.emv

import io.mpos.specs.bertlv.PrimitiveTlv
import io.mpos.specs.bertlv.mapped.MappedAlphanumericTlv
import io.mpos.specs.helper.ByteHelper

/**
 * This class defines a TLV that holds the results of the issuer scripts run before Generate AC.
 */
class TagIssuerScriptResults1 : MappedAlphanumericTlv {

    override val description: String
        get() = "Results of issuer scripts run before Generate AC"

    /**
     * Creates a new instance of this class with the given [tlv]'s value.
     * @param tlv The parsed TLV
     */
    constructor(tlv: PrimitiveTlv) : this(value = tlv.value)

    /**
     * Initialize the class with a byte array value.
     * @param value The raw value of the tag.
     */
    constructor(value: ByteArray) : super(TAG_BYTES, value)


    companion object {
        /**
         * Tag of [TagIssuerScriptResults1].
         */
        const val TAG = 0xDFE071
        // Both constructors tag the value with TAG_BYTES, so a value parsed under VIPA_TAG is
        // stored under TAG instead.
        const val VIPA_TAG = 0xDFDF29
        val TAG_BYTES: ByteArray = ByteHelper.intToStrippedByteArray(TAG)
        // Java sees this as a static field, while TAG_BYTES is reached through the companion
        // getter.
        @JvmField
        val VIPA_TAG_BYTES: ByteArray = ByteHelper.intToStrippedByteArray(VIPA_TAG)
    }

}
