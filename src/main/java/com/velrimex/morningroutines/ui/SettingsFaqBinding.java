/*
 * Six public, mutable, untyped fields, each named for its role in both layouts. There is no logic
 * here, so a wrong cast shows only when the screen reads a field back.
 */
package com.velrimex.morningroutines.ui;

/**
 * View binding shared by two layouts; the screen fills the fields and reads them back.
 * activity_settings: the root ScrollView, the auto-next switch, the music switch, the pause switch,
 * the reminder row binding (s.ReminderRowBinding) and the swipe switch. activity_faq: the back button, the privacy
 * policy button, the FAQ button, the email button, the version text and the web view.
 */
public final class SettingsFaqBinding {
    public Object rootOrBackButton;
    public Object autoNextToggleOrPrivacyPolicy;
    public Object musicToggleOrFaqButton;
    public Object pauseToggleOrEmailButton;
    public Object reminderRowOrVersionText;
    public Object swipeNextToggleOrWebView;
}
