package app.routine2;

import app.data.OneProviderFactory;

/**
 * Keeps the given factory as passed; nothing checks it for null.
 */
public final class CertificateOverviewFactory {
    /**
     * Holds one OneProviderFactory, exposed as-is through the public final factory field.
     */
    public final OneProviderFactory factory;
    public CertificateOverviewFactory(OneProviderFactory factory) {
        this.factory = factory;
    }
}
