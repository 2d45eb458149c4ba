// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): the EMV and terminal tags the SDK reads and writes.
package com.obdatra.sdk.android.terminal.miura.tlv;

public enum Description {
    Command_Data(0xE0, false, true),
    Transaction_Approved(0xE1, false, true),
    Transaction_Declined(0xE2, false, true),
    Online_Authorisation_Required(0xE4, false, true),
    Application_Label(0x50, true, false),
    Cardholder_Name(0x5F20, true, false),
    Application_Identifier_AID_terminal(0x9F06, false, false),
    Application_Cryptogram(0x9F26, false, false),
    Terminal_Verification_Results(0x95, false, false),
    Transaction_Status_Information(0x9B, false, false),
    Time(0x9F21, false, false),
    Amount_Authorised_Numeric(0x9F02, false, false),
    Authorisation_Response_Code(0x8A, true, false),
    ICC_Masked_Track_2(0xDFAE22, true, false),
    Masked_Track_2(0xDFAE02, true, false),
    Unknown(0xDF00, false, false);

    public final int tag;
    public final boolean text;
    public final boolean constructed;

    Description(int tag, boolean text, boolean constructed) { this.tag = tag; this.text = text; this.constructed = constructed; }

    /** The tag's name, as the terminal's documentation spells it. */
    public String getDescription() { return name().replace('_', ' ').trim(); }

    public static Description of(int tag) {
        for (Description d : values()) if (d.tag == tag) return d;
        return Unknown;
    }
}
