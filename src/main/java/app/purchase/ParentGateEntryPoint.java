/*
 * Names the action a parent gate guards; FaqClickListener passes Faq or EmailUs as an intent
 * extra.
 */
package app.purchase;

public enum ParentGateEntryPoint {
    RateUs,
    Buy,
    Faq,
    EmailUs,
    Settings,
    Unknown
}
