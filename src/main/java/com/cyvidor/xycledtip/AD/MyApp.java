/*
 * Sets up the app process and builds a floating teleprompter panel whose text scrolls
 * automatically. onCreate starts the SDKs, the tip database helper and EventBus registration, and
 * records the screen size. getTipView inflates the panel, keeps its widgets in static fields, and
 * wires the seek bars and buttons. While playing, one Timer posts a ClickBean at the chosen
 * interval, and the main-thread subscriber turns each one into a one-pixel scroll until the bottom
 * is reached. A second Timer posts the elapsed time once per second. Widgets, timers, the running
 * flag and the seconds count are static, so getTipView must run before any event or updateDetail
 * touches them.
 */
package com.cyvidor.xycledtip.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.cyvidor.xycledtip.Bean.ClickBean;
import com.cyvidor.xycledtip.Bean.FreshView;
import com.cyvidor.xycledtip.Bean.TipBeanSqlUtil;
import com.cyvidor.xycledtip.LED.FloatTipView;
import com.cyvidor.xycledtip.LEDCore.YYDrapView;
import com.cyvidor.xycledtip.R;
import com.cyvidor.xycledtip.Util.DataUtil;
import com.cyvidor.xycledtip.wxapi.PhoneUtil;
import com.cyvidor.xycledtip.wxapi.YYPaySDK;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApp extends Application {
    //设置好宽高
    public static int mWidth;
    public static int mHeight;
    /**
     * Set to true by every call to init().
     */
    public static boolean mHasInit;
    /**
     * Holds the activities that exit() finishes before it ends the process.
     */
    private List<Activity> activityList = new LinkedList<Activity>();
    /**
     * Assigned at the start of onCreate, so getContext() returns null before that.
     */
    private static Context mContext;
    private static final String TAG = "MyApp";
    private boolean mHasSet;
    private static MyApp instance = null;

    @Override
    public void onCreate() {
        super.onCreate();

        // One try covers all startup steps, so if one init throws, the steps after it are skipped
        // and only the stack trace is printed.
        try {
            // Set first because the later YYPaySDK and YYHttpSDK init calls read it through
            // getContext().
            mContext = this;

            YYSDK.getInstance().init(this);
            YYPerUtils.initContext(this);
            YYPaySDK.getInstance().init(getContext());
            TipBeanSqlUtil.getInstance().initDbHelp(this);
            // Registers the instance the framework created, so ClickBean and FreshView events
            // reach it; the handlers still act on the static widgets, whichever instance called
            // getTipView.
            EventBus.getDefault().register(this);

            setWidthAndHeight();


            //设置好上下文，设置版本

            YYHttpSDK.getInstance().init(getContext(), ADSDK.nowCheckVersion, PhoneUtil.getIMEI(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setWidthAndHeight() {
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        mHeight = display.getHeight();
        mWidth = display.getWidth();
    }

    /**
     * mHasSet changes from false to true only on the first call; later calls leave it true.
     */
    public void init() {
        //首次跑出初始化设置
        if (mHasSet == false) {
            mHasSet =!mHasSet;
        }
        mHasInit = true;
    }

    public void initAD() {
        try {
            ADSDK.getInstance().init(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Builds the shared object with a plain constructor on the first call and returns that same
     * object after that.
     */
    public static MyApp getInstance() {
        if (null == instance) {
            instance = new MyApp();
        }
        return instance;
    }

    /**
     * 向Activity列表中添加Activity对象
     */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 关闭Activity列表中的所有Activity
     */
    public void exit() {
        try {
            for (Activity activity : activityList) {
                activity.finish();
            }
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static TextView mIdText;
    private static LinearLayout mIdScroll;
    private static RelativeLayout mContainer;
    private static ScrollView mIdScrollLayout;
    private static TextView mIdTime;
    private static ImageView mIdPlay;
    private static Timer mTimer;
    private static Timer mTimerMove;
    private static TimerTask mTimerTask;
    private static TimerTask mTimerTaskMove;
    private static boolean mIsRunning = false;
    private static int mSecond;
    private static TextView mTTitle;
    private static ImageView mIdSetting;
    private static LinearLayout mIdSettingLayout;
    private static ImageView mIdBack;

    /**
     * Each call inflates a new layout and overwrites the static widget references, so later events
     * and timers act only on the most recently built panel.
     */
    public View getTipView() {
        View view = View.inflate(getContext(), R.layout.dialog_tip_play, null);
        mIdText = view.findViewById(R.id.id_text);
        mIdScroll = view.findViewById(R.id.id_scroll);
        mIdScrollLayout = view.findViewById(R.id.id_scroll_layout);
        mIdBack = view.findViewById(R.id.id_back);
        mIdTime = view.findViewById(R.id.id_time);
        mIdPlay = view.findViewById(R.id.id_play);
        mIdSetting = view.findViewById(R.id.id_setting);
        mIdSettingLayout = view.findViewById(R.id.id_setting_layout);
        mContainer = view.findViewById(R.id.container);
        mTTitle = view.findViewById(R.id.t_title);


        // The shown text is the current title and detail from DataUtil, with a newline between
        // them.
        mIdText.setText(DataUtil.nowTitle + "\n" + DataUtil.nowDetail);


        Log.d(TAG, "mIdScrollLayout==null:" + (mIdScrollLayout == null));
        // Enables smooth scrolling for the one-pixel smoothScrollBy steps done in the ClickBean
        // handler.
        mIdScrollLayout.setSmoothScrollingEnabled(true);


        //拖动放大缩小

        ImageView view_drap = view.findViewById(R.id.id_drap);
        final YYDrapView mIdDrapView = view.findViewById(R.id.id_drap_view);

        // Down and move events turn scaling on and pass the event to the drag view; up turns
        // scaling off without passing it on. Returning true consumes every event, so the handle
        // receives the whole gesture.
        view_drap.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mIdDrapView.enAbleScale(true);
                        mIdDrapView.onTouchEvent(event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mIdDrapView.enAbleScale(true);
                        mIdDrapView.onTouchEvent(event);
                        break;
                    case MotionEvent.ACTION_UP:
                        mIdDrapView.enAbleScale(false);
                        break;

                }
                return true;
            }
        });

        mIdDrapView.setOnDrapListener(new YYDrapView.OnDrapListener() {
            @Override
            public void result(int x, int y, int w, int h) {
                Log.d(TAG, "监听位置和尺寸：" + x + ":" + y + "：" + w + ":" + h);
            }
        });


        //速度
        SeekBar seekbar_speed = view.findViewById(R.id.seekbar_seed);
        // Progress is set before the listener is attached, so this initial value is neither saved
        // again nor posted.
        seekbar_speed.setProgress(DataUtil.getReadSpeed(getContext()));
        seekbar_speed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Saves the new speed and posts an event; the handler restarts the scroll timer
                // with the new interval, but only while playing.
                DataUtil.setReadSpeed(getContext(), progress);
                EventBus.getDefault().post(new FreshView(FreshView.UpdateType.speed, ""));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //尺寸
        SeekBar seekbar_text = view.findViewById(R.id.seekbar_text);
        seekbar_text.setProgress(DataUtil.getReadSize(getContext()));
        seekbar_text.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Saves the new size; the posted event makes updateSize reapply it to both text
                // views.
                DataUtil.setReadSize(getContext(), progress);
                EventBus.getDefault().post(new FreshView(FreshView.UpdateType.size, ""));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Order matters: resetData rewinds the scroll and stops any timers, then updateSize
        // applies the stored text size.
        setClick();

        resetData();

        updateSize();

        return view;
    }

    /**
     * The bottom check needs exact equality. For example, with content 1000 px high, a viewport of
     * 400 px and scrollY 600, it resets; at scrollY 599 it scrolls 1 more pixel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClickBean click) {
        //如果到底了，就重置
        int scrollY = mIdScrollLayout.getScrollY();

        // 滚动到屏幕底部
        if ((scrollY + mIdScrollLayout.getHeight()) == (mIdScrollLayout.getChildAt(
                0).getHeight())) {
            resetData();
        } else {
            mIdScrollLayout.smoothScrollBy(0, 1);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FreshView fresh) {
        // A time event carries its formatted text; size and speed events carry none and reread the
        // stored values.
        switch (fresh.getUpdateType()) {
            case time:
                mIdTime.setText(fresh.getValue());
                break;
            case size:
                updateSize();
                break;
            case speed:
                updateSpeed();
                break;

        }
    }

    /**
     * Restarting is enough to change speed, because startMove reads getSpeed again when it
     * schedules the new timer.
     */
    private void updateSpeed() {
        if (mIsRunning) {
            startMove();
        }
    }

    private void setClick() {

        //返回：停止并隐藏
        mIdBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops both timers and hides the floating view.
                stopMove();
                FloatTipView.getInstance().hide();
            }
        });

        //播放暂停
        mIdPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playMethod();
            }
        });

        //设置
        mIdSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the settings panel between VISIBLE and GONE.
                if (null != mIdSettingLayout) {
                    if (mIdSettingLayout.getVisibility() == View.VISIBLE) {
                        mIdSettingLayout.setVisibility(View.GONE);
                    } else {
                        mIdSettingLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    /**
     * Flips the running flag, swaps the play and pause icon through Glide, and starts or stops the
     * timers.
     */
    private void playMethod() {
        //自动滚动
        if (mIsRunning == false) {
            mIsRunning = true;
            Glide.with(getContext()).load(R.drawable.scene_pause).into(mIdPlay);
            startMove();
        } else {
            mIsRunning = false;
            Glide.with(getContext()).load(R.drawable.scene_play).into(mIdPlay);
            stopMove();
        }
    }

    /**
     * 开始滚动
     */
    private void startMove() {
        // stopMove cancels any existing timers first, so repeated starts never stack tasks.
        // mSecond is not cleared here, so resuming continues the elapsed count; only resetData
        // zeroes it.
        stopMove();
        startTime();

        mTimerMove = new Timer();
        // Runs on the Timer thread and only posts an event; EventBus delivers it on the main
        // thread, where the views can be touched. The flag check skips posts that fire just after
        // a pause.
        mTimerTaskMove = new TimerTask() {
            @Override
            public void run() {
                if (mIsRunning) {
                    Log.d(TAG, "mIdScrollLayout==null:" + (mIdScrollLayout == null));
                    EventBus.getDefault().post(new ClickBean(""));
                }
            }
        };
        // The first delay and the period both come from getSpeed. For example, speed 0 gives one
        // pixel every 200 ms (5 px per second), and speed 9 gives one pixel every 2 ms.
        mTimerMove.schedule(mTimerTaskMove, getSpeed(), getSpeed());
    }

    private void startTime() {
        mTimer = new Timer();
        mTimerTask = new TimerTask() {

            @Override
            public void run() {
                // Example: mSecond 3725 gives h 1, remainder 125, m 2, s 5, which is formatted as
                // 01:02:05. Hours above 99 keep all their digits.
                mSecond++;

                String h;
                String m;
                String s;
                h = "" + mSecond / 3600;
                int remMin = mSecond % 3600;
                m = "" + remMin / 60;
                s = "" + remMin % 60;
                String r = (h.length() == 1 ? "0" + h : h) + ":" + (m.length() == 1 ? "0" + m : m) + ":" + (s.length() == 1 ? "0" + s : s);
                EventBus.getDefault().post(new FreshView(FreshView.UpdateType.time, r));
            }
        };

        // The first tick comes one second after start, so the label shows 00:00:01 first.
        mTimer.schedule(mTimerTask, 1000, 1000);//1000是毫秒数

    }

    /**
     * 滚动间隔（毫秒）：速度 0 是 200 毫秒，1 是 15 毫秒，
     * 之后依次递减，9 是 2 毫秒，其余为 1 毫秒
     */
    private long getSpeed() {
        // Any stored value outside 0 to 9, including negative ones, falls to the 1 ms default.
        switch (DataUtil.getReadSpeed(getContext())) {
            case 0:
                return 200;
            case 1:
                return 15;
            case 2:
                return 9;
            case 3:
                return 8;
            case 4:
                return 7;
            case 5:
                return 6;
            case 6:
                return 5;
            case 7:
                return 4;
            case 8:
                return 3;
            case 9:
                return 2;
            default:
                return 1;
        }
    }

    private void updateSize() {
        // Maps progress to sp, for example 50 / 5 + 6 = 16. setTextSize takes sp and scales it
        // itself.
        int textSize = DataUtil.getReadSize(getContext()) / 5 + 6;
        mTTitle.setTextSize(textSize);
        mIdText.setTextSize(textSize);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     */
    public int sp2px(Context context, float spValue) {
        // Scales sp by scaledDensity, and adding 0.5 before the int cast rounds positive results;
        // for example, 10 sp at 2.75 gives 27.5 + 0.5, which is 28 px.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Rewinds to the start point, to the bottom in mirror mode and to the top otherwise, then
     * stops playback and clears the clock and play icon. Only mIdTime and mIdPlay are
     * null-checked; other exceptions are caught and printed.
     */
    private void resetData() {
        try {
            if (DataUtil.getMirrorShow(getContext())) {
                // The bottom scroll is queued with post, so it runs on a later main-thread turn
                // after pending layout instead of immediately.
                mIdScrollLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mIdScrollLayout.fullScroll(View.FOCUS_DOWN);
                    }
                });

            } else {
                mIdScrollLayout.scrollTo(0, 0);
            }
            stopMove();
            mIsRunning = false;

            mSecond = 0;
            if (null != mIdTime) {
                mIdTime.setText("00:00:00");
            }
            if (null != mIdPlay) {
                Glide.with(getContext()).load(R.drawable.scene_play).into(mIdPlay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止滚动
     */
    private void stopMove() {

        // Stopping the scroll also stops the clock, so a pause freezes the elapsed-time label.
        stopTime();

        try {
            // Each task is cancelled before its timer, and the fields are nulled, so a second
            // stopMove does nothing and startMove always creates fresh objects.
            if (null != mTimerTaskMove) {
                mTimerTaskMove.cancel();
                mTimerTaskMove = null;
            }
            if (null != mTimerMove) {
                mTimerMove.cancel();
                mTimerMove = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopTime() {
        try {
            // Clears the clock task and timer the same way, leaving mSecond unchanged.
            if (null != mTimerTask) {
                mTimerTask.cancel();
                mTimerTask = null;
            }
            if (null != mTimer) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新提词内容
    public void updateDetail() {
        if (null != mIdText) {
            mIdText.setText(DataUtil.nowTitle + "\n" + DataUtil.nowDetail);
        }
        resetData();
    }

    /**
     * Empty body; calling it has no effect.
     */
    public void restartService() {
    }
}
