package com.dralaria.catchtheflyingofficer;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
