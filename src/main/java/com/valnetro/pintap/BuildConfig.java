package com.valnetro.pintap;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
