// Stand-in for an obfuscated Google Mobile Ads internal interface (not served): a success/failure callback.
package com.google.android.gms.internal.ads;

public interface hx1 {
    void e(Object value);

    void q(Throwable error);
}
