/*
 * Walks the informational screens reached from the Mine tab and Settings: the help FAQ, About, the
 * disclaimer, connection help, contact us and the chat-account screen. Rows that leave the app are
 * checked by the intents they start, the clipboard text and toasts, since Robolectric records
 * these instead of opening another app. The texts on screen are compared with the app's own string
 * and array resources.
 */
package com.brimedex.minttismct.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.measure.activity.ConnectHelpActivity;
import com.brimedex.minttismct.sys.activity.AboutActivity;
import com.brimedex.minttismct.sys.activity.ContactUsActivity;
import com.brimedex.minttismct.sys.activity.DisclaimerActivity;
import com.brimedex.minttismct.sys.activity.SettingActivity;
import com.brimedex.minttismct.sys.activity.UseHelpActivity;
import com.brimedex.minttismct.sys.activity.WeixinActivity;

import org.junit.Test;

public class InfoScreensTest extends SysTestBase {

    /**
     * ClipboardManager.getText returns null when nothing has been copied, so this helper is called
     * only right after a copy.
     */
    private String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    @Test
    public void helpAboutAndDisclaimerShowTheirContent() {
        home = newUser();
        UseHelpActivity help = fromMine(R.id.rl_manual, UseHelpActivity.class);
        ExpandableListView faq = help.findViewById(R.id.lv_content);
        String[] answers = help.getResources().getStringArray(R.array.use_help_item);
        // The question array and the answer array must both have one entry per adapter group.
        assertEquals(help.getResources().getStringArray(R.array.use_help_group).length, faq.getExpandableListAdapter().getGroupCount());
        assertEquals(answers.length, faq.getExpandableListAdapter().getGroupCount());
        // After group 0 and then group 2 are clicked, only group 2 may be expanded, and its first
        // child must be answers[2]. Group 2's flat position is looked up rather than assumed,
        // since an expanded group above it adds child rows.
        faq.performItemClick(null, 0, 0);
        faq.performItemClick(null, faq.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(2)), 2);
        idle();
        assertFalse(faq.isGroupExpanded(0));
        assertTrue(faq.isGroupExpanded(2));
        assertEquals(answers[2], faq.getExpandableListAdapter().getChild(2, 0));
        help.finish();

        SettingActivity settings = fromMine(R.id.rl_setting, SettingActivity.class);
        click(settings, R.id.rl_about);
        AboutActivity about = follow(AboutActivity.class);
        // About shows a fixed version string. Its version-update row starts ACTION_VIEW on a page
        // address ending in the privacy-policy file name.
        assertEquals("Version 1.0", text(about, R.id.tv_version));
        click(about, R.id.rl_version_update);
        assertTrue(started(Intent.ACTION_VIEW).getDataString().endsWith("app-privacypolicy-en.html"));
        click(about, R.id.rl_disclaimer);
        DisclaimerActivity disclaimer = follow(DisclaimerActivity.class);
        assertEquals(string(R.string.disclaimer_content), text(disclaimer, R.id.tv_content));
        assertEquals(string(R.string.setting_disclaimer), text(disclaimer, R.id.tv_tools_title));

        // Connection help is launched directly. Its body text is searched for anywhere in the
        // window's view tree.
        ConnectHelpActivity connectHelp = launch(ConnectHelpActivity.class);
        assertEquals(string(R.string.text_connect_help_title), text(connectHelp, R.id.tv_tools_title));
        assertTrue(find(connectHelp.getWindow().getDecorView(), string(R.string.connect_help_content)) != null);
    }

    @Test
    public void contactUsDialsCopiesAndOpens() {
        home = newUser();
        click(fromMine(R.id.rl_setting, SettingActivity.class), R.id.rl_contact_us);
        ContactUsActivity contact = follow(ContactUsActivity.class);
        // Each contact row is checked by its effect. The customer row opens the dialer with a tel:
        // URI built from the number string. The email row copies the address and toasts success.
        // The web row starts ACTION_VIEW.
        click(contact, R.id.rl_customer);
        assertEquals("tel:" + string(R.string.setting_customer_), started(Intent.ACTION_DIAL).getDataString());
        click(contact, R.id.rl_email);
        assertEquals(string(R.string.setting_email_), clipboard());
        assertEquals(string(R.string.text_copy_success), toast());
        click(contact, R.id.rl_web);
        assertEquals("http://www.vendor.example", started(Intent.ACTION_VIEW).getDataString());

        // The chat row both copies the account text and opens a screen that repeats it. That
        // screen's add button toasts that the chat app is not installed, as no such app exists
        // under Robolectric.
        click(contact, R.id.rl_wechat);
        assertEquals(string(R.string.setting_wechat_), clipboard());
        WeixinActivity weixin = follow(WeixinActivity.class);
        assertTrue(text(weixin, R.id.tv_content).contains(string(R.string.setting_wechat_)));
        click(weixin, R.id.tv_add);
        assertEquals(string(R.string.weixin_not_installed), toast());
    }
}
