/*
 * Robolectric tests of single app parts, each run outside the screen flow. The Firebase messaging
 * and token services are checked through their log lines. The Gson converters turn a model into a
 * UTF-8 JSON body and a response body back into models. Indicator update listeners copy an
 * animator's value into an indicator field and redraw, and the player screen and player updaters
 * show duration and progress. Within one test ShadowLog keeps every line, so log indices count up
 * across service runs.
 */
package ir.garnera.garnera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import app.converter.GsonRequestBodyConverter;
import app.converter.GsonResponseBodyConverter;
import app.indicator.listeners.*;

import com.example.jean.jcplayer.R;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.Indicator;
import com.wang.avi.indicators.*;

import ir.garnera.garnera.webService.model.Bookmark;
import ir.garnera.garnera.webService.model.Title;

import java.time.Duration;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.PlayerDurationUpdater;
import unnamed.PlayerProgressUpdater;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    /**
     * Finds which service in the app's own package handles the action and sets it as the
     * component, so the test runs whatever the manifest declares. If nothing handles it,
     * resolveService gives null and the chained call throws NullPointerException.
     */
    private static Intent declared(String action) {
        Intent intent = new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return intent.setComponent(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveService(intent, 0).getComponentInfo().getComponentName());
    }

    @Test
    public void pushAndTokenServicesLog() {
        // A message with a notification body logs two lines under the tag: the sender, then the
        // body.
        Intent push = declared("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "sender-1").putExtra("gcm.notification.body", "سلام");
        assertEquals(MyFirebaseMessagingService.class.getName(), push.getComponent().getClassName());
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MyFirebaseMsgService");
        assertEquals("From: sender-1", logs.get(0).msg);
        assertEquals("Notification Message Body: سلام", logs.get(1).msg);
        // A data-only message with no notification body adds just the sender line, so the tag
        // holds three lines after both runs.
        Intent dataOnly = declared("com.google.firebase.MESSAGING_EVENT").putExtra("from", "sender-2").putExtra("kind", "news");
        Robolectric.buildService(MyFirebaseMessagingService.class, dataOnly).create().startCommand(0, 1);
        assertEquals("From: sender-2", ShadowLog.getLogsForTag("MyFirebaseMsgService").get(2).msg);
        assertEquals(3, ShadowLog.getLogsForTag("MyFirebaseMsgService").size());

        Intent refresh = declared("com.google.firebase.INSTANCE_ID_EVENT");
        assertEquals(MyFirebaseInstanceIDService.class.getName(), refresh.getComponent().getClassName());
        Robolectric.buildService(MyFirebaseInstanceIDService.class, refresh).create().startCommand(0, 1);
        // The expected token is read from FirebaseInstanceId rather than fixed, so the check holds
        // whatever token the environment gives.
        String token = com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken();
        assertEquals("Refreshed token: " + token, ShadowLog.getLogsForTag("MyFirebaseIIDService").get(0).msg);
    }

    @Test
    public void requestObjectBecomesUtf8Json() throws Exception {
        Gson gson = new Gson();
        Bookmark bookmark = new Bookmark();
        bookmark.setBid(8);
        bookmark.setBtitle("حسین جان");
        // The adapter writes bid and btitle under the names ID and Title, so bid 8 becomes "ID":8.
        // Comparing bytes also shows the Persian text is sent as raw UTF-8, not escaped.
        RequestBody body = new GsonRequestBodyConverter<>(gson, gson.getAdapter(Bookmark.class)).convert(bookmark);
        assertEquals("application/json; charset=UTF-8", body.contentType().toString());
        Buffer sent = new Buffer();
        body.writeTo(sent);
        assertEquals(okio.ByteString.encodeUtf8("{\"ID\":8,\"Title\":\"حسین جان\"}"), sent.readByteString());
    }

    /**
     * Wraps the source in a body with no media type and unknown length (-1), then converts it
     * through the adapter for List<Title>.
     */
    private static List<Title> read(Gson gson, BufferedSource source) throws Exception {
        return new GsonResponseBodyConverter<>(gson, gson.getAdapter(new TypeToken<List<Title>>() {}))
                .convert(ResponseBody.create(null, -1, source));
    }

    @Test
    public void responseBodyBecomesModelsAndTrailingContentIsRejected() throws Exception {
        String json = "[{\"ID\":3,\"Title\":\"کاروان\"},{\"ID\":4,\"Title\":\"b\"}]";
        BufferedSource source = Okio.buffer((okio.Source) new Buffer().writeUtf8(json));
        List<Title> titles = read(new Gson(), source);
        assertEquals(2, titles.size());
        assertEquals(3, titles.get(0).getId());
        assertEquals("کاروان", titles.get(0).getTitle());
        // The converter closes the body after reading, which closes the source.
        assertFalse(source.isOpen());

        BufferedSource trailing = Okio.buffer((okio.Source) new Buffer().writeUtf8(json + "[]"));
        try {
            // Lenient parsing accepts a second top-level value, so the failure comes from the
            // converter's own check that the reader reached the end of the document.
            read(new GsonBuilder().setLenient().create(), trailing);
            fail();
        } catch (JsonIOException e) {
            assertEquals("JSON document was not fully consumed.", e.getMessage());
        }
        assertFalse(trailing.isOpen());
    }

    /** Starts the animator with the updater attached and seeks half way; checks a redraw per frame. */
    private static Object drive(Indicator indicator, ValueAnimator animator, ValueAnimator.AnimatorUpdateListener updater) {
        // A one-element array, because the anonymous callback cannot change a local int.
        int[] redraws = {0};
        Drawable.Callback callback = new Drawable.Callback() {
            public void invalidateDrawable(Drawable who) { redraws[0]++; }
            public void scheduleDrawable(Drawable who, Runnable what, long when) { }
            public void unscheduleDrawable(Drawable who, Runnable what) { }
        };
        // The callback lets each invalidate from the indicator reach the counter.
        indicator.setCallback(callback);
        animator.setDuration(1000);
        animator.addUpdateListener(updater);
        animator.start();
        // start delivers a first update at play time 0 and this seek to 500 ms delivers a second,
        // so two redraws mean one invalidate per update.
        animator.setCurrentPlayTime(500);
        assertTrue(animator.isRunning());
        assertEquals(2, redraws[0]);
        // Cancel stops further frames, and the value read after it is still the half-way one. The
        // caller compares that value with the indicator field, so no interpolated number is fixed
        // here.
        animator.cancel();
        return animator.getAnimatedValue();
    }

    @Test
    public void indicatorUpdatersWriteTheAnimatedValueAndRedraw() {
        BallScaleIndicator scale = new BallScaleIndicator();
        // Equal values show the updater wrote the animated value into alpha.
        assertEquals(drive(scale, ValueAnimator.ofInt(0, 100), new BallScaleIndicatorUpdater(scale)), scale.alpha);

        BallScaleRippleIndicator ripple = new BallScaleRippleIndicator();
        assertEquals(drive(ripple, ValueAnimator.ofInt(0, 100), new BallScaleRippleIntUpdater(ripple)), ripple.alpha);
        assertEquals(drive(ripple, ValueAnimator.ofFloat(0f, .5f), new BallScaleRippleFloatUpdater(ripple)), ripple.scale);

        BallScaleMultipleIndicator multiple = new BallScaleMultipleIndicator();
        int alpha = (Integer) drive(multiple, ValueAnimator.ofInt(0, 100), new BallScaleMultipleIntUpdater(multiple, 1));
        float scaleValue = (Float) drive(multiple, ValueAnimator.ofFloat(0f, .5f), new BallScaleMultipleFloatUpdater(multiple, 2));
        // The int updater with index 1 changes only alphas[1] and the other slots keep 255;
        // likewise scales keep 1 except slot 2, which the float updater with index 2 changed.
        assertArrayEquals(new int[] {255, alpha, 255}, multiple.alphas);
        assertArrayEquals(new float[] {1f, 1f, scaleValue}, multiple.scales, 0f);

        BallScaleRippleMultipleIndicator rings = new BallScaleRippleMultipleIndicator();
        alpha = (Integer) drive(rings, ValueAnimator.ofInt(0, 100), new BallScaleRippleMultipleIntUpdater(rings, 0));
        scaleValue = (Float) drive(rings, ValueAnimator.ofFloat(0f, .5f), new BallScaleRippleMultipleFloatUpdater(rings, 1));
        assertArrayEquals(new int[] {alpha, 255, 255}, rings.alphas);
        assertArrayEquals(new float[] {1f, scaleValue, 1f}, rings.scales, 0f);

        BallSpinFadeLoaderIndicator spin = new BallSpinFadeLoaderIndicator();
        scaleValue = (Float) drive(spin, ValueAnimator.ofFloat(0f, .5f), new BallSpinFadeLoaderFloatUpdater(spin, 7));
        assertArrayEquals(new float[] {1f, 1f, 1f, 1f, 1f, 1f, 1f, scaleValue}, spin.scales, 0f);
    }

    @Test
    public void playingTrackShowsDurationAndProgress() throws Exception {
        AppTesting.useServer();
        // Every media source reports a 65000 ms length and no preparation delay; 65000 ms is 65 s,
        // which shows as 01:05 and becomes the seek bar maximum.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(65000, 0));
        Main_Show_matn screen = AppTesting.open(Main_Show_matn.class,
                new Intent().putExtra("ID", 8).putExtra("Title", "t"));
        TextView duration = screen.findViewById(R.id.txtDuration);
        SeekBar seekBar = screen.findViewById(R.id.seekBar);
        // Polled rather than read once, because the text is set some time after the screen opens.
        AppTesting.waitFor(() -> "01:05".equals(duration.getText().toString()));
        assertEquals(65, seekBar.getMax());
        // Moving the main looper clock by 3 s advances the shadow player to 3000 ms, which shows
        // as progress 3 and 00:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, seekBar.getProgress());
        assertEquals("00:03", ((TextView) screen.findViewById(R.id.txtCurrentDuration)).getText().toString());
    }

    @Test
    public void playerUpdatersSkipMissingViewsAndRejectOtherActions() {
        JcPlayerView view = new JcPlayerView(RuntimeEnvironment.getApplication());
        // With the child views removed, the updaters find none of the views they write.
        view.removeAllViews();
        for (int action = 0; action < 2; action++) {
            // Actions 0 and 1 return quietly when their views are missing.
            new PlayerDurationUpdater(action, 65, view).run();
            new PlayerProgressUpdater(action, 3, view).run();
        }
        // Action 2 is neither of these and ends in NullPointerException, which the test pins.
        assertThrows(NullPointerException.class, () -> new PlayerDurationUpdater(2, 65, view).run());
        assertThrows(NullPointerException.class, () -> new PlayerProgressUpdater(2, 3, view).run());
    }
}
