package com.sylatix.smartdata;

/**
 * The build's settings that the code reads (Android's build writes this class; the Maven build has it as source):
 * the version shown on the lookup screen and in the drawer, and the product flavor, the tellenix-branded one.
 */
public final class BuildConfig {
    public static final String VERSION_NAME = "1.7.0";
    public static final int VERSION_CODE = 2022051803;
    public static final String FLAVOR = "cobranded";

    private BuildConfig() {}
}
