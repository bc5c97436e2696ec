/*
 * Lets the user set up an LED-style scrolling text sign and launch it full screen. The settings
 * are text, dot shape, scroll direction, text size, speed, dot radius, dot spacing and two
 * colours. onCreateView binds the views and then calls setDataMethod, which restores every stored
 * setting from DataUtil and attaches the listeners. Each listener writes its new value through a
 * DataUtil setter, reads it back, and applies it to the two preview views. Playback starts from a
 * preview tap, or from the add button once the network, membership and random-ad checks pass; it
 * saves every stored setting as a TipBean and opens MarqueeShowActivity with the new row's id.
 */
package com.cyvidor.xycledtip.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.youyi.drawsdklibrary.SDK.DrawViewSDK;
import com.youyi.yycolorpickerlibrary.Core.YYColorPickerSDK;
import com.youyi.yymagiccutibrary.YYMagicCashSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyEditView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.cyvidor.xycledtip.AD.ADSDK;
import com.cyvidor.xycledtip.AD.MyApp;
import com.cyvidor.xycledtip.Bean.TipBean;
import com.cyvidor.xycledtip.Bean.TipBeanSqlUtil;
import com.cyvidor.xycledtip.LED.LEDHistoryListActivity;
import com.cyvidor.xycledtip.LED.MarqueeShowActivity;
import com.cyvidor.xycledtip.LED.MySeekbar;
import com.cyvidor.xycledtip.LED.ScreenEnum;
import com.cyvidor.xycledtip.LED.XYLEDTextView;
import com.cyvidor.xycledtip.LED.XYMarqueeView;
import com.cyvidor.xycledtip.R;
import com.cyvidor.xycledtip.Util.ActivityUtil;
import com.cyvidor.xycledtip.Util.DataUtil;
import com.cyvidor.xycledtip.Util.DebugUtli;
import com.cyvidor.xycledtip.Util.RandomUtil;
import com.cyvidor.xycledtip.Util.TimeUtils;
import com.cyvidor.xycledtip.wxapi.YYPaySDK;

/**
 * Implements OnClickListener so that a single onClick, which switches on the view id, serves the
 * fill and motion radio buttons and the add button.
 */
public class Fragment_LED extends Fragment implements View.OnClickListener{

    /**
     * Comes from the constructor, or from getActivity() in onCreateView. It is the context used
     * for the color picker, the pay prompt, activity launches and some DataUtil calls.
     */
    private Context mContext;

    public Fragment_LED() {
    }

