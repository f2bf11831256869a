package vip.lskdb.www.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

/**
 * Offers "take a photo" or "choose from the gallery" and starts that app for a result, which comes
 * back to the activity's onActivityResult: request 1 from the gallery (path by getPathFromIntent),
 * request 2 from the camera (the photo is at getCameraPath).
 */
public class PhotoPicker {
    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_CAMERA = 2;
    private final Activity activity;

    /**
     * The listener declares no callbacks (results go through onActivityResult), so it is not kept.
     */
    public PhotoPicker(Activity activity, PickerListener listener) {
        this.activity = activity;
    }

    /**
     * anchor is the picture the photo is for; the choice is offered in a dialog.
     */
    public void showPicker(View anchor) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            Uri output = FileProvider.getUriForFile(activity, "vip.lskdb.www.fileprovider",
                                    new File(getCameraPath(activity)));
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            activity.startActivityForResult(intent, REQUEST_CAMERA);
                        } else {
                            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Where the camera writes the photo, in the activity's cache folder.
     */
    public String getCameraPath(Activity activity) {
        return new File(activity.getCacheDir(), "photo.jpg").getPath();
    }

    /**
     * File path of the picture a gallery result points at, or null if it has none.
     */
    public static String getPathFromIntent(Activity activity, Intent data) {
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public interface PickerListener {
    }
}
