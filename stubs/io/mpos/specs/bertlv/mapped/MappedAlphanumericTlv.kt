// Stand-in for io.mpos.specs.bertlv.mapped.MappedAlphanumericTlv of the card-payment SDK core (not in the sources): a data object
// with a known tag, an alphanumeric value and a description.
package io.mpos.specs.bertlv.mapped

import io.mpos.specs.bertlv.PrimitiveTlv

abstract class MappedAlphanumericTlv(tag: ByteArray, value: ByteArray) : PrimitiveTlv(tag, value) {
    abstract val description: String
}
