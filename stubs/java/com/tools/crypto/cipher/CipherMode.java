// Stand-in for the com.tools.crypto cipher library (no public artifact found): the block cipher mode.
package com.tools.crypto.cipher;

public enum CipherMode {
    CBC
}
