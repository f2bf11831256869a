/*
 * Shows a sharing QR-code image and lets the user save it to the device gallery or pass it on to a
 * share page. initViews attaches a ShareQrcodePresenter with this activity as its callback, and
 * initData asks it to load. showShareQrcode then records the image URL in a ShareBean and displays
 * the image; the load listener hides the loading indicator and reveals backViewLayout. Save and
 * share clicks do nothing until that ShareBean exists. Saving writes a JPEG, registers it with
 * MediaStore and requests a media scan, then reports the outcome by posting message 101 or 100 to
 * the handler, which shows a toast.
 */
package vip.lskdb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import vip.lskdb.www.R;
import vip.lskdb.www.mvp.ShareQrcodePresenter;
import vip.lskdb.www.mvp.contract.ShareQrcodeCallback;
import vip.lskdb.www.bean.ShareQrcodeBean;
import vip.lskdb.www.bean.local.ShareBean;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.BitmapUtils;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.ToastUtils;

public class ReceiveRedPackageActivity extends BaseActivity implements View.OnClickListener, ShareQrcodeCallback {

    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.save_pic_layout)
    RelativeLayout savePicLayout;
    @BindView(R.id.share_layout)
    RelativeLayout shareLayout;
    @BindView(R.id.red_package_img)
    ImageView redImg;
    @BindView(R.id.back_view_layout)
    RelativeLayout backViewLayout;


    private ShareQrcodePresenter presenter;


    /**
     * Stays null until showShareQrcode runs, and onClick checks it, so save and share clicks made
     * before the data arrives are ignored.
     */
    private ShareBean shareBean;

    /**
     * Starts the screen with no extras; everything it shows comes from the presenter.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ReceiveRedPackageActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_red_package;
    }

    @Override
    public void initViews() {
        // The toolbar is hidden, so backLayout from the layout is the screen's own way back.
        getToolbar().setVisibility(View.GONE);
        backLayout.setOnClickListener(this);
        savePicLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

        // initData dereferences this presenter, so initViews has to run first or loadShareQrcode
        // would hit a null field.
        presenter = new ShareQrcodePresenter();
        presenter.attachView(this);
    }


    @Override
    public void initListeners() {

    }


    @Override
    public void initData() {
        presenter.loadShareQrcode();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.save_pic_layout:
                if (shareBean != null)
                    saveImageToGallery(ReceiveRedPackageActivity.this, BitmapUtils.getBitmap(shareBean.img_url));
                break;
            case R.id.share_layout:
                if (shareBean != null)
                    PageNavigator.openShareTable3(ReceiveRedPackageActivity.this, shareBean);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    @Override
    public void showError(String errorMsg, int errorCode) {

    }

    @Override
    public void showRequestLoading() {
        // The indicator shown here is hidden by the image listener in showShareQrcode, not by
        // hideRequestLoading, which is empty.
        showLoading();

    }

    @Override
    public void hideRequestLoading() {

    }


    @Override
    public void showShareQrcode(ShareQrcodeBean shareQrcodeBean) {

        // A fresh bean replaces any earlier one on each result, with img_url set to the QR code's
        // shareUrl.
        shareBean = new ShareBean();
        shareBean.img_url = shareQrcodeBean.shareUrl;

        ImageLoader.getInstance().displayImage(shareQrcodeBean.shareUrl, redImg, null, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                // Failure and cancellation also hide the indicator, so it never stays up;
                // backViewLayout stays hidden in those cases.
                hideLoading();
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                hideLoading();
                // The surrounding layout becomes visible only once the image has actually loaded.
                backViewLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                hideLoading();
            }
        });

    }

    /**
     * Runs three steps in order: write the file, insert it into MediaStore, broadcast a scan. Any
     * exception posts message 100 and returns early, skipping the later steps, so message 101 is
     * sent only when all three complete.
     */
    private void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(),
                "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is the current time in milliseconds plus ".jpg", so repeated saves produce
        // separate files rather than overwriting one.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // JPEG at quality 100, the highest the compressor accepts.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            handler.obtainMessage(100).sendToTarget();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            handler.obtainMessage(100).sendToTarget();
            return;
        } finally {
            // This finally block also runs after the returns in the catch blocks, so the stream is
            // closed on the failure paths as well.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 其次把文件插入到系统图库
        try {
            // insertImage reads the file at this path and adds it to the gallery under fileName as
            // its title; it throws FileNotFoundException if the file cannot be read.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            handler.obtainMessage(100).sendToTarget();
            return;
        }
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan request names the same file through a file: URI so the gallery picks it up.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        handler.obtainMessage(101).sendToTarget();
    }

    /**
     * Built without a Looper argument, so it handles messages on the thread that created the
     * activity, which lets the toasts run there. Code 101 means saved and 100 means failed; any
     * other code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    ToastUtils.showShortToast(ReceiveRedPackageActivity.this, "保存图片成功");
                    break;
                case 100:
                    ToastUtils.showShortToast(ReceiveRedPackageActivity.this, "保存图片失败");
                    break;
                default:
                    break;
            }
        }
    };
}
