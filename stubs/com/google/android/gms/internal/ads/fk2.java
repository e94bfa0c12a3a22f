// Stand-in for an obfuscated Google Mobile Ads internal class (not served): an empty value type.
package com.google.android.gms.internal.ads;

public class fk2 {
}
