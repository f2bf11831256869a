/*
 * Drives the rate-the-app dialog and the feedback form as a logged-in store. The first test opens
 * the rating dialog from the Mine tab twice. One choice must launch a market VIEW intent for the
 * app's own package, the other must open the feedback form, and the dialog finishes either way.
 * The second test submits the form three times. It expects a validation toast until both a type
 * and some text are given, then a success toast and the form closing.
 */
package vip.lskdb.www.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vip.lskdb.www.AppDriver.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;

import vip.lskdb.www.AppTest;
import vip.lskdb.www.GonaActivity;
import vip.lskdb.www.R;
import vip.lskdb.www.ui.activity.FeedbackActivity;
import vip.lskdb.www.ui.activity.StoreCommentDialogActivity;

/** Rate the app, and send feedback. */
public class FeedbackJobsTest extends AppTest {

    @Test public void rateTheAppThenTellUs() {
        loggedIn(STORE);
        GonaActivity home = MineJobsTest.mineTab();
        Activity rate = MineJobsTest.openText(home, "给我们评分");
        assertEquals(StoreCommentDialogActivity.class, rate.getClass());
        assertTrue(texts(rate), texts(rate).contains("去应用市场夸夸老板 | 吐槽给我们听 | 悄悄走开"));
        click(rate, R.id.tell_boss_tv);
        Intent market = nextIntent(rate);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + rate.getPackageName(), market.getDataString());
        assertTrue(rate.isFinishing());

        // The dialog is opened again because the first choice finished it. openText waits out the
        // Mine menu's tap guard before tapping.
        rate = MineJobsTest.openText(home, "给我们评分");
        click(rate, R.id.tell_hqq);
        Activity feedback = next(rate);
        assertEquals(FeedbackActivity.class, feedback.getClass());
        assertTrue(rate.isFinishing());
    }

    @Test public void feedbackNeedsATypeAndText() {
        loggedIn(STORE);
        Activity feedback = start(FeedbackActivity.class, new Intent());
        assertTrue(texts(feedback), texts(feedback).contains("功能建议 | 价格问题 | 其他"));
        click(feedback, R.id.submit_feedback);
        assertTrue(toasted("请选择意见类型"));
        tap(feedback.findViewById(R.id.grid_view), "价格问题");
        EditText input = feedback.findViewById(R.id.input_et);
        assertEquals("哪个商品的价格有问题？", input.getHint().toString());
        click(feedback, R.id.submit_feedback);
        assertTrue(toasted("请输入意见内容"));
        input.setText("可口可乐比别家贵");
        click(feedback, R.id.submit_feedback);
        assertTrue(toasted("提交成功"));
        assertTrue(feedback.isFinishing());
    }
}
