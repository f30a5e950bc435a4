package com.cyneto.Raiden.youyi;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
