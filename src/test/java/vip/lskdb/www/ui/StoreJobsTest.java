/*
 * Drives a store that has just signed up through its first-login screens. First comes the shop
 * address, found by location or picked by region by hand. Then comes the store authentication
 * form, with a camera photo, a gallery photo and a phone change confirmed by SMS. The tests act
 * through AppDriver helpers and check on-screen texts, toasts and the state the stub backend
 * keeps. One test sets the stub.location system property to give a fix, and noFix clears it after
 * every test so the others start without one.
 */
package vip.lskdb.www.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vip.lskdb.www.AppDriver.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import vip.lskdb.www.AppTest;
import vip.lskdb.www.R;
import vip.lskdb.www.backend.StubBackend;
import vip.lskdb.www.ui.activity.mine.AddAddressInfoActivity;
import vip.lskdb.www.ui.activity.mine.AuthenticationActivity;
import vip.lskdb.www.utils.AppPrefs;

public class StoreJobsTest extends AppTest {
    /**
     * Login number shared by all three tests; no address has been given for it, which is what
     * leads to the address screen.
     */
    private static final String NEW = "13700000008";

    /**
     * JUnit fixes no test order, so without this a fix left by authenticateTheStore would keep
     * completeTheShopAddress from reaching the location failure it expects.
     */
    @After public void noFix() {
        System.clearProperty("stub.location");
    }

    /** A new store's first login asks for the shop address: located, or picked by hand, then sent. */
    @Test public void completeTheShopAddress() {
        home(); // a start with no fix: the splash starts the location client
        loggedIn(NEW); // over the home page, which pops up the new store's red packets
        Activity address = next(AddAddressInfoActivity.class);
        answerPermissions(address, true);
        assertTrue(dialogTexts().contains("正在定位…"));
        advance(3000); // the client's next fix
        // With no fix the same dialog must turn to the failure text; the dialog texts double as
        // the assertion message to show what was there instead.
        assertTrue(dialogTexts(), dialogTexts().contains("定位失败"));

        click(address, R.id.rl_address);
        // Picks the second item of the first list and the first item of the other two; the
        // assertion below gives the region text this must produce.
        pick(ShadowDialog.getLatestDialog(), 1, 0, 0);
        assertEquals("上海市上海市浦东新区", ((TextView) address.findViewById(R.id.tv_address_value)).getText().toString());
        EditText street = address.findViewById(R.id.et_detail_address);
        // Finishing with the street still empty must be refused with a toast, so the screen does
        // not move on.
        click(address, R.id.stv_finish);
        assertTrue(toasted("请输入详细地址"));
        street.setText("张江路1号");
        click(address, R.id.stv_finish);
        // Moves the clock 3.5 s, enough for the send and any delay before the screen goes on to
        // authentication.
        advance(3500);
        Activity auth = next(address);
        assertEquals(AuthenticationActivity.class, auth.getClass());
        // The region text keeps its city only once, and the typed street follows it.
        assertEquals("上海市浦东新区张江路1号", ((TextView) auth.findViewById(R.id.et_address_detail)).getText().toString());
    }

    /** The address screen has no way back, only out: logging out ends the login here and on the server. */
    @Test public void logOutFromTheAddressScreen() {
        Activity address = loggedIn(NEW);
        assertTrue(StubBackend.loggedIn(NEW));
        // The top-right text acts as log out on this screen.
        click(address, R.id.tv_right_text);
        assertFalse(StubBackend.loggedIn(NEW));
        assertFalse(AppPrefs.isLogin(address));
        assertTrue(address.isFinishing());
    }

    /** The store's details, door photo by camera, licence from the gallery, a new phone confirmed by SMS, then review. */
    @Test public void authenticateTheStore() throws Exception {
        // A fixed latitude and longitude let locating succeed, so finishing at once with no street
        // typed must still go through using the located address.
        System.setProperty("stub.location", "31.2215,121.5441");
        Activity address = loggedIn(NEW);
        answerPermissions(address, true);
        click(address, R.id.stv_finish);
        advance(3500);
        Activity auth = next(address);
        // The street shown here comes from locating, since nothing was typed on the address
        // screen.
        assertTrue(texts(auth).contains("上海市浦东新区张江路88号"));
        // The shop phone starts as the login number.
        assertEquals(NEW, ((TextView) auth.findViewById(R.id.et_shop_phone_value)).getText().toString());
        ((EditText) auth.findViewById(R.id.et_shop_name)).setText("新开便利店");
        ((EditText) auth.findViewById(R.id.et_shop_people_name)).setText("李四");

        click(auth, R.id.sdv_head_door);
        answerPermissions(auth, true);
        // Item 0 of the photo-source dialog starts the camera; the licence below uses item 1, the
        // gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(auth).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No camera runs under Robolectric, so the test writes the JPEG itself into the cache-dir
        // file named by the last segment of the EXTRA_OUTPUT Uri the screen handed to the camera.
        try (OutputStream out = new FileOutputStream(new File(auth.getCacheDir(), output.getLastPathSegment()))) {
            photo(out);
        }
        // A camera that wrote to EXTRA_OUTPUT returns no data intent, so the screen must load the
        // photo from that file.
        shadowOf(auth).receiveResult(camera, Activity.RESULT_OK, null);
        settle();

        click(auth, R.id.sdv_licence_photo);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = shadowOf(auth).getNextStartedActivityForResult().intent;
        File picked = new File(auth.getFilesDir(), "licence.jpg");
        try (OutputStream out = new FileOutputStream(picked)) {
            photo(out);
        }
        // Unlike the camera, the gallery result carries the picked file's Uri as its data.
        shadowOf(auth).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        settle();

        click(auth, R.id.iv_edit);
        String phone = "13700000009";
        ((EditText) auth.findViewById(R.id.et_shop_phone_value)).setText(phone);
        // The new phone differs from the login number, so reporting without a code must be
        // refused.
        click(auth, R.id.stv_report);
        assertTrue(toasted("请输入验证码"));
        // Requests a code for the new number; StubBackend.lastSmsCode reads it back so the test
        // can type what the SMS would carry.
        click(auth, R.id.stv_code_button);
        ((EditText) auth.findViewById(R.id.et_code_value)).setText(StubBackend.lastSmsCode(phone));
        click(auth, R.id.stv_report);
        assertTrue(texts(auth).contains("店铺信息审核中，请耐心等待"));

        // A fresh screen, opened as from the mine page, must show the same notice, so the review
        // state outlives the screen that sent the form.
        Activity again = start(AuthenticationActivity.class, new Intent().putExtra("auth_from", "auth_from_mine"));
        assertTrue(texts(again).contains("店铺信息审核中，请耐心等待"));
    }

    /**
     * Writes an empty 400×300 bitmap as a quality-90 JPEG; the tests never check the picture's
     * content.
     */
    private static void photo(OutputStream out) {
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }

    /** Chooses one item in each list of the picker dialog, then confirms. */
    private static void pick(Dialog picker, int... positions) {
        // The lists are gathered from the dialog's decor view in layout order, and positions[i] is
        // clicked in the i-th list; more positions than lists throws IndexOutOfBoundsException.
        View root = picker.getWindow().getDecorView();
        List<ListView> lists = views(root, ListView.class);
        for (int i = 0; i < positions.length; i++) lists.get(i).performItemClick(null, positions[i], 0);
        tap(root, "确定");
    }
}
