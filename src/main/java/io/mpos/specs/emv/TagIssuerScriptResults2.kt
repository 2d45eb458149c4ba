package io.mpos.specs.emv

import io.mpos.specs.bertlv.PrimitiveTlv
import io.mpos.specs.bertlv.mapped.MappedAlphanumericTlv
import io.mpos.specs.helper.ByteHelper

/**
 * This class defines a TLV that holds the results of the issuer scripts run after Generate AC.
 */
class TagIssuerScriptResults2 : MappedAlphanumericTlv {

    override val description: String
        get() = "Results of issuer scripts run after Generate AC"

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
         * Tag of [TagIssuerScriptResults2].
         */
        const val TAG = 0xDFE072
        // The constructors never use this tag, so a PrimitiveTlv read under it keeps its value but
        // takes TAG_BYTES.
        const val VIPA_TAG = 0xDFDF2A
        val TAG_BYTES: ByteArray = ByteHelper.intToStrippedByteArray(TAG)
        // Java sees this as a static field, unlike TAG_BYTES, which needs
        // Companion.getTAG_BYTES().
        @JvmField
        val VIPA_TAG_BYTES: ByteArray = ByteHelper.intToStrippedByteArray(VIPA_TAG)
    }

}
