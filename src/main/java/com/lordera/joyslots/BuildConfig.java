package com.lordera.joyslots;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
