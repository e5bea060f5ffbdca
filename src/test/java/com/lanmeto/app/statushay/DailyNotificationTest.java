/*
 * Robolectric tests of the daily status notification from start to finish. VActivity starts and
 * schedules a repeating daily alarm. Firing it runs NotificationPublisher, which starts MyService,
 * and the service posts a status with a Remove action under LocalNotification.DAILY_REQUEST_CODE.
 * Tapping Remove on the running VActivity clears the notification and starts
 * NotificationAlarmService. A boot broadcast sets the alarm again. setUp binds the real MyService
 * instance so that VActivity's bindService reaches it, and the tests drive the publisher and the
 * service by hand because Robolectric does not run started services by itself.
 */
package com.lanmeto.app.statushay;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.lanmeto.app.statushay.model.BilingualStatus;
import com.lanmeto.libs.smalllib.data.Pref;
import com.lanmeto.libs.smalllib.notification.LocalNotification;
import com.lanmeto.libs.smalllib.notification.MyService;
import com.lanmeto.libs.smalllib.notification.NotificationAlarmService;
import com.lanmeto.libs.smalllib.notification.NotificationPublisher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The daily status notification, from VActivity's start to Remove and a reboot. */
@RunWith(RobolectricTestRunner.class)
public class DailyNotificationTest {

    /**
     * The request code is used both as the alarm's extra and as the id the notification is posted
     * under.
     */
    private static final int CODE = LocalNotification.DAILY_REQUEST_CODE;
    /**
     * The only texts a posted notification may show.
     */
    private static final List<String> STATUSES = Arrays.asList(
            "Sống chậm lại một chút, mọi thứ vẫn sẽ kịp.", "Mỗi sáng thức dậy là một lần được bắt đầu lại.",
            "Cứ bình thản mà sống\nmọi chuyện rồi sẽ ổn.", "Có anh, ngày mưa cũng hoá ngày nắng.",
            "Nhớ một người là khi tách trà nguội lúc nào không hay.", "Thương là cùng nhau đi hết những con đường nhỏ.",
            "Bạn thân là người biết hết mà vẫn ở lại.", "Một ấm trà, hai người bạn, đủ ấm cả chiều đông.",
            "Tình bạn không cần nhiều lời, chỉ cần có mặt.", "Tôi không lười, tôi đang ở chế độ tiết kiệm năng lượng.",
            "Thứ Hai ơi, mình chia tay nhé.", "Ăn kiêng từ ngày mai, hôm nay ăn nốt đã.");
    /**
     * The only titles a posted notification may show.
     */
    private static final List<String> TITLES = Arrays.asList(
            "Status về cuộc sống", "Status về tình yêu", "Status về tình bạn", "Status hài hước");

    private Application app;
    private MyService service;
    private ActivityController<VActivity> home;

    @Before
    public void startHome() {
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(MyService.class);
        // Without this, VActivity's bindService would connect to nothing; with it, the activity
        // talks to the service field the tests drive.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyService.class), service.onBind(new Intent()));
        home = Robolectric.buildActivity(VActivity.class).setup();
        // Lets the work VActivity posted during setup, including scheduling the alarm, run before
        // any test looks.
        ShadowLooper.idleMainLooper();
        // The decode key is a once-per-process lazy that stores itself in the prefs; Robolectric keeps
        // the process statics but gives each test fresh prefs, so put it back as a running app has it.
        Pref.INSTANCE.setKey(BilingualStatus.Companion.getKey());
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Checks that the alarm targets NotificationPublisher, carries CODE under
     * "ALARM_REQUEST_CODE_KEY" (the default of 0 would fail this check), and repeats every
     * AlarmManager.INTERVAL_DAY.
     */
    private static void assertFiresPublisher(ShadowAlarmManager.ScheduledAlarm alarm) {
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationPublisher.class.getName(), fired.getComponent().getClassName());
        assertEquals(CODE, fired.getIntExtra("ALARM_REQUEST_CODE_KEY", 0));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
    }

    /** Fires the alarm and runs the service it starts; returns the notification posted. */
    private Notification fire() {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // Clearing first means the next started service can only be the one this fire starts.
        shadowOf(app).clearStartedServices();
        // Calls the receiver directly with the alarm's saved intent, just as the alarm would
        // deliver it.
        new NotificationPublisher().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        // Robolectric records startService but does not run it, so onStartCommand is called here
        // for the service to post the notification.
        service.onStartCommand(started, 0, 1);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(CODE);
    }

    @Test
    public void startingTheHomeSchedulesADailyAlarmThatFiresThePublisher() {
        // Only the setup in startHome has run, so the alarm must already exist and the schedule
        // flag must be set.
        assertFiresPublisher(alarms().getNextScheduledAlarm());
        assertTrue(Pref.LocalNotification.INSTANCE.isSchedule(CODE));
    }

    @Test
    public void theAlarmPostsAStatusFromTheDatabaseWithARemoveAction() {
        Notification n = fire();
        assertTrue(TITLES.contains(n.extras.getString(Notification.EXTRA_TITLE)));
        assertTrue(STATUSES.contains(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
        // The first action must be the Remove action and must open VActivity, not a service.
        assertEquals("Xoá", n.actions[0].title.toString());
        Intent remove = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        assertEquals(VActivity.class.getName(), remove.getComponent().getClassName());
    }

    @Test
    public void removeOnTheRunningHomeClearsTheNotification() {
        Notification n = fire();
        shadowOf(app).clearStartedServices();
        // Android delivers it to the running singleTop VActivity: pause, new intent, resume
        home.pause().newIntent(shadowOf(n.actions[0].actionIntent).getSavedIntent()).resume();
        ShadowLooper.idleMainLooper();
        // The notification is gone, the schedule is marked cancelled, and NotificationAlarmService
        // was started in response.
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(CODE));
        assertTrue(Pref.LocalNotification.INSTANCE.isCancelSchedule(CODE));
        Intent ignore = shadowOf(app).getNextStartedService();
        assertEquals(NotificationAlarmService.class.getName(), ignore.getComponent().getClassName());
    }

    @Test
    public void bootCompletedSetsTheAlarmAgain() {
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarms().getNextScheduledAlarm().operation);
        assertNull(alarms().getNextScheduledAlarm());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Lets the boot receiver run; it must schedule an alarm with the same target, code and
        // interval.
        ShadowLooper.idleMainLooper();
        assertFiresPublisher(alarms().getNextScheduledAlarm());
    }
}