    /**
     * The listeners, onResume and showLED all pass mContext on. A fragment that the system
     * re-creates through the no-argument constructor takes its activity in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public Fragment_LED(Context context) {
        mContext = context;
    }

    /**
     * Dot-matrix text preview; it receives the text, size, dot radius, dot spacing, dot colour and
     * dot type.
     */
    XYLEDTextView mIdLedView;
    /**
     * Scrolling container around the preview; it receives the speed, the direction, the stop state
     * and the background colour.
     */
    XYMarqueeView mIdSuperView;
    MyEditView mIdEditView;
    RadioButton mBtFillCircle;
    RadioButton mBtFillSquare;
    RadioButton mBtFillImg;
    ImageView mIdFillImg;
    RadioButton mAnStop;
    RadioButton mAnLeft;
    RadioButton mAnRight;
    RadioButton mAnUp;
    RadioButton mAnDown;
    TextView mBtAdd;
    /**
     * Four sliders, each paired with one DataUtil getter/setter pair in setDataMethod.
     */
    MySeekbar mSeekbarText,mSeekbarSpeed,mSeekbarRadius,mSeekbarSpace;
    View mIdTextColor;
    View mIdBgColor;
    private TitleBarView mIdTitleBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout parameters are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_view_led, null);
        if (null == mContext) {
            mContext = getActivity();
        }
        mIdLedView = view.findViewById(R.id.id_led_view);
        mIdSuperView = view.findViewById(R.id.id_super_view);
        mIdEditView = view.findViewById(R.id.id_edit_view);
        mBtFillCircle = view.findViewById(R.id.bt_fill_circle);
        mBtFillSquare = view.findViewById(R.id.bt_fill_squal);
        mBtFillImg = view.findViewById(R.id.bt_fill_img);
        mIdFillImg = view.findViewById(R.id.id_fill_img);
        mAnStop = view.findViewById(R.id.an_stop);
        mAnLeft = view.findViewById(R.id.an_left);
        mAnRight = view.findViewById(R.id.an_right);
        mAnUp = view.findViewById(R.id.an_up);
        mAnDown = view.findViewById(R.id.an_down);
        mSeekbarText = view.findViewById(R.id.seekbar_text);
        mSeekbarSpeed = view.findViewById(R.id.seekbar_seed);
        mSeekbarRadius = view.findViewById(R.id.seekbar_radio);
        mSeekbarSpace = view.findViewById(R.id.seekbar_space);
        mIdTextColor = view.findViewById(R.id.id_text_color);
        mIdBgColor = view.findViewById(R.id.id_bg_color);
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                // The title bar's back action opens the history list instead of leaving the
                // screen.
                ActivityUtil.skipActivity(mContext,LEDHistoryListActivity.class);
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
        // The add button and the eight radio buttons all report to this fragment's onClick.
        mBtAdd = view.findViewById(R.id.bt_add);
        mBtFillCircle.setOnClickListener(this);
        mBtFillSquare.setOnClickListener(this);
        mBtFillImg.setOnClickListener(this);
        mAnStop.setOnClickListener(this);
        mAnLeft.setOnClickListener(this);
        mAnRight.setOnClickListener(this);
        mAnUp.setOnClickListener(this);
        mAnDown.setOnClickListener(this);
        mBtAdd.setOnClickListener(this);

        // Must run after every findViewById above, because it uses all of the bound fields
        // straight away.
        setDataMethod();

        // Only in debug builds, a long press on the up-direction button starts the DrawViewSDK and
        // YYMagicCashSDK flows.
        if (DebugUtli.isDebugVersion(MyApp.getContext())){
            mAnUp.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DrawViewSDK.getInstance().startDraw(mContext, new DrawViewSDK.OnBitmapListener() {
                        @Override
                        public void result(boolean success, Bitmap bitmap) {

                        }
                    });


                    YYMagicCashSDK.getInstance().start(mContext, null, new YYMagicCashSDK.OnFileResult() {
                        @Override
                        public void result(Bitmap bmp) {

                        }

                        @Override
                        public void error(String e) {

                        }
                    });

                    // Returning true consumes the long press, so the button's normal click does
                    // not also fire.
                    return true;
                }
            });
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the stored text each time the fragment resumes, which shows any text saved while
        // it was not visible.
        mIdEditView.setText(DataUtil.getTanTextValue(mContext, ScreenEnum.LEDText));
    }

    private void setDataMethod() {
        mIdEditView.setOnTextChangeListener(new MyEditView.OnTextChangeListener() {
            @Override
            public void onclick(String text) {

            }

            @Override
            public void change(String text) {
                // Empty input is neither stored nor shown, so clearing the field leaves the last
                // non-empty text in storage and on the preview.
                if (!TextUtils.isEmpty(text)) {
                    DataUtil.setTanTextValue(mContext, ScreenEnum.LEDText, text);
                    mIdLedView.setText(DataUtil.getTanTextValue(MyApp.getContext(), ScreenEnum.LEDText));
                }
            }
        });

        mSeekbarRadius.setProgress(DataUtil.getTanRadius(MyApp.getContext()));
        mSeekbarRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // fromUser is ignored, so programmatic progress changes after this point are also
                // stored and applied.
                DataUtil.setTanRadius(MyApp.getContext(), progress);
                mIdLedView.setLedRadius(DataUtil.getTanRadius(MyApp.getContext()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mIdLedView.setLedRadius(DataUtil.getTanRadius(MyApp.getContext()));

        mSeekbarSpace.setProgress(DataUtil.getTanSpace(MyApp.getContext()));
        mSeekbarSpace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                DataUtil.setTanSpace(MyApp.getContext(), progress);
                mIdLedView.setLedSpace(DataUtil.getTanSpace(MyApp.getContext()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mIdLedView.setLedSpace(DataUtil.getTanSpace(MyApp.getContext()));

        mSeekbarSpeed.setProgress(DataUtil.getTanSpeed(MyApp.getContext()));
        mSeekbarSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                DataUtil.setTanSpeed(MyApp.getContext(), progress);
                mIdSuperView.setSpeed(DataUtil.getTanSpeed(MyApp.getContext()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mIdSuperView.setSpeed(DataUtil.getTanSpeed(MyApp.getContext()));


        // Color.parseColor throws IllegalArgumentException on a malformed string, so the stored
        // colours must be in a form it accepts, such as "#FF0000". The background colour goes on
        // the marquee container, while the text colour goes on the LED view.
        mIdBgColor.setBackgroundColor(Color.parseColor(DataUtil.getTanBgColor(mContext, ScreenEnum.LEDText)));
        mIdSuperView.setBackgroundColor( Color.parseColor(DataUtil.getTanBgColor(mContext, ScreenEnum.LEDText)));
        mIdTextColor.setBackgroundColor(Color.parseColor(DataUtil.getTanTextColor(mContext, ScreenEnum.LEDText)));
        mIdLedView.setLedColor(Color.parseColor(DataUtil.getTanTextColor(mContext, ScreenEnum.LEDText)));

        mSeekbarText.setProgress(DataUtil.getTanSize(MyApp.getContext(), ScreenEnum.LEDText));
        mSeekbarText.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DataUtil.setTanSize(MyApp.getContext(), ScreenEnum.LEDText, progress);
                mIdLedView.setLedTextSize(DataUtil.getTanSize(MyApp.getContext(), ScreenEnum.LEDText));
                // When the stop option is checked, the stop is re-applied after each size change
                // so that the text stays still.
                if (mAnStop.isChecked()){
                    mIdSuperView.stopScroll();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mIdLedView.setLedTextSize(DataUtil.getTanSize(MyApp.getContext(), ScreenEnum.LEDText));

        mIdBgColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always starts at black for the background (and at white for the text,
                // below), not at the stored colour.
                YYColorPickerSDK.getInstance().choseColor(mContext, Color.BLACK, true, new YYColorPickerSDK.OnColorListener() {
                    @Override
                    public void result(final int color, String hexCol) {

                        // The hex string is stored, and the swatch is then repainted from storage,
                        // while the marquee takes the picker's int colour directly.
                        DataUtil.setTanBgColor(mContext, ScreenEnum.LEDText, hexCol);

                        mIdBgColor.setBackgroundColor( Color.parseColor(DataUtil.getTanBgColor(mContext, ScreenEnum.LEDText)));
                        mIdSuperView.setBackgroundColor(color);
                    }
                });
            }
        });
        mIdTextColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YYColorPickerSDK.getInstance().choseColor(mContext, Color.WHITE, true, new YYColorPickerSDK.OnColorListener() {
                    @Override
                    public void result(final int color, String hexCol) {

                        DataUtil.setTanTextColor(mContext, ScreenEnum.LEDText, hexCol);

                        mIdTextColor.setBackgroundColor( Color.parseColor(DataUtil.getTanTextColor(mContext, ScreenEnum.LEDText)));
                        mIdLedView.setLedColor(color);
                    }
                });
            }
        });

        // Stored move types map 0 to stop, 1 to left, 2 to right and 3 to up; any other value
        // falls to down. For example, 4 or an unexpected 7 both check the down button.
        int moveType = DataUtil.getMoveType(MyApp.getContext());
        switch (moveType){
            case 0:
                mIdSuperView.stopScroll();
                mAnStop.setChecked(true);
                // The stop is posted as well, so it runs again after the messages already queued
                // on the view, such as its pending layout.
                mIdSuperView.post(new Runnable() {
                    @Override
                    public void run() {
                        mIdSuperView.stopScroll();
                    }
                });

                break;
            case 1:
                mIdSuperView.setDirect(XYMarqueeView.DirectEnum.Left);
                mAnLeft.setChecked(true);
                break;
            case 2:
                mIdSuperView.setDirect(XYMarqueeView.DirectEnum.Right);
                mAnRight.setChecked(true);
                break;
            case 3:
                mIdSuperView.setDirect(XYMarqueeView.DirectEnum.Up);
                mAnUp.setChecked(true);
                break;
            default:
                mIdSuperView.setDirect(XYMarqueeView.DirectEnum.Down);
                mAnDown.setChecked(true);
                break;
        }

        // Fill types 1 and 2 select circle and square dots; any other value, such as 3 or an unset
        // 0, selects the image dot.
        int fillType = DataUtil.getFillType(MyApp.getContext());
        switch (fillType){
            case 1:
                mBtFillCircle.setChecked(true);
                mIdLedView.setLedType("1");
                break;
            case 2:
                mBtFillSquare.setChecked(true);
                mIdLedView.setLedType("2");
                break;
            default:
                mBtFillImg.setChecked(true);
                Drawable drawable = getResources().getDrawable(R.drawable.icon);
                // The drawable is handed over before the type is switched to "3", as the onClick
                // handler for bt_fill_img also does.
                mIdLedView.setLedLightDrawable(drawable);
                mIdLedView.setLedType("3");
                break;
        }

        // Tapping either preview opens playback directly, without the network, membership and ad
        // checks that the add button applies.
        mIdSuperView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLED();
            }
        });

        mIdLedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLED();
            }
        });
    }

    private Intent mIntent;

    private void showLED() {

        // This id is stored in the TipBean and also passed as the "tipID" extra, so
        // MarqueeShowActivity receives the id of the row saved just before it.
        String id = TimeUtils.createID();
            // Every field is read back from DataUtil rather than from the views, so the saved tip
            // matches what the listeners last stored.
            TipBean tip = new TipBean(null, id, ScreenEnum.LEDText.toString(),
                    DataUtil.getTanTextValue(MyApp.getContext(), ScreenEnum.LEDText),
                    DataUtil.getFillType(MyApp.getContext()),
                    DataUtil.getMoveType(MyApp.getContext()),
                    DataUtil.getTanSize(MyApp.getContext(), ScreenEnum.LEDText),
                    DataUtil.getTanSpeed(MyApp.getContext()),
                    DataUtil.getTanRadius(MyApp.getContext()),
                    DataUtil.getTanSpace(MyApp.getContext()),
                    DataUtil.getTanTextColor(MyApp.getContext(), ScreenEnum.LEDText),
                    DataUtil.getTanBgColor(MyApp.getContext(), ScreenEnum.LEDText)
                    , TimeUtils.getCurrentTime(), false, false, false, false, false);
            // The row is added on every launch, so repeated taps save repeated snapshots under
            // different ids.
            TipBeanSqlUtil.getInstance().add(tip);


        Intent intent = new Intent(mContext, MarqueeShowActivity.class);
        intent.putExtra("tipID", id);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_add:

                // Without a network connection, a warning toast is shown and nothing else happens.
                if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
                    ToastUtil.warning("请先打开网络");
                    return;
                }

                if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
                    ToastUtil.warning("请先打开网络");
                    return;
                }

                // When ADSDK.mIsGDT is set or the user is a VIP, the install-age gate below is
                // skipped.
                if (ADSDK.mIsGDT || YYPaySDK.getVip(MyApp.getContext())){
                    showADThenLED();
                }else {
                    int installMin = ADSDK.getInstance().getInstallMin(MyApp.getContext());
                    // For example, installMin 1441 with no VIP shows the membership prompt and
                    // stops, while 1440 or less goes on to showADThenLED.
                    if (installMin>1440&&!YYPaySDK.getVip(MyApp.getContext())){
                            YYPaySDK.checkVIP(mContext, "您好，请开通会员后再继续使用哦！");
                            return;
                    }

                    showADThenLED();
                }

                break;

            case R.id.bt_fill_circle:
                // The values 1, 2 and 3 stored here are the ones the fill-type switch in
                // setDataMethod reads on the next start.
                DataUtil.setFillType(MyApp.getContext(), 1);
                mIdLedView.setLedType("1");
                break;
            case R.id.bt_fill_squal:
                DataUtil.setFillType(MyApp.getContext(), 2);
                mIdLedView.setLedType("2");
                break;
            case R.id.bt_fill_img:
                DataUtil.setFillType(MyApp.getContext(), 3);
                Drawable drawable = getResources().getDrawable(R.drawable.icon);
                mIdLedView.setLedLightDrawable(drawable);
                mIdLedView.setLedType("3");
                break;
            case R.id.an_stop:
                // The values 0 to 4 stored here match the move-type switch in setDataMethod.
                DataUtil.setMoveType(MyApp.getContext(), 0);
                mIdSuperView.stopScroll();
                break;
            case R.id.an_left:
                DataUtil.setMoveType(MyApp.getContext(), 1);
                mIdSuperView.setDirect(XYMarqueeView.DirectEnum.Left);
                break;
            case R.id.an_right:

                DataUtil.setMoveType(MyApp.getContext(), 2);
                mIdSuperView.setDirect(XYMarqueeView.DirectEnum.Right);

                break;
            case R.id.an_up:

                DataUtil.setMoveType(MyApp.getContext(), 3);
                mIdSuperView.setDirect(XYMarqueeView.DirectEnum.Up);

                break;
            case R.id.an_down:

                DataUtil.setMoveType(MyApp.getContext(), 4);
                mIdSuperView.setDirect(XYMarqueeView.DirectEnum.Down);

                break;

        }
    }

    private void showADThenLED() {

        // The same mIsGDT-or-VIP test as in onClick; when it holds, no ad is considered.
        if (ADSDK.mIsGDT || YYPaySDK.getVip(MyApp.getContext())){
            showLED();
        }else {
            // Only a draw of 2 shows an ad before playback; any other drawn value opens the LED
            // screen at once.
            int random = RandomUtil.getRandomNum(1, 4);
            if (random == 2){
                ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isSuccess) {
                        // Playback opens whatever isSuccess reports, so a failed ad still leads to
                        // the LED screen.
                        showLED();
                    }
                });
            }else {
                // This branch and the ad callback both end in showLED, so every path through this
                // method starts playback.
                showLED();
            }
        }

    }
}
