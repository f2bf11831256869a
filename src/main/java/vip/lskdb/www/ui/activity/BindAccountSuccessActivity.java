/*
 * Shows the result of a bind or a register, choosing the image and texts from the text passed in,
 * and closes itself after a countdown. A worker thread sleeps one second per loop, decrements
 * secondsLeft and posts message 0, which shows the countdown row with the remaining seconds. Once
 * the count drops below zero it posts message 1 instead, which hides the row and finishes the
 * activity. The back text finishes the screen early, and onDestroy interrupts the thread and
 * clears queued messages.
 */
package vip.lskdb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import vip.lskdb.www.R;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.ui.base.BaseActivity;

public class BindAccountSuccessActivity extends BaseActivity {

    @BindView(R.id.time_down_layout)
    LinearLayout gobackLayout;
    @BindView(R.id.show_time)
    TextView showTime;
    @BindView(R.id.back_tv)
    TextView backTV;
    @BindView(R.id.bind_img)
    ImageView img;
    @BindView(R.id.bind_inform_show)
    TextView informTV;
    @BindView(R.id.bind_notice_first)
    TextView firstTV;
    @BindView(R.id.bind_notice_second)
    TextView secondTV;

    /**
     * text selects the screen's content in initData; callers pass either the bind-success or the
     * register-success string resource.
     */
    public static void start(Context context, String text) {
        Intent intent = new Intent(context, BindAccountSuccessActivity.class);
        intent.putExtra("text", text);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_account_success;
    }

    @Override
    public void initViews() {
        startCountdown();

        backTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initListeners() {

    }

    private String successText;

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("text")) {
            successText = intent.getStringExtra("text");
            // Only an exact match with register_ok shows the register image and notices. Any other
            // text, including the bind-success text, shows the bind content, and with no extra the
            // layout defaults stay.
            if (successText.equals(getResources().getString(R.string.register_ok))) {
                img.setBackgroundResource(R.mipmap.commit_register_ok);
                informTV.setText(getResources().getText(R.string.register_success));
                firstTV.setText(getResources().getText(R.string.register_notice_first));
                secondTV.setText(getResources().getText(R.string.register_notice_second));
            } else {
                img.setBackgroundResource(R.mipmap.bind_sucess);
                informTV.setText(getResources().getString(R.string.bind_success));
                firstTV.setText(getResources().getString(R.string.two_days));
                secondTV.setText(getResources().getString(R.string.complete_price));
            }
        }
    }

    /**
     * Counts down from 3, one step per second on the worker thread: the ticks show 2s, 1s and 0s,
     * and the fourth tick takes it to -1 and closes the screen about four seconds after start.
     */
    private int secondsLeft = 3;
    private boolean countdownFinished;
    private Thread countdownThread;

    private void startCountdown() {
        countdownThread = new Thread(new Runnable() {
            public void run() {
                Logger2.v(className, "开始计时" + secondsLeft);
                try {
                    while (!countdownFinished) {
                        // sleep is where the interrupt from onDestroy lands, ending the loop
                        // through the InterruptedException catch.
                        Thread.sleep(1000);
                        secondsLeft--;
                        Message msg = new Message();
                        if (secondsLeft < 0) {
                            countdownFinished = true;
                            msg.what = 1;
                            handler.sendEmptyMessage(1);
                        } else {
                            msg.what = 0;
                            handler.sendEmptyMessage(0);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        countdownThread.start();
    }

    /**
     * Created during activity construction on the main thread, so messages from the worker thread
     * are handled there, where touching views is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (gobackLayout != null) {
                        gobackLayout.setVisibility(View.GONE);
                    }
                    finish();
                    break;
                case 0:
                    if (gobackLayout != null) {
                        gobackLayout.setVisibility(View.VISIBLE);
                    }

                    if (showTime != null) {
                        showTime.setText(secondsLeft + "s");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        // Drops any tick already queued, so no finish or text update runs after destroy.
        handler.removeCallbacksAndMessages(null);
    }


}
