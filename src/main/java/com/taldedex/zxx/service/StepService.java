/*
 * Counts steps in a background Android service and keeps today's total in a database record keyed
 * by a yyyy-MM-dd date string. onCreate loads that record into the static steps and into tempStep,
 * the raw sensor value. It then registers a receiver for screen, shutdown and time broadcasts and
 * registers the step sensor on a separate thread. Sensor events and matching broadcasts go through
 * saveSteps, which inserts or updates the record and reports steps to the optional
 * StepUpdateCallback. Bound clients reach the instance through StepBinder to set that callback or
 * remove the foreground notification.
 */
package com.taldedex.zxx.service;

import com.taldedex.zxx.utils.DateUtils;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.taldedex.zxx.interfaces.StepUpdateCallback;
import com.taldedex.zxx.utils.DbManager;
import com.taldedex.zxx.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StepService extends Service implements SensorEventListener {
    private final static String TAG = "StepService";
    /**
     * Static, so other classes can read today's count as StepService.steps; it is stored in the
     * record as a string.
     */
    public static int steps;   //步数
    /**
     * Key for every record query; only loadTodayRecord sets it, so saves keep writing to the old
     * date until a date check reloads it.
     */
    private static String currentDate;  //当前日期
    private static int sensorType = -1;

    private DbManager stepDao;//操作数据库dao

    private SensorManager sensorManager;
    private StepUpdateCallback stepCallback;
    private BroadcastReceiver screenReceiver;
    /**
     * Last raw cumulative value from the step counter, saved with the record so the first reading
     * after a restart can be compared to it.
     */
    private int tempStep; //某一时段的步数

    /**
     * baselineSteps, hasBaseline and lastOffset belong to the instance, so a recreated service
     * takes a fresh baseline from its first counter reading.
     */
    private int baselineSteps = 0;
    private boolean hasBaseline = false;
    private int lastOffset = 0;

    /**
     * The first onStepCount call arrives at the next save or reload, for example the next minute
     * tick, not when the callback is set.
     */
    public void setStepCallback(StepUpdateCallback callback) {
        this.stepCallback = callback;
    }

    private StepBinder binder = new StepBinder();

    /**
     * stopForeground(false) leaves the notification shown, so it is also cancelled by its id, 101.
     */
    public void removeForegroundNotification() {
        // 退出前台状态
        stopForeground(false);
        // 取消通知栏
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.cancel(101);
    }
    /*获取到时时的步数设置tempStep,并且保存到数据库中*/
    public void saveTempStep(int currentTotalStep) {
        // Updates only an existing record for currentDate and does not notify the callback;
        // without a record the value lives only in tempStep until saveSteps inserts one.
        tempStep=currentTotalStep;

                // 更新数据库
                StepEntity todayRecord = stepDao.queryOneByWhere(StepEntity.class, "curDate = ?", new Object[]{currentDate});
                if (todayRecord != null) {
                    todayRecord.setTempStep( currentTotalStep);
                    todayRecord.setIsSubmit("1");
                    stepDao.update(todayRecord);
                }
    }

    @Override
    public IBinder onBind(Intent t) {
        return binder;
    }

    // 在Service中创建一个内部类继承Binder
    public class StepBinder extends Binder {
        public StepService getService() {
            return StepService.this; // 返回当前Service实例
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // stepDao must exist before loadTodayRecord queries it, and tempStep must be loaded before
        // the first sensor event compares against it.
        LogUtil.logDebug(TAG, "StepService==-服务已创建--onCreate()");

        // 初始化数据库
        stepDao = DbManager.getInstance(this);
        // 加载今日步数记录
        loadTodayRecord();
        // 注册屏幕事件广播
        registerScreenReceiver();
        // 初始化传感器管理器
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                initSensorManager();
            }

        });
        thread.start();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.logDebug(TAG, "onCreate()");
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and starts a new baseline.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.logDebug(TAG, "stepService服务被终止");

        if(sensorManager!=null){
            sensorManager.unregisterListener(this);
            sensorManager=null;
            LogUtil.logErrorWithCaller("onDestroy","sensorManager: 解除监听");
        }

        // 关闭数据库连接
        new Thread(() -> {
            DbManager.closeDb();
        }).start();
        unregisterReceiver(screenReceiver);
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        LogUtil.logDebug(TAG, "服务被终止onTaskRemoved");
    }
    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
    /*
     * 初始化计步传感器
     */
    private void initSensorManager() {
        if (sensorManager != null) {
            sensorManager = null;
        }
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Step counter and step detector sensors exist from API 19, so older devices register no
        // listener and sensorType stays -1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            registerStepSensor();
        }
    }

    /*
     * 注册计步传感器 (优先使用 TYPE_STEP_COUNTER)
     */
    private void registerStepSensor() {
        Sensor stepCounterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        Sensor stepDetectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        // The counter is preferred because it reports a cumulative total, and the detector is the
        // fallback; with neither, nothing is registered and no steps are counted.
        if (stepCounterSensor != null) {
            sensorType = Sensor.TYPE_STEP_COUNTER;
            LogUtil.logDebug(TAG, "Sensor.TYPE_STEP_COUNTER");
            sensorManager.registerListener(this, stepCounterSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else if (stepDetectorSensor != null) {
            sensorType = Sensor.TYPE_STEP_DETECTOR;
            LogUtil.logDebug(TAG, "Sensor.TYPE_STEP_DETECTOR");
            sensorManager.registerListener(this, stepDetectorSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }
    /**
     * 注册屏幕广播接收器，用于应对特殊情况下的步数保存
     * 监听多种系统事件
     */
    private void registerScreenReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SHUTDOWN);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);//每分钟都会触发通知
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Screen and shutdown actions fall through into the time cases, so they save twice
                // and then check for a date change, while time actions save once.
                switch (action) {
                    case Intent.ACTION_USER_PRESENT:// 用户解锁屏幕
                    case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:// 关闭系统对话框
                    case Intent.ACTION_SCREEN_ON:// 屏幕打开
                    case Intent.ACTION_SCREEN_OFF:// 屏幕关闭
                    case Intent.ACTION_SHUTDOWN:// 系统关机
                        // 保存当前步数（当前时间正常保存）
                        saveSteps(tempStep);
                        // 继续执行下面的时间处理

                    case Intent.ACTION_DATE_CHANGED:// 日期变更
                    case Intent.ACTION_TIME_CHANGED:// 时间设置
                    case Intent.ACTION_TIME_TICK:// 每分钟通知
                        // 处理时间相关事件
                        saveSteps(tempStep);
                        // Runs after the save, so the count reached before midnight is written
                        // under the old date before currentDate moves on.
                        checkDateChange();
                        break;

                    default:
                        // 可能是其他未处理的广播动作
                        break;
                }
            }

        };
        registerReceiver(screenReceiver, filter);
    }
    /**
     * 加载当天记录
     */
    private void loadTodayRecord() {
        currentDate = DateUtils.getTodayString();
        StepEntity todayRecord = stepDao.queryOneByWhere(StepEntity.class, "curDate = ?", new Object[]{currentDate});

        // Without a record steps resets to 0 while tempStep keeps its previous value, so on a new
        // day counting restarts at 0 for the new date.
        if (todayRecord == null) {
            // 当天无记录，步数设为0
            steps = 0;
        } else {
            // 有记录则加载
            tempStep=todayRecord.getTempStep();
            // A stored value that is not an integer makes parseInt throw NumberFormatException.
            steps = Integer.parseInt(todayRecord.getSteps());
        }

        // 通知UI更新
        if (stepCallback != null) {
            stepCallback.onStepCount(steps);
        }
    }
    /**
     * 检查日期变更，如果是新的一天则加载新记录
     */
    private void checkDateChange() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        String format = simpleDateFormat.format(new Date());
        // Reloads when the clock shows 00:00 or the day string differs; the first tick after
        // midnight gives a new date, so later saves go to that day's record.
        if (format.equals("00:00")||!currentDate.equals(DateUtils.getTodayString())) {
            loadTodayRecord();
        }
    }
    /**
     * 保存步数到数据库
     * @param currentTotalStep 当前总步数
     */
    private void saveSteps(int currentTotalStep) {
        tempStep=currentTotalStep;
        steps = Math.abs(steps);
        // 更新数据库
        StepEntity todayRecord = stepDao.queryOneByWhere(StepEntity.class, "curDate = ?", new Object[]{currentDate});
        // Inserts the first record of the day, otherwise overwrites steps and tempStep on the
        // existing one; isSubmit becomes "1" either way.
        if (todayRecord == null) {
            // 创建新记录
            todayRecord = new StepEntity();
            todayRecord.setCurDate(currentDate);
            todayRecord.setSteps(String.valueOf(steps));
            todayRecord.setTempStep(tempStep);
            todayRecord.setIsSubmit("1");
            stepDao.insert(todayRecord);
        } else {
            // 更新现有记录
            todayRecord.setSteps(String.valueOf(steps));
            todayRecord.setTempStep(tempStep);
            todayRecord.setIsSubmit("1");
            stepDao.update(todayRecord);
        }



        // 通知UI更新
        if (stepCallback != null) {
            stepCallback.onStepCount(steps);
        }
    }
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            LogUtil.logDebug(TAG, "onSensorChanged==加速度传感器");
            return;
        }

        if (sensorType == Sensor.TYPE_STEP_COUNTER) {

            // TYPE_STEP_COUNTER reports steps since the last reboot as a float, truncated here to
            // int.
            int currentTotalStep = (int) event.values[0];//获取到了当前总步数
            // A first reading below the stored tempStep is treated as a reset counter. With stored
            // tempStep 1000 and steps 300, a reading of 1200 adds 1200 - 1000 = 200, giving 500. A
            // reading of 50 sets tempStep to 50 and adds 50, giving 350, and the next step adds 50
            // - 50 = 0. With tempStep 0, the reading only becomes the baseline.
            if (!hasBaseline) {  // 首次初始化
                hasBaseline = true;
                baselineSteps = currentTotalStep; // 记录初始基线值
                // 首次注册传感器：确保总步数不少于已记录步数
                if (currentTotalStep < tempStep) {
                    saveTempStep(currentTotalStep); // 校正传感器计数
                    steps += currentTotalStep; // 计入重启后已走的步数
                }
                // 计算首次步数：总步数 - 传感器基线
                if (steps >= 0 && tempStep > 0) {
                    steps += (baselineSteps-tempStep);
                }

            } else {  // 后续计算增量
                // With baseline 1200, readings of 1210 and then 1215 add 10 and then 5, leaving
                // lastOffset at 15.
                int offset = currentTotalStep - baselineSteps;
                int increment = offset - lastOffset; // 计算增量差
                steps += increment;
                lastOffset = offset;
            }
            LogUtil.logDebug(TAG, "手机返回的总步数数currentTotalStep" + currentTotalStep);
            // Stores this raw total as tempStep for the comparison after the next restart.
            saveSteps(currentTotalStep);

        } else if (sensorType == Sensor.TYPE_STEP_DETECTOR) {
            // A detector event carries 1.0 for each step, so each event adds one, and tempStep
            // then holds that event value rather than a total.
            int currentTotalStep = (int) event.values[0];
            if (event.values[0] == 1.0) {
                // 累加步行
                steps++;
            }
            saveSteps(currentTotalStep);

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}
