package io.sydatra;

public final class BuildConfig {

    private BuildConfig() {}

    public static final String NAME = "mpos.core";
    public static final String VERSION = "2.48.0-20200508-518eed9";
}
