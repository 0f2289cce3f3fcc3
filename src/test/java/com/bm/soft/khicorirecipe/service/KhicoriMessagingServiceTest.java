/*
 * Robolectric tests drive KhicoriMessagingService by starting it with Intents whose string extras
 * become the message data. A local HTTP server serves a 24 by 16 PNG at /icon.png and 404 at any
 * other path, recording each requested path. onMessageReceived runs on a worker thread, so each
 * test polls the shadow notification manager until a notification appears, then checks its
 * channel, texts, action, large icon and tap Intent. The cases are an empty or absent link, a link
 * to an installed app, the app's own store link, and a web link whose image is missing.
 */
package com.bm.soft.khicorirecipe.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.bm.soft.khicorirecipe.MainActivity;
import com.bm.soft.khicorirecipe.MarketIdExtractor;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPackageManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class KhicoriMessagingServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notifications = shadowOf(manager);
    /**
     * Copy-on-write because the server's dispatcher thread adds paths while the test thread reads
     * them.
     */
    private final List<String> requestedPaths = new CopyOnWriteArrayList<>();
    /**
     * A new server is created before each test and stopped after it, so the ports and recorded
     * paths never carry over.
     */
    private HttpServer server;

    /** Serves a 24 x 16 PNG at /icon.png and 404 at any other path. */
    @Before
    public void startImageServer() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(24, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the OS pick a free port, and served() reads the chosen one back; backlog 0
        // takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requestedPaths.add(exchange.getRequestURI().getPath());
            boolean found = exchange.getRequestURI().getPath().equals("/icon.png");
            // A length of -1 tells HttpExchange there is no body, which is what the 404 sends.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            try (OutputStream body = exchange.getResponseBody()) {
                // Closing the body stream completes the exchange, for the 404 as well.
                if (found) png.writeTo(body);
            }
        });
        server.start();
    }

    @After
    public void stopImageServer() {
        // A delay of 0 stops the server without waiting for exchanges still in progress.
        server.stop(0);
    }

    private String served(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private Intent message(String link, String imagePath) {
        // The service's onStartCommand turns every String extra except "from" into the message
        // data, so these become the data map keys.
        return new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "/topics/KhicoriRecipe")
                .putExtra("title", "New recipe")
                .putExtra("text", "Hilsa khichuri is here")
                .putExtra("image", served(imagePath))
                .putExtra("link", link)
                .putExtra("buttontext", "Open");
    }

    /** Waits for the service's worker thread to post a notification. */
    private Notification awaitNotification() throws InterruptedException {
        // Polls at most 500 times every 20 ms, about ten seconds, and stops as soon as one
        // notification exists.
        for (int i = 0; i < 500 && notifications.size() == 0; i++) {
            Thread.sleep(20);
        }
        // Exactly one is required; a second notification posted before this check fails the test.
        assertEquals(1, notifications.size());
        return notifications.getAllNotifications().get(0);
    }

    @Test
    public void messageWithoutLinkPostsNotificationOpeningTheApp() throws Exception {
        // startCommand(0, 1) calls onStartCommand with flags 0 and start id 1, which queues the
        // message and returns at once.
        Robolectric.buildService(KhicoriMessagingService.class, message("", "/icon.png")).create().startCommand(0, 1);

        Notification notification = awaitNotification();
        assertEquals("channel_01", notification.getChannelId());
        // The channel itself must be registered with high importance, not just named on the
        // notification.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("channel_01").getImportance());
        assertEquals("New recipe", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hilsa khichuri is here", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Open", notification.actions[0].title);
        // A size of 24 by 16 shows that the large icon is the bitmap downloaded from /icon.png.
        assertEquals(24, notification.getLargeIcon().getBitmap().getWidth());
        assertEquals(16, notification.getLargeIcon().getBitmap().getHeight());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void messageWithNoLinkEntryPostsNotificationOpeningTheApp() throws Exception {
        // A null link extra is not a String in the bundle, so the data map has no "link" key at
        // all, unlike the empty string above.
        Robolectric.buildService(KhicoriMessagingService.class, message(null, "/icon.png")).create().startCommand(0, 1);

        assertEquals(MainActivity.class.getName(),
                shadowOf(awaitNotification().contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void installedAppLinkPostsNothingAndOwnStoreLinkPosts() throws Exception {
        ComponentName otherApp = new ComponentName("com.example.other", "com.example.other.Main");
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        // Registering a launchable activity makes the package manager report com.example.other as
        // installed.
        packages.addActivityIfNotPresent(otherApp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(otherApp, launcher);
        assertEquals("com.example.other", MarketIdExtractor.extractPackageId("market://details?id=com.example.other"));

        String ownStoreLink = "market://details?id=" + context.getPackageName();
        ServiceController<KhicoriMessagingService> service = Robolectric.buildService(KhicoriMessagingService.class,
                message("market://details?id=com.example.other", "/other.png")).create().startCommand(0, 1);
        // This second message goes to the same service instance, so it shares the single worker
        // thread and runs after the first.
        service.get().onStartCommand(message(ownStoreLink, "/icon.png"), 0, 2);

        Notification notification = awaitNotification();
        // The installed-app message must post nothing and must stop before it fetches its image.
        assertFalse(requestedPaths.contains("/other.png"));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals(Uri.parse(ownStoreLink), tap.getData());
    }

    @Test
    public void webLinkWithMissingImagePostsWithoutLargeIcon() throws Exception {
        Robolectric.buildService(KhicoriMessagingService.class,
                message("https://example.com/khichuri", "/missing.png")).create().startCommand(0, 1);

        Notification notification = awaitNotification();
        // A 404 for the image is expected to leave out the large icon while the notification is
        // still posted.
        assertNull(notification.getLargeIcon());
        assertEquals(Uri.parse("https://example.com/khichuri"), shadowOf(notification.contentIntent).getSavedIntent().getData());
    }
}
