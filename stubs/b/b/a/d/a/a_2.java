/*
 * Only keeps its arguments; there are no encrypt or decrypt methods.
 */
package b.b.a.d.a;

/**
 * Stand-in for Google Play Licensing's AESObfuscator (not served) under its shrunk name. The real
 * one encrypts the cached licence response with a key from salt, package and device id; with no
 * licence server nothing is ever cached here, so it only keeps what it was built from.
 */
public final class a_2 {
    private final byte[] salt;
    private final String packageName;
    private final String deviceId;

    public a_2(byte[] salt, String packageName, String deviceId) {
        this.salt = salt.clone();
        this.packageName = packageName;
        this.deviceId = deviceId;
    }
}
