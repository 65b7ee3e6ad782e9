/*
 * Schedules, cancels and sounds a single alarm for the app. setAlarm and cancelAlarm build the
 * same broadcast PendingIntent, so a later setAlarm replaces the pending alarm and cancelAlarm
 * matches it; AlarmReceiver handles that action when it fires. startRingtone and stopRingtone
 * share one MediaPlayer and the playing flag through the single instance that getInstance returns.
 * AlarmErrorListener clears that player when playback fails.
 */
package com.rendatec.originlive.alarmmanager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import java.io.IOException;

public class AlarmController {
    /**
     * Created on the first call to getInstance and kept from then on.
     */
    private static AlarmController instance;

    private AlarmController(){
    }

    public static AlarmController getInstance(){
        if(instance == null){
            instance = new AlarmController();
        }
        return instance;
    }


    /**
     * Package-private so AlarmErrorListener can clear it after releasing the player; null whenever
     * no player is held.
     */
    MediaPlayer mediaPlayer;

    /**
     * Guards stopRingtone, which only stops and releases when startRingtone has run since the last
     * stop.
     */
    private boolean playing = false;
    public boolean enabled = true;

    public void cancelAlarm(Context context){
        Intent intent = new Intent("com.rendatec.originlive.alarm");
        // Request code 0 and the same action as setAlarm make this PendingIntent match the
        // scheduled one, which is what lets cancel find it.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pi);
    }

    public void setAlarm(Context context,long triggerAtMillis){
        Intent intent = new Intent("com.rendatec.originlive.alarm");
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device; because the PendingIntent
        // matches, calling again replaces the earlier alarm instead of adding a second one.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pi);
    }

    public void stopRingtone(){
        if(playing)
        {
            playing = false;
            if(mediaPlayer != null){
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Uses the default alarm ringtone. If there is none, nothing is created and playing stays
     * false. A ringtone already playing is stopped first, so stopRingtone always reaches the one
     * that plays.
     */
    public void startRingtone(Context context){
        stopRingtone();
        Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        if (alert != null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener(new AlarmErrorListener(this));
            try {
                mediaPlayer.setDataSource(context, alert);
                playAlarmSound(context,mediaPlayer);
            } catch (Exception e) {
                e.printStackTrace();
            }
            playing = true;
        }
    }

    private void playAlarmSound(Context context, MediaPlayer mp) throws IOException {
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // With the alarm stream at volume zero the player is left unprepared and silent.
        if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
            mp.setAudioStreamType(AudioManager.STREAM_ALARM);
            // Looping keeps the sound going until stopRingtone; prepare is synchronous, so it
            // blocks until the source is ready.
            mp.setLooping(true);
            mp.prepare();
            mp.start();
        }
    }
}
