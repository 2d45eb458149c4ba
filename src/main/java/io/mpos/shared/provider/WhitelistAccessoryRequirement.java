/*
 * Value object describing one whitelisted accessory requirement: a name and version plus data,
 * signature, MD5 and SHA-256 values, all set through constructors or setters. Equality and hashing
 * cover all six fields and compare byte arrays by content.
 */
package io.mpos.shared.provider;

import java.util.Arrays;

public class WhitelistAccessoryRequirement {

    private String name;

    private String version;

    private byte[] data;

    private byte[] signature;

    private String md5;

    private String sha256;

    public WhitelistAccessoryRequirement() {
    }

    public WhitelistAccessoryRequirement(String name) {
        this.name = name;
    }

    public WhitelistAccessoryRequirement(String name, String version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        WhitelistAccessoryRequirement that = (WhitelistAccessoryRequirement) o;

        // Arrays.equals compares byte contents; two null arrays count as equal, while a null and a
        // non-null array differ.
        if (!Arrays.equals(data, that.data))
            return false;
        if (md5 != null ? !md5.equals(that.md5) : that.md5 != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null)
            return false;
        if (sha256 != null ? !sha256.equals(that.sha256) : that.sha256 != null)
            return false;
        if (!Arrays.equals(signature, that.signature))
            return false;
        if (version != null ? !version.equals(that.version) : that.version != null)
            return false;

        return true;
    }

    public byte[] getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    public String getSha256() {
        return sha256;
    }

    public byte[] getSignature() {
        return signature;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        // Mixes the same six fields as equals, starting from name, with the usual 31 multiplier;
        // null fields add 0, so equal objects hash equal. Because every field has a setter,
        // changing one after the object is placed in a hash set or used as a map key breaks
        // lookups.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (version != null ? version.hashCode() : 0);
        result = 31 * result + (data != null ? Arrays.hashCode(data) : 0);
        result = 31 * result + (signature != null ? Arrays.hashCode(signature) : 0);
        result = 31 * result + (md5 != null ? md5.hashCode() : 0);
        result = 31 * result + (sha256 != null ? sha256.hashCode() : 0);
        return result;
    }

    /**
     * Stores the caller's array reference, so later changes to that array also change equals,
     * hashCode and toString.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Prints every byte of data and signature through Arrays.toString, so output grows with
        // array length; null arrays print as null.
        return "WhitelistAccessoryRequirement{" + "name='" + name + '\'' + ", version='" + version + '\'' + ", data='"
                + Arrays.toString(data) + '\'' + ", signature='" + Arrays.toString(signature) + '\'' + ", md5='" + md5
                + '\'' + ", sha256='" + sha256 + '\'' + '}';
    }
}
