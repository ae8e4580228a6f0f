/*
 * Holds one layout resource identifier constant for the ads package.
 */
package com.google.ads;

final class layout {
    public static final int admob_320_50_test = 2130837504;
}
