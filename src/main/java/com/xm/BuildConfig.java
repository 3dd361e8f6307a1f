package com.xm;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
