package vip.lskdb.www.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vip.lskdb.www.AppDriver.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import vip.lskdb.www.AppTest;
import vip.lskdb.www.R;
import vip.lskdb.www.backend.StubBackend;
import vip.lskdb.www.ui.activity.mine.AddAddressInfoActivity;
import vip.lskdb.www.ui.activity.mine.AuthenticationActivity;
import vip.lskdb.www.utils.AppPrefs;

public class StoreJobsTest extends AppTest {
    private static final String NEW = "13700000008";

    @After public void noFix() {
        System.clearProperty("stub.location");
    }

    /** Job 8: a new store's first login asks for the shop address: located, or picked by hand, then sent. */
    @Test public void completeTheShopAddress() {
        System.setProperty("stub.location", "31.2215,121.5441");
        Activity address = loggedIn(NEW);
        assertEquals(AddAddressInfoActivity.class, address.getClass());
        answerPermissions(address, true);
        assertEquals("上海市上海市浦东新区", ((TextView) address.findViewById(R.id.tv_address_value)).getText().toString());
        EditText street = address.findViewById(R.id.et_detail_address);
        assertEquals("张江路88号", street.getText().toString());

        street.setText("");
        click(address, R.id.stv_finish);
        assertEquals("请输入详细地址", toast());

        click(address, R.id.rl_address);
        pick(ShadowDialog.getLatestDialog(), 4, 0, 1);
        assertEquals("上海市上海市徐汇区", ((TextView) address.findViewById(R.id.tv_address_value)).getText().toString());
        street.setText("漕溪北路1号");
        click(address, R.id.stv_finish);
        advance(3500);
        Activity auth = next(address);
        assertEquals(AuthenticationActivity.class, auth.getClass());
        assertEquals("上海市徐汇区漕溪北路1号", ((TextView) auth.findViewById(R.id.et_address_detail)).getText().toString());
    }

    /** Job 8: the address screen has no way back, only out: logging out ends the login here and on the server. */
    @Test public void logOutFromTheAddressScreen() {
        Activity address = loggedIn(NEW);
        assertTrue(StubBackend.loggedIn(NEW));
        click(address, R.id.tv_right_text);
        assertFalse(StubBackend.loggedIn(NEW));
        assertFalse(AppPrefs.isLogin(address));
        assertTrue(address.isFinishing());
    }

    /** Chooses one item in each list of the picker dialog, then confirms. */
    private static void pick(Dialog picker, int... positions) {
        View root = picker.getWindow().getDecorView();
        List<ListView> lists = views(root, ListView.class);
        for (int i = 0; i < positions.length; i++) lists.get(i).performItemClick(null, positions[i], 0);
        click(root, "确定");
    }
}
