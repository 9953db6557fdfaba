package com.google.android.gms.internal.measurement;

/**
 * View binding shared by two layouts; the screen fills the fields and reads them back by letter.
 * activity_settings: a root ScrollView, b auto-next switch, c music switch, d pause switch,
 * e reminder row binding (s.ReminderRowBinding), f swipe switch. activity_faq: a back, b privacy policy, c FAQ,
 * d email, e version text, f web view.
 */
public final class db {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
}
