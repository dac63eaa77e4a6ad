package com.tr.melvono.mealkarsilastir;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
