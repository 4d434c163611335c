// Stand-in for the com.tools.crypto cipher library (no public artifact found): the padding scheme.
package com.tools.crypto.cipher;

public enum CipherPadding {
    PKCS5Padding
}
