// Stand-in for an obfuscated Google Mobile Ads internal interface (not served): receives a name and an lq value.
package com.google.android.gms.internal.ads;

public interface o70 {
    void P0(String name, lq value);
}
