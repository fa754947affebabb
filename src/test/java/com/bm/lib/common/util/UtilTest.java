/*
 * Robolectric tests for small utility classes. They cover MusicUtil playback with an animated
 * icon, MessageUtil sending messages to a Handler, TimeUtil hour formatting, and VerifyUtil's
 * empty and length rules for usernames, phone numbers and passwords. The main looper is run by
 * hand with idle, so posted work finishes before the assertions.
 */
package com.bm.lib.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void musicPlaysAndPausesWithTheIcon() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's media player plays only sources it has been told about. This registers the
        // path with a 60000 ms duration and a 0 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ImageView icon = new ImageView(app);
        MusicUtil music = new MusicUtil(app, "/music.mp3", icon, android.R.drawable.ic_media_play,
                android.R.drawable.ic_media_pause, android.R.anim.fade_in);
        // Idling the main looper completes preparation, after which the player is already playing
        // without an explicit play call.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(music.isPlaying());

        music.pause();
        assertFalse(music.isPlaying());
        // Pausing removes the icon animation and playing sets one again, so the icon's animation
        // follows the playback state.
        assertNull(icon.getAnimation());
        music.play();
        assertTrue(music.isPlaying());
        assertNotNull(icon.getAnimation());
        // After destroy, play has no effect.
        music.destroy();
        music.play();
        assertFalse(music.isPlaying());

        // A path with no registered media never starts playing, and calling play does not throw.
        MusicUtil missing = new MusicUtil("/no/such.mp3");
        missing.play();
        assertFalse(missing.isPlaying());
    }

    @Test
    public void messageUtilDeliversToTheHandler() {
        final List<Message> received = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain copies the message because the looper recycles the original after
                // handleMessage returns.
                received.add(Message.obtain(msg));
            }
        };
        // The first overload fills what, arg1, arg2 and obj. The second puts a string array into
        // the message data bundle under the given key.
        MessageUtil.sendMessage(handler, 3, 4, 5, "obj");
        MessageUtil.sendMessage(handler, 6, "key", new String[]{"v"});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, received.get(0).what);
        assertEquals(4, received.get(0).arg1);
        assertEquals(5, received.get(0).arg2);
        assertEquals("obj", received.get(0).obj);
        assertEquals("v", received.get(1).getData().getStringArray("key")[0]);
    }

    @Test
    public void timeAndVerifyRules() {
        Calendar calendar = Calendar.getInstance();
        // Only the hour is set, so the check is that a one-digit hour is zero-padded: 7 gives 07.
        calendar.set(Calendar.HOUR_OF_DAY, 7);
        assertEquals("07", TimeUtil.getHour(calendar.getTimeInMillis()));

        // Each check reports empty input first and length second. Here abc fails and abcd passes;
        // a 7-digit phone fails and an 11-digit one passes; a 5-character password fails and a
        // 6-character one passes.
        assertEquals(VerifyUtil.UsernameStatus.WRONG_EMPTY, VerifyUtil.checkUsername(""));
        assertEquals(VerifyUtil.UsernameStatus.WRONG_LENGTH, VerifyUtil.checkUsername("abc"));
        assertEquals(VerifyUtil.UsernameStatus.RIGHT, VerifyUtil.checkUsername("abcd"));
        assertEquals(VerifyUtil.PhoneStatus.WRONG_EMPTY, VerifyUtil.checkPhone(""));
        assertEquals(VerifyUtil.PhoneStatus.WRONG_LENGTH, VerifyUtil.checkPhone("1380000"));
        assertEquals(VerifyUtil.PhoneStatus.RIGHT, VerifyUtil.checkPhone("13800000000"));
        assertEquals(VerifyUtil.PasswordStatus.WRONG_EMPTY, VerifyUtil.checkPasswrod(""));
        assertEquals(VerifyUtil.PasswordStatus.WRONG_LENGTH, VerifyUtil.checkPasswrod("12345"));
        assertEquals(VerifyUtil.PasswordStatus.RIGHT, VerifyUtil.checkPasswrod("123456"));
    }
}
