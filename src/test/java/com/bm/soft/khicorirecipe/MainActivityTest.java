/*
 * Robolectric tests pin down the main screen and the recipe screens. The loading layout gives way
 * to the scroll view once queued main-looper work runs, and each of the seventeen buttons starts
 * its matching Khicori class both with and without an interstitial. Every recipe screen shows its
 * title and text resources. A "link" extra opens a browser and finishes the screen, and the menu
 * items start store and share Intents.
 */
package com.bm.soft.khicorirecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * RobolectricTestRunner supplies the Android framework on the JVM, so the activities run without a
 * device.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsLoadingScreenUntilTheAdReportsBack() {
        // Only create() runs and the looper is not idled, so this checks the state onCreate leaves
        // before any posted task has run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(View.GONE, activity.findViewById(R.id.scrollView1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layload).getVisibility());

        // Idling runs the posted callbacks, after which the scroll view must be visible and the
        // loading layout gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scrollView1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layload).getVisibility());
        // subscribeToTopic logs "subscribed to topic " plus the name under tag FirebaseMessaging,
        // so the first entry shows which topic was used.
        assertEquals("subscribed to topic KhicoriRecipe", ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);
    }

    @Test
    public void eachButtonOpensItsRecipeAfterTheAdAndDirectly() {
        // setup() drives create, start, resume and visible, idling the looper between steps, so
        // the interstitial's posted load has already completed.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        for (int n = 1; n <= 17; n++) {
            // Ids are looked up by name, so the layout must define button1 through button17.
            int buttonId = activity.getResources().getIdentifier("button" + n, "id", activity.getPackageName());
            String recipe = "com.bm.soft.khicorirecipe.Khicori" + n;
            // The first click meets a loaded ad; show() clears it and calls onAdClosed, which is
            // expected to start the recipe.
            activity.findViewById(buttonId).performClick();
            assertEquals("after the ad, button " + n, recipe, shadow.getNextStartedActivity().getComponent().getClassName());
            // The ad is now spent, so this click is expected to start the same recipe directly.
            activity.findViewById(buttonId).performClick();
            assertEquals("without an ad, button " + n, recipe, shadow.getNextStartedActivity().getComponent().getClassName());
            // Lets any ad reload posted during the clicks complete, so the next button's first
            // click again meets a loaded ad.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void recipeScreenShowsItsTitleAndText() throws Exception {
        for (int n = 1; n <= 17; n++) {
            // asSubclass throws ClassCastException at once if a Khicori class stops extending
            // RecipeActivity.
            Class<? extends RecipeActivity> screen = Class.forName("com.bm.soft.khicorirecipe.Khicori" + n).asSubclass(RecipeActivity.class);
            RecipeActivity activity = Robolectric.buildActivity(screen).setup().get();
            Resources resources = activity.getResources();
            String packageName = activity.getPackageName();
            // RecipeActivity never sets a title itself, so title<n> must reach the screen through
            // the activity's label.
            assertEquals(resources.getString(resources.getIdentifier("title" + n, "string", packageName)), activity.getTitle().toString());
            // RecipeActivity's setContentView places its single TextView as the first child of
            // android.R.id.content.
            TextView text = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(resources.getString(resources.getIdentifier("recipe" + n, "string", packageName)), text.getText().toString());
        }
    }

    @Test
    public void linkExtraOpensTheUrlAndClosesTheMainScreen() {
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("link", "https://example.com/khichuri");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/khichuri"), opened.getData());
        assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE));
        // A null component means the Intent is implicit, so the system chooses which app handles
        // it.
        assertNull(opened.getComponent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuItemsOpenTheStoreAndShare() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // clickMenuItem delivers the item id to the options-menu handler, and
        // getNextStartedActivity pops started Intents in order.
        shadow.clickMenuItem(R.id.more);
        assertEquals(Uri.parse("market://search?q=pub:Example Studio"), shadow.getNextStartedActivity().getData());
        shadow.clickMenuItem(R.id.rate);
        assertEquals(Uri.parse("market://details?id=com.bm.soft.khicorirecipe"), shadow.getNextStartedActivity().getData());
        shadow.clickMenuItem(R.id.share);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share action is wrapped in a chooser, so the ACTION_SEND Intent is read back from
        // the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text is expected to be the app's own Play store web page.
        assertEquals("https://play.google.com/store/apps/details?id=com.bm.soft.khicorirecipe", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
