package com.dorletor.keng8.htc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
