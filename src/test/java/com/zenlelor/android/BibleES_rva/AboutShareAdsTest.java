/*
 * Robolectric tests of the main screen's options menu, the About screen and the ad banner. Each
 * test clicks a menu item on a started MainActivity and checks the next started intent. Link items
 * must be view intents to the expected store, search and sharing addresses, built from the app's
 * listing address and its recommendation string. The generic share item must wrap a send intent
 * whose subject is the app name with its version and whose text is the recommendation plus the
 * listing address. The About test launches AboutActivity from the captured intent and checks each
 * link target against string resources.
 */
package com.zenlelor.android.BibleES_rva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 9-11: sharing and market links, About, and the ad banner. */
@RunWith(RobolectricTestRunner.class)
public class AboutShareAdsTest {

  static Intent menuIntent(MainActivity main, int itemId) {
    shadowOf(main).clickMenuItem(itemId);
    // getNextStartedActivity takes the oldest intent not yet read, so each call consumes one; a
    // menu item that starts nothing yields null here.
    return shadowOf(main).getNextStartedActivity();
  }

  static String url(MainActivity main, int itemId) {
    Intent intent = menuIntent(main, itemId);
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    return intent.getDataString();
  }

  @Test
  public void shareAndMarketItemsLaunchTheirLinks() {
    MainActivity main = MainActivityTest.start();
    String web = "https://play.google.com/store/apps/details?id=com.zenlelor.android.BibleES_rva";
    String recommendation = main.getString(R.string.str_recommendation);
    assertEquals("http://www.facebook.com/sharer.php?u=" + web + "&t=" + recommendation, url(main, R.id.mnm_share_facebook));
    assertEquals("https://twitter.com/intent/tweet?text=" + recommendation + "&url=" + web + "&via=ExampleStudio", url(main, R.id.mnm_share_tweteer));
    assertEquals("https://plus.google.com/share?url=" + web, url(main, R.id.mnm_share_googlep));
    assertEquals("market://details?id=com.zenlelor.android.BibleES_rva", url(main, R.id.mnm_rate));
    assertEquals("market://search?q=pub:Example+Studio", url(main, R.id.mnm_more_app));

    Intent chooser = menuIntent(main, R.id.mnm_share_more);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals(main.getString(R.string.app_name) + " 1.0", share.getStringExtra(Intent.EXTRA_SUBJECT));
    assertEquals(recommendation + "\n\n" + web, share.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void aboutShowsTheDonateTextAndOpensEachLink() {
    MainActivity main = MainActivityTest.start();
    Intent intent = menuIntent(main, R.id.mnm_about);
    assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
    // The captured intent is replayed through buildActivity, because Robolectric records started
    // activities without launching them.
    AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
    String donate = ((TextView) about.findViewById(R.id.app_donate)).getText().toString();
    assertTrue(donate.contains("\"" + about.getString(R.string.app_name) + "\""));
    assertEquals(about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.app_name)).getText().toString());

    about.findViewById(R.id.img_facebook).performClick();
    assertEquals(about.getString(R.string.facebook_link), shadowOf(about).getNextStartedActivity().getDataString());
    about.findViewById(R.id.img_twetter).performClick();
    assertEquals(about.getString(R.string.tweeter_link), shadowOf(about).getNextStartedActivity().getDataString());
    about.findViewById(R.id.app_author).performClick();
    assertEquals(about.getString(R.string.zenlelor_link), shadowOf(about).getNextStartedActivity().getDataString());
    about.findViewById(R.id.img_email).performClick();
    // The mail button starts a chooser, so the mail intent is read from its EXTRA_INTENT, and only
    // the first recipient is checked.
    Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(about.getString(R.string.zenlelor_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
  }

  @Test
  public void theMainScreenLoadsTheBanner() {
    // Checks only the banner view's text; no ad request is verified.
    AdView banner = MainActivityTest.start().findViewById(R.id.adView);
    assertEquals("Publicidad", banner.getText().toString());
  }
}
