package org.lorberen.zesago.parametron;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
