// Stand-in for an obfuscated Google Mobile Ads internal interface (not served): applied to a target object.
package com.google.android.gms.internal.ads;

public interface z01 {
    void g(Object target);
}
